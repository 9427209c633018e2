/*
 * Checks the validation the generate screens run when accept is pressed: GenerateText's
 * other-codes tab against a table of valid and invalid inputs per barcode format, GenerateEvent's
 * required-field errors and all-day mode, and GenerateWifi's password rule per security type. The
 * local accept returns "started" plus the format of a ScanResults start, the error dialog's
 * message, or null when neither happened, so one assertEquals covers each outcome. pickDate and
 * pickFromLatestDialog come from GenerateJobsTest and act on the dialog shown last.
 */
package com.calrolix.qrandbarcodescanner;

import static com.calrolix.qrandbarcodescanner.GenerateJobsTest.pickDate;
import static com.calrolix.qrandbarcodescanner.GenerateJobsTest.pickFromLatestDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

/** The checks the generate forms make before a code is generated. */
@RunWith(RobolectricTestRunner.class)
public class GenerateRulesTest {

    /** Clicks accept; returns the started ScanResults format, or the error dialog's message. */
    private static String accept(Activity activity) {
        // Clears the recorded dialogs so a dialog from an earlier step cannot be taken for this
        // click's result.
        ShadowDialog.reset();
        shadowOf(activity).clickMenuItem(R.id.accept);
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(activity).getNextStartedActivity();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No dialog means either a start happened or accept was refused without a dialog, as with
        // field errors; the latter returns null.
        if (dialog == null) {
            return started == null ? null : "started " + started.getStringExtra("scanFormat");
        }
        // The error dialog uses a custom view; the first child of that view holds the message as
        // its first TextView.
        ViewGroup container = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0);
        // The message view is held in container, so it can still be read after the dialog is
        // dismissed.
        dialog.dismiss();
        return ((TextView) container.getChildAt(0)).getText().toString();
    }

    @Test
    public void otherCodesGiveTheImageOrTheFormatsErrorDialog() {
        // GenerateText is built directly, without going through the grid.
        GenerateText activity = Robolectric.buildActivity(GenerateText.class).setup().get();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        List<String> labels = Arrays.asList("EAN-13", "EAN-8", "UPC-E", "UPC-A", "Code 128", "Code 93", "Code 39",
                "Codabar", "ITF", "PDF 417", "Aztec", "Data Matrix");
        // A string of 81 '1' characters, used for the Code 39 length row.
        String longText = new String(new char[81]).replace('\0', '1');
        // label, input, expected: "started FORMAT" or the dialog's message (string id + the appended tail)
        Object[][] table = {
                {"EAN-13", "5901234123457", "started EAN_13"},
                {"EAN-13", "12345", R.string.other_codes_ean_13_error, "5"},
                {"EAN-13", "59012341234a7", R.string.other_codes_ean_13_error1, ""},
                {"EAN-8", "96385074", "started EAN_8"},
                {"EAN-8", "123", R.string.other_codes_ean_8_error, "3"},
                {"EAN-8", "9638507a", R.string.other_codes_ean_8_error1, ""},
                {"UPC-E", "01234565", "started UPC_E"},
                {"UPC-E", "96385074", R.string.other_codes_upc_e_error1, ""},
                {"UPC-E", "0123456a", R.string.other_codes_upc_e_error2, ""},
                {"UPC-E", "0123", R.string.other_codes_upc_e_error, "4"},
                {"UPC-A", "036000291452", "started UPC_A"},
                {"UPC-A", "0360002914", R.string.other_codes_upc_a_error, "10"},
                {"Code 128", "Box 128", "started CODE_128"},
                {"Code 128", "héllo", R.string.other_codes_code_128_error, ""},
                {"Code 93", "BOX 93", "started CODE_93"},
                {"Code 93", "né", R.string.other_codes_code_93_error, "'é'"},
                {"Code 39", "BOX 39", "started CODE_39"},
                {"Code 39", "né", R.string.other_codes_code_39_error, "'é'"},
                {"Code 39", longText, R.string.other_codes_code_39_error1, ""},
                {"Codabar", "A123B", "started CODABAR"},
                {"Codabar", "A12", R.string.other_codes_code_codabar_error, "A12"},
                {"Codabar", "A1H2B", R.string.other_codes_code_codabar_error1, "H'"},
                {"ITF", "0123456789", "started ITF"},
                {"ITF", "123", R.string.other_codes_code_itf_error, ""},
                {"ITF", "12345a", R.string.other_codes_code_itf_error1, "6"},
                {"PDF 417", "Document 417", "started PDF_417"},
                {"PDF 417", "", R.string.generate_text_field_is_empty, ""},
                {"Aztec", "Ticket", "started AZTEC"},
                {"Data Matrix", "Part 7", "started DATA_MATRIX"},
                {"Data Matrix", "日本", R.string.other_codes_code_data_matrix_error3, ""}};
        for (Object[] row : table) {
            activity.findViewById(R.id.barcodeType).performClick();
            // Picks by the label's index in this list, so the list must follow the type dialog's
            // row order.
            pickFromLatestDialog(labels.indexOf(row[0]));
            ((EditText) activity.findViewById(R.id.generateOtherBarcodeText)).setText((String) row[1]);
            // Three-column rows give the expected text directly; four-column rows join the string
            // resource with the tail the code appends, e.g. EAN-13 with 12345 expects the length
            // error text followed by 5, the input's length.
            String expected = row.length == 3 ? (String) row[2] : activity.getString((Integer) row[2]) + row[3];
            // The message names label and input so a failing row can be told apart.
            assertEquals(row[0] + " [" + row[1] + "]", expected, accept(activity));
        }
    }

    @Test
    public void eventMarksMissingFieldsAndAllDayNeedsNoTimes() {
        // The controller is kept so the same activity can be recreated later in the test.
        ActivityController<GenerateEvent> screen = Robolectric.buildActivity(GenerateEvent.class).setup();
        GenerateEvent event = screen.get();
        // With every field empty, neither a dialog nor a start happens; each required field gets
        // an error instead.
        assertNull(accept(event));
        for (int id : new int[]{R.id.eventTitle, R.id.startDate, R.id.startTime, R.id.endDate, R.id.endTime}) {
            assertEquals("Required field", ((EditText) event.findViewById(id)).getError().toString());
        }
        // Location is optional and gets no error.
        assertNull(((EditText) event.findViewById(R.id.location)).getError());

        ((EditText) event.findViewById(R.id.eventTitle)).setText("Trip");
        pickDate(event, R.id.startDate, 2026, 2, 5);
        pickDate(event, R.id.endDate, 2026, 2, 7);
        // Dates alone are still refused while all-day is off and the times are empty.
        assertNull(accept(event));
        // recreate builds a new instance from saved state; the title and dates must survive it, as
        // the final payload shows.
        event = screen.recreate().get();
        ((SwitchCompat) event.findViewById(R.id.switchAllDay)).setChecked(true);
        // Turning all-day on leaves no error on the time field.
        assertNull(((EditText) event.findViewById(R.id.startTime)).getError());
        shadowOf(event).clickMenuItem(R.id.accept);
        // All-day stamps are date-only, without the T and time part.
        assertEquals("BEGIN:VEVENT\nSUMMARY:Trip\nDTSTART:20260305\nDTEND:20260307\nLOCATION:\nEND:VEVENT",
                shadowOf(event).getNextStartedActivity().getStringExtra("scanText"));
    }

    @Test
    public void wifiRefusesAPasswordUnderEightCharactersUnlessOpen() {
        GenerateWifi wifi = Robolectric.buildActivity(GenerateWifi.class).setup().get();
        EditText password = wifi.findViewById(R.id.wifiPassword);
        ((EditText) wifi.findViewById(R.id.wifiName)).setText("Home");
        password.setText("short12");
        // Seven characters are refused under the default security type.
        assertEquals(wifi.getString(R.string.wifi_err_text), accept(wifi));

        wifi.findViewById(R.id.wifiType).performClick();
        pickFromLatestDialog(1);
        // Type row 1 enforces the same eight-character minimum, and an eight-character password
        // passes.
        assertEquals(wifi.getString(R.string.wifi_err_text), accept(wifi));
        password.setText("wep12345");
        assertEquals("started QR_CODE", accept(wifi));

        wifi.findViewById(R.id.wifiType).performClick();
        pickFromLatestDialog(2);
        // Row 2 hides the password field, and the generated payload then has empty type and
        // password values.
        assertEquals(android.view.View.GONE, password.getVisibility());
        shadowOf(wifi).clickMenuItem(R.id.accept);
        assertEquals("WIFI:S:Home;T:;P:;;", shadowOf(wifi).getNextStartedActivity().getStringExtra("scanText"));
    }
}
