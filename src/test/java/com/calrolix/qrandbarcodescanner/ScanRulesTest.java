/*
 * Pins the result screen's rules with tables run through ScanResults launches. For each kind of
 * scanned text the tests check the stored type, the title, the shown text and the action rows. For
 * EAN and UPC codes they check the GS1 country names and flags. They also check when a scan or a
 * generated code gets saved. Each table row is one launch, and its assertion message names that
 * row so a failure points straight at it.
 */
package com.calrolix.qrandbarcodescanner;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the result screen rests on: text types, the GS1 country, when a scan is saved. */
@RunWith(RobolectricTestRunner.class)
public class ScanRulesTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final DataBaseHelperScanHistory history = new DataBaseHelperScanHistory(app);

    /**
     * Parallel arrays: ROWS[i] is the action row that ROW_NAMES[i] names in the expected strings,
     * in the same order.
     */
    private static final int[] ROWS = {R.id.linearLayoutCopy, R.id.linearLayoutSearchGoogle, R.id.linearLayoutSearchAmazon,
            R.id.linearLayoutSearchEbay, R.id.linearLayoutOpenInBrowser, R.id.linearLayoutSendMail, R.id.linearLayoutPhoneCall,
            R.id.linearLayoutAddPhoneContact, R.id.linearLayoutGeoLocation, R.id.linearLayoutCalendarEvent,
            R.id.linearLayoutCopyWifiName, R.id.linearLayoutCopyWifiPassword};
    private static final String[] ROW_NAMES = {"copy", "search", "amazon", "ebay", "browser", "mail", "call", "contact", "map",
            "calendar", "wifiName", "wifiPassword"};

    /**
     * Clears "MyPrefs" first, so only the given keys are set; the arguments come as key, value
     * pairs.
     */
    private void settings(String... keysAndValues) {
        android.content.SharedPreferences.Editor editor = app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().clear();
        for (int i = 0; i < keysAndValues.length; i += 2) editor.putString(keysAndValues[i], keysAndValues[i + 1]);
        editor.commit();
    }

    private ScanResults open(String text, String format, String scanning, String generate) {
        Intent intent = new Intent(app, ScanResults.class).putExtra("scanText", text).putExtra("scanFormat", format)
                .putExtra("scanning", scanning).putExtra("generate", generate);
        return Robolectric.buildActivity(ScanResults.class, intent).setup().get();
    }

    /** A view's text, or "-" when it is not shown. */
    private static String text(ScanResults screen, int id) {
        // Hidden views read as "-", so the table tells an empty text apart from a view that is not
        // shown.
        TextView view = screen.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "-";
    }

    /**
     * Auto-save is on, so each launch stores a row whose type can be read back.
     */
    @Test
    public void eachKindOfTextGetsItsTypeTitleAndRows() {
        settings("autoSaveScanHistory", "true");
        String[][] table = {
                // text, stored type, title, shown text, visible action rows
                {"MECARD:N:Doe,John;TEL:123;EMAIL:j@d.com;URL:d.com;;", "CONTACT", "Contact", "Doe,John\n123\nj@d.com\nd.com", "copy browser mail call contact"},
                {"BEGIN:VCARD\nN:Doe;John\nTEL:123\nEMAIL:j@d.com\nEND:VCARD", "CONTACT", "Contact", "DoeJohn\n123\nj@d.com", "copy mail call contact"},
                {"WIFI:T:WPA;S:home;P:secret;;", "WIFI", "Wi-Fi", "WPA\nhome\nsecret", "wifiName wifiPassword"},
                {"geo:40.1,49.8", "GEO", "Location", "40.1,49.8", "copy map"},
                {"BEGIN:VEVENT\nSUMMARY:Meet\nDTSTART:20260105T100000Z\nDTEND:20260105\nLOCATION:Baku\nEND:VEVENT", "CALENDAR", "Calendar event",
                        "Meet\n2026-01-05 10:00:00\n2026-01-05\nBaku", "copy calendar"},
                {"4761234567890", "PRODUCT", "Product", "4761234567890", "copy search amazon ebay"},
                {"tel:+994501234567", "PHONE", "Phone number", "+994501234567", "copy call contact"},
                {"mailto:a@b.com?cc=c@d.com&subject=Hi%20there&body=x", "EMAIL", "E-mail", "a@b.com\nc@d.com\nHi there\nx", "copy mail"},
                {"MATMSG:TO:a@b.com;SUB:Hi;BODY:x;;", "EMAIL", "E-mail", "a@b.com;\nHi;\nx;;", "copy mail"},
                {"https://example.com", "URL", "Website", "https://example.com", "copy browser"},
                {"SMSTO:+123:hello", "SMS", "SMS", "SMSTO:+123:hello", "copy"},
                {"hello", "TEXT", "Text", "hello", "copy search"},
                {"a@b.com", "TEXT", "Text", "a@b.com", "copy search"},
                {"https://twitter.com/@user", "URL", "Website", "https://twitter.com/@user", "copy browser"},
                {"12", "TEXT", "Text", "12", "copy search"},
        };
        for (String[] row : table) {
            // Each launch is a fresh scan, so it is saved and v_scanId points at its row.
            ScanResults screen = open(row[0], "QR_CODE", "true", "false");
            StringBuilder rows = new StringBuilder();
            for (int i = 0; i < ROWS.length; i++) {
                // Builds a space-led list of visible row names, in ROWS order, to match the
                // table's last column.
                if (screen.findViewById(ROWS[i]).getVisibility() == View.VISIBLE) rows.append(' ').append(ROW_NAMES[i]);
            }
            Cursor stored = history.getDataByRecordID(screen.v_scanId);
            stored.moveToFirst();
            // Type, title, text and rows are joined into one string, so a mismatch shows all four
            // at once.
            assertEquals(row[0], row[1] + " | " + row[2] + " | " + row[3] + " | " + row[4],
                    stored.getString(7) + " | " + screen.getSupportActionBar().getTitle() + " | " + text(screen, R.id.scanText) + " |" + rows);
        }
    }

    @Test
    public void eanAndUpcShowTheGs1Country() {
        // No settings: with auto-save off, these launches only render the screen.
        settings();
        // Digits "476" give one country and "541" gives two flags; UPC_A and EAN_8 also map. A
        // 2-prefix EAN_13 gets no country, and so do the same digits read as QR_CODE, so the
        // lookup depends on the format.
        Object[][] table = {
                // text, format, country, second country, first flag, second flag
                {"4761234567890", "EAN_13", R.string.azerbaijan, null, "AZ", null},
                {"4901234567894", "EAN_13", R.string.japan, null, "JP", null},
                {"5412345678908", "EAN_13", R.string.belgium_and_luxemburg, null, "BE", "LU"},
                {"0012345678905", "UPC_A", R.string.usa, R.string.canada, "US", "CA"},
                {"12345670", "EAN_8", R.string.usa, null, "US", null},
                {"2001234567893", "EAN_13", null, null, null, null},
                {"4761234567890", "QR_CODE", null, null, null, null},
        };
        for (Object[] row : table) {
            ScanResults screen = open((String) row[0], (String) row[1], "false", "false");
            String expected = (row[2] == null ? "-" : app.getString((Integer) row[2])) + " / " + (row[3] == null ? "-" : app.getString((Integer) row[3]))
                    + " / " + row[4] + " / " + row[5];
            // Hidden names read "-", and each flag's content description gives its code; null
            // means no description was set.
            String shown = text(screen, R.id.country_name) + " / " + text(screen, R.id.country_name2) + " / " + screen.findViewById(R.id.country_flag).getContentDescription()
                    + " / " + screen.findViewById(R.id.country_flag2).getContentDescription();
            assertEquals(row[0] + " " + row[1], expected, shown);
        }
    }

    @Test
    public void aScanIsSavedPerTheHistoryAndDuplicateSettings() {
        // From the first two rows, a repeated scan is saved only while duplicates are on. In the
        // third and fourth, auto-save off or opening a stored scan (scanning "false") saves
        // nothing. In the last two, generated codes follow autoSaveGenerateHistory and are saved
        // twice even with duplicates off.
        String[][] table = {
                // autoSaveScanHistory, duplicatesOnOff, autoSaveGenerateHistory, scanning, generate, rows after the same code twice
                {"true", "false", "", "true", "false", "1"},
                {"true", "true", "", "true", "false", "2"},
                {"false", "true", "", "true", "false", "0"},
                {"true", "true", "", "false", "false", "0"},
                {"false", "false", "true", "false", "true", "2"},
                {"false", "false", "false", "false", "true", "0"},
        };
        for (String[] row : table) {
            // Each case starts from an empty table, so the count is only that case's two launches.
            history.deleteAllRecords();
            settings("autoSaveScanHistory", row[0], "duplicatesOnOff", row[1], "autoSaveGenerateHistory", row[2]);
            open("4761234567890", "EAN_13", row[3], row[4]);
            open("4761234567890", "EAN_13", row[3], row[4]);
            assertEquals(String.join(",", row), Integer.parseInt(row[5]), history.getData().getCount());
        }
        // The same text in another format is not a duplicate.
        history.deleteAllRecords();
        settings("autoSaveScanHistory", "true", "duplicatesOnOff", "false");
        open("4761234567890", "EAN_13", "true", "false");
        open("4761234567890", "CODE_128", "true", "false");
        assertEquals(2, history.getData().getCount());
    }
}
