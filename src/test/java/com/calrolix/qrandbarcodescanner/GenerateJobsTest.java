/*
 * Drives each cell of the generate grid end to end under Robolectric. fromGrid opens MainActivity,
 * switches to the dashboard tab, taps a grid position and builds the activity that tap started.
 * Each test then fills that form's real views, and accept clicks the accept menu item and checks
 * the ScanResults intent's scanText, scanFormat and generate extras. The dialog helpers pickDate,
 * pickTime and pickFromLatestDialog act on whichever dialog Robolectric recorded last, so each
 * must run right after the click that opens its dialog; GenerateRulesTest reuses them. State
 * shared with the app under test is the MyPrefs preferences, the clipboard, the package manager
 * and the scan history database.
 */
package com.calrolix.qrandbarcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** Each cell of the generate grid: its form, filled on its real views, then accept. */
@RunWith(RobolectricTestRunner.class)
public class GenerateJobsTest {

    /**
     * The Robolectric application context; preferences, clipboard and package manager changed
     * through it are the ones the activities built in each test see.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void notFirstRun() {
        // commit writes synchronously, so the firstrun flag is already false when the first
        // activity of the test is built.
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putBoolean("firstrun", false).commit();
    }

    /** Opens the generate tab, taps the cell and starts the activity the cell sends. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T fromGrid(int position, Class<T> expected) {
        // setup() runs create, start and resume, so the bottom navigation exists before the tab is
        // switched.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_dashboard);
        // The tab switch is applied through posted work; idling lets it run so the grid view is
        // attached before it is looked up.
        ShadowLooper.idleMainLooper();
        GridView grid = main.findViewById(R.id.gridView);
        // The row view comes from the adapter rather than from a laid-out child, so the click does
        // not depend on the grid having laid out that position; the position also serves as the
        // item id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        // The shadow records the intent the click handler passed to startActivity; if the tap
        // started nothing this is null and the next line throws.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The unchecked cast holds because the line above asserted the started class is the
        // expected one; the same intent is handed over so the form sees the extras the grid sent.
        return (T) Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * setText fires the field's text watchers as typing would, without focus or key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks accept and returns the ScanResults intent with its generate extras checked. */
    private static Intent accept(Activity activity, String text, String format) {
        // clickMenuItem calls the activity's menu handler for the accept item directly, so the
        // toolbar does not have to show the item.
        shadowOf(activity).clickMenuItem(R.id.accept);
        // Runs posted work so a start of ScanResults posted by the accept handler is recorded
        // before it is read.
        ShadowLooper.idleMainLooper();
        // Each read takes the intent off the shadow's queue, so calling accept again on the same
        // activity checks only the newest start.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanResults.class.getName(), intent.getComponent().getClassName());
        assertEquals(text, intent.getStringExtra("scanText"));
        assertEquals(format, intent.getStringExtra("scanFormat"));
        // generate travels as the string "true", not as a boolean extra, so it is read with
        // getStringExtra.
        assertEquals("true", intent.getStringExtra("generate"));
        return intent;
    }

    @Test
    public void clipboardPrefillsText() {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("t", "from the clipboard"));
        // Position 0 opens GenerateText, which is expected to fill its QR field from the primary
        // clip set just above.
        GenerateText text = fromGrid(0, GenerateText.class);
        // Lets any posted clipboard read finish before the field is checked.
        ShadowLooper.idleMainLooper();
        assertEquals("from the clipboard", ((EditText) text.findViewById(R.id.generateQRText)).getText().toString());
        // getGlobalVisibleRect returns true only when part of the view is visible, so this checks
        // the QR field is showing, not merely present.
        assertTrue(text.findViewById(R.id.generateQRText).getGlobalVisibleRect(new Rect()));
        accept(text, "from the clipboard", "QR_CODE");
        // A GenerateAdapter built over an empty list reports zero items.
        assertEquals(0, new GenerateAdapter(app, new ArrayList<>()).getCount());
    }

    @Test
    public void textQrTabAndOtherCodesTab() {
        // Position 1 also opens GenerateText; the QR tab is used first, then the second tab on the
        // same activity.
        GenerateText text = fromGrid(1, GenerateText.class);
        type(text, R.id.generateQRText, "hello");
        accept(text, "hello", "QR_CODE");

        ((TabLayout) text.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The tab change is applied through posted work, so the looper runs before the
        // other-barcode field's visibility is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(text.findViewById(R.id.generateOtherBarcodeText).getGlobalVisibleRect(new Rect()));
        text.findViewById(R.id.barcodeType).performClick();
        // Row 0 of the barcode type dialog sets the label EAN-13, and the accepted format uses the
        // underscore name EAN_13.
        pickFromLatestDialog(0);
        assertEquals("EAN-13", ((TextView) text.findViewById(R.id.barcodeType)).getText().toString());
        type(text, R.id.generateOtherBarcodeText, "5901234123457");
        accept(text, "5901234123457", "EAN_13");
    }

    @Test
    public void contactThroughScanResultsAndWatchBarcodeIntoHistory() {
        // Turns on saving generated codes, stored as the string "true", so ScanResults writes a
        // history row when it is built below.
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("autoSaveGenerateHistory", "true").commit();
        GenerateContact contact = fromGrid(2, GenerateContact.class);
        type(contact, R.id.firstName, "Ann");
        type(contact, R.id.surname, "Lee");
        type(contact, R.id.phoneNumber, "+15551234");
        // The expected vCard: the N line holds first name, a comma, the surname and a trailing
        // semicolon, followed by the TEL line.
        String vcard = "BEGIN:VCARD\nVERSION:3.0\nN:Ann,Lee;\nTEL:+15551234\nEND:VCARD";
        Intent generated = accept(contact, vcard, "QR_CODE");

        // ScanResults is built from the very intent accept returned, so it receives the same
        // extras the form sent.
        ScanResults results = Robolectric.buildActivity(ScanResults.class, generated).setup().get();
        // During setup ScanResults starts WatchBarcode itself and passes on the same scanText.
        Intent watch = shadowOf(results).getNextStartedActivity();
        assertEquals(WatchBarcode.class.getName(), watch.getComponent().getClassName());
        assertEquals(vcard, watch.getStringExtra("scanText"));
        WatchBarcode barcode = Robolectric.buildActivity(WatchBarcode.class, watch).setup().get();
        // A non-null drawable shows an image was produced from the vCard text.
        assertNotNull(((ImageView) barcode.findViewById(R.id.barcode_image)).getDrawable());

        // Robolectric gives each test a fresh data directory, so exactly one row means this flow
        // saved the contact once.
        Cursor row = new DataBaseHelperScanHistory(app).getData();
        assertEquals(1, row.getCount());
        row.moveToFirst();
        assertEquals(vcard, row.getString(row.getColumnIndexOrThrow("scan_text")));
        assertEquals("CONTACT", row.getString(row.getColumnIndexOrThrow("scan_type")));
        row.close();
    }

    @Test
    public void website() {
        GenerateUrl url = fromGrid(3, GenerateUrl.class);
        // The URL field starts prefilled with the scheme; setText below replaces that text rather
        // than adding to it.
        assertEquals("http://", ((EditText) url.findViewById(R.id.urlText)).getText().toString());
        type(url, R.id.urlText, "http://example.com");
        accept(url, "http://example.com", "QR_CODE");
    }

    @Test
    public void wifi() {
        GenerateWifi wifi = fromGrid(4, GenerateWifi.class);
        type(wifi, R.id.wifiName, "Home");
        type(wifi, R.id.wifiPassword, "secret12");
        // The default security type is WPA, and the payload ends with two semicolons.
        accept(wifi, "WIFI:S:Home;T:WPA;P:secret12;;", "QR_CODE");
        type(wifi, R.id.wifiName, "Ann,Lee");
        type(wifi, R.id.wifiPassword, "pass;word:1");
        // Comma, semicolon and colon in the name and password are each preceded by a backslash in
        // the payload; each backslash appears doubled in the Java literal.
        Intent generated = accept(wifi, "WIFI:S:Ann\\,Lee;T:WPA;P:pass\\;word\\:1;;", "QR_CODE");
        Robolectric.buildActivity(ScanResults.class, generated).setup().get()
                .findViewById(R.id.linearLayoutCopyWifiPassword).performClick();
        // The copy-password row of ScanResults puts the password back on the clipboard without the
        // backslashes.
        assertEquals("pass;word:1", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void location() {
        GenerateLocation location = fromGrid(5, GenerateLocation.class);
        type(location, R.id.latitude, "40.4093");
        type(location, R.id.longtitude, "49.8671");
        // Latitude comes first and longitude second, joined by a comma after geo:.
        accept(location, "geo:40.4093,49.8671", "QR_CODE");
    }

    @Test
    public void eventWithPickedDatesAndTimes() {
        GenerateEvent event = fromGrid(6, GenerateEvent.class);
        type(event, R.id.eventTitle, "Meeting");
        // DatePicker months count from zero, so month argument 2 is the third month and shows as
        // 03 in the field text and the DTSTART value.
        pickDate(event, R.id.startDate, 2026, 2, 5);
        // Hour 9 and minute 7 are zero-padded to 0907 and followed by 00 seconds in the stamp.
        pickTime(event, R.id.startTime, 9, 7);
        pickDate(event, R.id.endDate, 2026, 2, 5);
        pickTime(event, R.id.endTime, 18, 5);
        assertEquals("05.03.2026", ((EditText) event.findViewById(R.id.startDate)).getText().toString());
        // An empty location still produces a LOCATION: line with nothing after it, and neither
        // stamp carries a zone suffix.
        accept(event, "BEGIN:VEVENT\nSUMMARY:Meeting\nDTSTART:20260305T090700\nDTEND:20260305T180500\nLOCATION:\nEND:VEVENT", "QR_CODE");
    }

    @Test
    public void sms() {
        GenerateSMS sms = fromGrid(7, GenerateSMS.class);
        type(sms, R.id.smsPhoneNumber, "5551234");
        type(sms, R.id.smsMessage, "Hi");
        // Number and message follow SMSTO:, separated by a colon.
        accept(sms, "SMSTO:5551234:Hi", "QR_CODE");
    }

    @Test
    public void email() {
        GenerateEmail email = fromGrid(8, GenerateEmail.class);
        type(email, R.id.mailAddress, "ann@example.com");
        type(email, R.id.mailSubject, "Re: Hi; all");
        type(email, R.id.mailMessage, "Yo");
        // Colon and semicolon in the subject are backslash-escaped in the MATMSG payload, while
        // the address and body here need no escaping.
        Intent generated = accept(email, "MATMSG:TO:ann@example.com;SUB:Re\\: Hi\\; all;BODY:Yo;;", "QR_CODE");
        // ScanResults shows the parsed message with the subject unescaped, each part on its own
        // line with its terminating semicolon kept.
        assertEquals("ann@example.com;\nRe: Hi; all;\nYo;;", ((TextView) Robolectric.buildActivity(ScanResults.class,
                generated).setup().get().findViewById(R.id.scanText)).getText().toString());
    }

    @Test
    public void phoneWhatsappWithCountryCodeDialogAndViber() {
        GeneratePhone phone = fromGrid(9, GeneratePhone.class);
        type(phone, R.id.phoneNumber, "5551234");
        // The default phone type produces a tel: URI from the number as typed.
        accept(phone, "tel:5551234", "QR_CODE");

        phone.findViewById(R.id.phoneTypeList).performClick();
        // Row 1 of the phone type dialog selects the messenger link, which uses the country code
        // picked next.
        pickFromLatestDialog(1);
        phone.findViewById(R.id.countryCodesList).performClick();
        // The country list is a dialog fragment added under the tag dlg1; idling lets its
        // transaction commit so findFragmentByTag finds it.
        ShadowLooper.idleMainLooper();
        DialogFragmentCountryList countries = (DialogFragmentCountryList) phone.getSupportFragmentManager().findFragmentByTag("dlg1");
        RecyclerView list = countries.getView().findViewById(R.id.countryList);
        int all = list.getAdapter().getItemCount();
        ((EditText) countries.getView().findViewById(R.id.searchCountry)).setText("azerb");
        // The filter applies as soon as the text changes, narrowing a list of more than 200 codes
        // to one match for the partial lower-case query.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(all > 200);
        // Lays out the filtered list so a view holder exists at position 0.
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        // Tapping the country row writes its dialling code, with the plus sign, into the phone
        // screen's code field.
        assertEquals("+994", ((TextView) phone.findViewById(R.id.countryCodesList)).getText().toString());
        type(phone, R.id.phoneNumber, "501234567");
        // For this type the code, plus sign included, is placed directly in front of the number.
        accept(phone, "http://api.whatsapp.com/send?phone=+994501234567", "QR_CODE");

        phone.findViewById(R.id.phoneTypeList).performClick();
        pickFromLatestDialog(2);
        type(phone, R.id.phoneNumber, "501234567");
        // Row 2 gives the other link form; the code picked earlier is still used, but without the
        // plus sign.
        accept(phone, "viber://add?number=994501234567", "QR_CODE");
    }

    @Test
    public void eachSocialNetworkAndEachTab() {
        // Each case picks a network in the list dialog, selects a tab, writes the text into
        // whichever field the shown page has, and checks both the generated text and the scanNotes
        // extra; a name or ID tab builds a full address, while a URL tab passes the text through
        // unchanged.
        GenerateSocial social = fromGrid(10, GenerateSocial.class);
        // network, tab, typed text, generated text, its note
        Object[][] cases = {
                {0, 0, "ann", "https://facebook.com/ann", "Facebook ID"}, {0, 1, "https://fb.me/ann", "https://fb.me/ann", "Facebook URL"},
                {1, 0, "ann", "https://www.instagram.com/ann", "Instagram username"}, {1, 1, "https://ig.me/ann", "https://ig.me/ann", "Instagram URL"},
                {2, 0, "https://youtu.be/x", "https://youtu.be/x", "Youtube URL"}, {2, 1, "dQw4w9", "https://youtu.be/dQw4w9", "Youtube Video ID"},
                {2, 2, "annchan", "https://youtube.com/user/annchan", "Youtube URL"},
                {3, 0, "ann", "https://t.me/ann", "Telegram username"}, {3, 1, "https://t.me/s/ann", "https://t.me/s/ann", "Telegram URL"},
                {4, 0, "ann", "http://twitter.com/ann", "Twitter username"}, {4, 1, "https://x.com/ann", "https://x.com/ann", "Twitter URL"}};
        // Field ids a social page may hold; each page holds only some of them, which is why the
        // loop looks each id up and skips null.
        int[] fields = {R.id.frag_username, R.id.url, R.id.channelID, R.id.videoID};
        for (Object[] c : cases) {
            social.findViewById(R.id.socialList).performClick();
            pickFromLatestDialog((Integer) c[0]);
            ((TabLayout) social.findViewById(R.id.tab_layout)).getTabAt((Integer) c[1]).select();
            ShadowLooper.idleMainLooper();
            // getFragments also returns pages kept alive off screen; isResumed limits writing to
            // the page that is shown.
            for (Fragment page : social.getSupportFragmentManager().getFragments()) {
                for (int id : fields) {
                    if (page.isResumed() && page.getView().findViewById(id) != null) {
                        ((EditText) page.getView().findViewById(id)).setText((String) c[2]);
                    }
                }
            }
            // scanNotes is read from the intent accept returned after its own format and text
            // checks.
            assertEquals(c[4], accept(social, (String) c[3], "QR_CODE").getStringExtra("scanNotes"));
        }
    }

    @Test
    public void installedAppsSearchAndTap() {
        // Two fake packages give the app list known entries to filter and tap.
        installApp("org.example.camera", "Camera Tool");
        installApp("org.example.notes", "Notes");
        GenerateApps apps = fromGrid(11, GenerateApps.class);
        ShadowLooper.idleMainLooper();
        RecyclerView list = apps.findViewById(R.id.recycler_view);
        // At least two rather than exactly two, so other packages the environment reports do not
        // fail the check.
        assertTrue(list.getAdapter().getItemCount() >= 2);

        // The search widget is the action view of the search item in the menu of the action_bar
        // toolbar.
        SearchView search = (SearchView) ((Toolbar) apps.findViewById(R.id.action_bar)).getMenu()
                .findItem(R.id.search).getActionView();
        // false means the query is not submitted; the list filters on the text change alone.
        search.setQuery("camera", false);
        // Advances the main looper clock by one second, so filter work posted with a delay up to
        // that long runs.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, list.getAdapter().getItemCount());
        // A further idle lets the list lay out the filtered row before its view holder is fetched.
        ShadowLooper.idleMainLooper();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Camera Tool", ((TextView) row.findViewById(R.id.appName)).getText().toString());
        row.performClick();
        Intent intent = shadowOf(apps).getNextStartedActivity();
        // The generated text is the store details address built from the tapped app's package
        // name.
        assertEquals("https://play.google.com/store/apps/details?id=org.example.camera", intent.getStringExtra("scanText"));
        assertEquals("true", intent.getStringExtra("generate"));
    }

    private void installApp(String packageName, String label) {
        // Registers the package as installed and as resolving the MAIN/LAUNCHER intent, so it
        // appears both ways the package manager can be asked.
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = packageName;
        // nonLocalizedLabel is what loadLabel returns when no label resource is set, so it becomes
        // the name shown in the list.
        info.nonLocalizedLabel = label;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = info;
        shadowOf(app.getPackageManager()).installPackage(packageInfo);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        launcher.activityInfo.applicationInfo = info;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
    }

    /** Taps the date field and sets the date in the picker it opens. */
    static void pickDate(Activity activity, int field, int year, int month, int day) {
        activity.findViewById(field).performClick();
        // The click must open the picker first, since getLatestDialog returns the last dialog
        // shown.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        // The positive button makes the dialog call the date-set listener the activity supplied,
        // which writes the field.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs anything the listener posted before the caller reads the field.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Works like pickDate, with the time-set listener writing the field after the positive button
     * is clicked.
     */
    static void pickTime(Activity activity, int field, int hour, int minute) {
        activity.findViewById(field).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps row {@code position} of the list dialog shown last. */
    static void pickFromLatestDialog(int position) {
        // Idles first so a dialog shown through posted work exists before getLatestDialog is read.
        ShadowLooper.idleMainLooper();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The row is made by the adapter, so no laid-out child at that position is needed.
        View row = list.getAdapter().getView(position, null, list);
        // The list must have finished its layout pass before the click.
        assertFalse(list.isLayoutRequested());
        // performItemClick calls the dialog's item listener with this position, which is how the
        // choice reaches the activity.
        list.performItemClick(row, position, position);
        ShadowLooper.idleMainLooper();
    }
}
