/*
 * Drives each user-facing job from the screen that starts it, with Robolectric shadows standing in
 * for the camera, vibrator, clipboard, dialogs and started intents. The paths run from the home
 * screen's scan button to the single or continuous scanner and on to the result screen, from an
 * image pick to decoding, and from the result screen's action rows to the intents they send. They
 * also run to the barcode image screen's menu and to the help screens. Settings go into the
 * "MyPrefs" store before each activity is built, because the screens read them while starting up.
 */
package com.calrolix.qrandbarcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.android.Intents;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.SourceData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/** The scan, result and barcode-image jobs, each from where the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class ScanJobsTest {

    /**
     * Application context shared by the helpers and by the system services looked up below.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The settings store that the tests fill before building an activity; the print colours alone
     * go to the default preferences instead.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

    /**
     * Runs before every test, so each screen starts on a device that has already passed its first
     * run.
     */
    @Before
    public void device() {
        // Past the first run; the device has a back and a front camera and a flash.
        prefs.edit().putBoolean("firstrun", false).commit();
        // Registers cameras "0" and "1", so a front-camera setting can resolve to id 1, as the
        // single-scan test expects.
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        shadowOf(cameras).addCamera("1", ShadowCameraCharacteristics.newCameraCharacteristics());
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        // Gives every media source a 100 ms duration and no prepare delay, so the sounds the scan
        // screens play can be prepared under the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    private MainActivity home() {
        // setup() runs create, start and resume, so the returned activity already has its views
        // and click listeners in place.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The length of the last vibration the shadow vibrator recorded; the scan tests expect 300 ms.
     */
    private long vibrated() {
        return shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }

    /**
     * Opens the result screen as a fresh camera scan (scanning "true", generate "false"), the path
     * on which the auto-open, auto-copy and auto-save settings apply.
     */
    private ScanResults result(String text, String format) {
        Intent intent = new Intent(app, ScanResults.class).putExtra("scanText", text).putExtra("scanFormat", format)
                .putExtra("scanning", "true").putExtra("generate", "false");
        return Robolectric.buildActivity(ScanResults.class, intent).setup().get();
    }

    /** The started intent (the one inside a chooser) as a URI string. */
    private static String started(Activity activity) {
        // Takes the next intent off the shadow's queue, so each call consumes one started intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A chooser carries its target under EXTRA_INTENT; a direct start has no such extra and is
        // used as it is.
        Intent chosen = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        // toUri(0) writes the data first, then "#Intent;" with the action, package and
        // "S.key=value;" extras, which is the form the action-row expectations match against.
        return (chosen != null ? chosen : intent).toUri(0);
    }

    private static void answerDialog(String input) {
        // Idling first lets the dialog finish showing before its views are looked up.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's own view is a frame holding the one text field.
        ViewGroup frame = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0);
        ((EditText) frame.getChildAt(0)).setText(input);
        // The positive button runs the app's save handler; the idle after it runs whatever that
        // handler posted.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void singleScanTakesTheSettingsAndOpensTheResult() {
        // With camera "front" and two cameras registered, the scan intent carries camera id 1; the
        // sound setting turns on the beep extra.
        prefs.edit().putString("camera", "front").putString("scanWithSound", "true").putString("scanWithVibration", "true").commit();
        MainActivity main = home();

        main.findViewById(R.id.scanBtn).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CustomScannerActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(1, scan.intent.getIntExtra(Intents.Scan.CAMERA_ID, -1));
        assertTrue(scan.intent.getBooleanExtra(Intents.Scan.BEEP_ENABLED, false));
        assertEquals(main.getString(R.string.scan_msg_default), scan.intent.getStringExtra(Intents.Scan.PROMPT_MESSAGE));
        // Building the scanner screen from the exact intent checks that it starts with these
        // extras.
        Robolectric.buildActivity(CustomScannerActivity.class, scan.intent).setup();

        Intent decoded = new Intent().putExtra(Intents.Scan.RESULT, "hello").putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE");
        // Delivers the decoded text and format to the home screen's result handler, as the scanner
        // would on success.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, decoded);
        // The vibration setting makes a successful scan vibrate for 300 ms.
        assertEquals(300, vibrated());
        Intent shown = shadowOf(main).getNextStartedActivity();
        assertEquals("true", shown.getStringExtra("scanning"));
        ScanResults results = Robolectric.buildActivity(ScanResults.class, shown).setup().get();
        assertEquals("hello", text(results, R.id.scanText));

        main.findViewById(R.id.scanBtn).performClick();
        scan = shadowOf(main).getNextStartedActivityForResult();
        // A cancelled scan returns no data; the home screen shows the cancelled toast and opens no
        // result screen.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
        assertEquals(main.getString(R.string.cancelled), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void continuousScanSavesEachNewCode() {
        // Continuous scanning sends the scan button to ContinuousCaptureActivity; auto-save makes
        // each new code become a history row.
        prefs.edit().putString("continuousScanning", "true").putString("autoSaveScanHistory", "true")
                .putString("scanWithSound", "true").putString("scanWithVibration", "true").commit();
        MainActivity main = home();
        main.findViewById(R.id.scanBtn).performClick();
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ContinuousCaptureActivity.class.getName(), scan.getComponent().getClassName());
        ActivityController<ContinuousCaptureActivity> screen = Robolectric.buildActivity(ContinuousCaptureActivity.class, scan).setup();
        ContinuousCaptureActivity capture = screen.get();

        // The decoder hands each result to the barcode view's result handler, as the camera would.
        DecoratedBarcodeView view = capture.findViewById(R.id.barcode_scanner);
        // The barcode view's private result handler is where the decoder posts its results, so
        // messages sent here follow the camera's path.
        Handler decoded = ReflectionHelpers.getField(view.getBarcodeView(), "resultHandler");
        // NV21 needs width × height × 3/2 bytes: 16 × 16 × 1.5 = 384, which is 16 × 24.
        SourceData frame = new SourceData(new byte[16 * 24], 16, 16, ImageFormat.NV21, 0);
        // Crops to the full 16 × 16 frame, so the result's preview covers the whole source.
        frame.setCropRect(new Rect(0, 0, 16, 16));
        // Five codes with one repeat: the two identical phone codes give a single row, so four
        // rows are expected.
        for (String code : new String[]{"tel:+123", "tel:+123", "me@example.com", "MECARD:N:Doe;TEL:123;", "MECARD:N:Roe;"}) {
            Message.obtain(decoded, com.google.zxing.client.android.R.id.zxing_decode_succeeded,
                    new BarcodeResult(new Result(code, null, null, BarcodeFormat.QR_CODE), frame)).sendToTarget();
            // Each message is handled before the next one is sent, as it would be between separate
            // camera frames.
            ShadowLooper.idleMainLooper();
        }
        List<String> saved = new ArrayList<>();
        for (Cursor rows = new DataBaseHelperScanHistory(app).getData(); rows.moveToNext(); ) {
            // Column 6 holds the text as shown and column 7 the stored type, as the expected pairs
            // show: a phone code shows "+123" with type PHONE.
            saved.add(rows.getString(6) + " " + rows.getString(7));
        }
        // Sorted because the test pins which rows exist, not their order.
        Collections.sort(saved);
        // The second contact shows none of the first one's fields.
        assertEquals(List.of("+123 PHONE", "Doe\n123 CONTACT", "Roe CONTACT", "me@example.com TEXT"), saved);
        // Saving through the continuous path also vibrates for the 300 ms set above.
        assertEquals(300, vibrated());

        // Each click of the pause control flips its label; the two clicks check both labels in
        // turn.
        capture.findViewById(R.id.pauseResume).performClick();
        assertEquals(capture.getString(R.string.pause), text(capture, R.id.textViewPauseResume));
        capture.findViewById(R.id.pauseResume).performClick();
        assertEquals(capture.getString(R.string.resume), text(capture, R.id.textViewPauseResume));

        ImageView torch = capture.findViewById(R.id.switch_flashlight);
        torch.performClick();
        // With the flash feature present, the first click switches the torch on, and the icon
        // changes to the lit drawable.
        assertEquals(R.drawable.ic_baseline_highlight_24, shadowOf(torch.getDrawable()).getCreatedFromResId());

        // Leaving the screen closes the camera.
        screen.pause();
        assertNull(view.getBarcodeView().getCameraInstance());

        capture.findViewById(R.id.close).performClick();
        // Close opens the home screen and finishes the capture screen, so returning does not land
        // back in the scanner.
        assertEquals(MainActivity.class.getName(), shadowOf(capture).getNextStartedActivity().getComponent().getClassName());
        assertTrue(capture.isFinishing());
    }

    /**
     * Writes the bitmap as a lossless PNG into a real file and returns a file URI that the pick
     * result can carry.
     */
    private static Uri png(File file, Bitmap bitmap) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Native graphics gives real pixel buffers, which encoding, PNG compression and decoding the
     * picked image all need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedImageIsDecoded() throws Exception {
        // A 300 × 300 QR bitmap of "picked" made with the same encoder library the app uses.
        Bitmap qr = new BarcodeEncoder().createBitmap(new QRCodeWriter().encode("picked", BarcodeFormat.QR_CODE, 300, 300));
        Bitmap blank = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        MainActivity main = home();

        // The row opens an ACTION_PICK for an image; its result is fed back below.
        main.findViewById(R.id.linearLayoutWatchBarcode).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Clears the pick intent from the queue, so the next getNextStartedActivity sees only what
        // handling the result started.
        shadowOf(main).clearNextStartedActivities();
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(png(new File(app.getCacheDir(), "qr.png"), qr)));
        Intent shown = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanResults.class.getName(), shown.getComponent().getClassName());
        assertEquals("picked", shown.getStringExtra("scanText"));
        assertEquals("QR_CODE", shown.getStringExtra("scanFormat"));

        main.findViewById(R.id.linearLayoutWatchBarcode).performClick();
        pick = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).clearNextStartedActivities();
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(png(new File(app.getCacheDir(), "blank.png"), blank)));
        // A white image has no code, so nothing is started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void resultScreenOpensAndCopiesPerSettingsAndShowsAStoredRow() {
        // Both settings act on a fresh scan: the website opens and the text goes to the clipboard,
        // each without a tap.
        prefs.edit().putString("autoOpenWebsites", "true").putString("autoCopyToBuffer", "true").commit();
        ScanResults scanned = result("https://example.com", "QR_CODE");
        // The first started intent carries the URL as its data.
        assertEquals("https://example.com", shadowOf(scanned).getNextStartedActivity().getDataString());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.com", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A stored favourite ("Y") with a note, opened below the way the history list opens a row.
        String id = new DataBaseHelperScanHistory(app).InsertData("", "https://example.com", "a note", "01.01.2026 10:00:00", "Y",
                "https://example.com", "URL", "QR_CODE");
        // scanning "false" plus scanId makes the screen load the stored row instead of treating
        // the text as a new scan.
        Intent fromHistory = new Intent(app, ScanResults.class).putExtra("scanText", "https://example.com")
                .putExtra("scanFormat", "QR_CODE").putExtra("scanId", id).putExtra("scanning", "false");
        ScanResults opened = Robolectric.buildActivity(ScanResults.class, fromHistory).setup().get();
        // Notes and the filled star come from the stored row.
        assertEquals("a note", text(opened, R.id.scanNotes));
        assertEquals(android.R.drawable.btn_star_big_on, shadowOf(((ImageView) opened.findViewById(R.id.starChosen)).getDrawable()).getCreatedFromResId());
        // The auto-open setting is still on, yet opening from history starts nothing.
        assertNull(shadowOf(opened).getNextStartedActivity());
    }

    @Test
    public void eachActionRowDoesItsPart() {
        // Auto-save gives the product screen a row id for the favourite, note and delete steps;
        // the search engine setting changes where the search row points.
        prefs.edit().putString("autoSaveScanHistory", "true").putString("searchEngine", "Yandex").commit();
        // An event with start and end; the last table row removes DTEND to check that an event
        // without an end still gets a begin time.
        String event = "BEGIN:VEVENT\nSUMMARY:Meet\nDTSTART:20260105T100000Z\nDTEND:20260105T110000Z\nEND:VEVENT";
        // Each row is the scanned text, the action row to click, and a piece the started intent's
        // URI must contain. In the search URLs, space, "&" and "#" come out as %20, %26 and %23,
        // so "milk & eggs #2" becomes milk%20%26%20eggs%20%232.
        Object[][] rows = {
                {"milk & eggs #2", R.id.linearLayoutSearchGoogle, " https://yandex.com/search/?text=milk%20%26%20eggs%20%232"},
                {"milk & eggs #2", R.id.linearLayoutSearchAmazon, " https://www.amazon.com/search/s?k=milk%20%26%20eggs%20%232"},
                {"milk & eggs #2", R.id.linearLayoutSearchEbay, " https://www.ebay.com/sch/i.html?_nkw=milk%20%26%20eggs%20%232"},
                {"https://example.com", R.id.linearLayoutOpenInBrowser, " https://example.com"},
                {"tel:+994501234567", R.id.linearLayoutPhoneCall, " tel:+994501234567#Intent;action=android.intent.action.DIAL;"},
                {"tel:+994501234567", R.id.linearLayoutAddPhoneContact, "S.phone=%2B994501234567;"},
                {"geo:40.1,49.8", R.id.linearLayoutGeoLocation, " http://maps.google.com/maps?q=40.1,49.8#Intent;package=com.google.android.apps.maps;"},
                {"mailto:a@b.com?subject=Hi", R.id.linearLayoutSendMail, " mailto:a@b.com?subject=Hi#Intent;action=android.intent.action.SENDTO;"},
                {"MATMSG:TO:sales@example.com;SUB:Hi;BODY:Yo;;", R.id.linearLayoutSendMail, " mailto:sales@example.com#Intent;action=android.intent.action.SENDTO;"},
                {"BEGIN:VCARD\nVERSION:3.0\nFN:Anna Smith\nEND:VCARD", R.id.linearLayoutAddPhoneContact, "S.name=Anna%20Smith;"},
                {event, R.id.linearLayoutCalendarEvent, "S.title=Meet;"},
                {event.replace("DTEND:20260105T110000Z\n", ""), R.id.linearLayoutCalendarEvent, ";l.beginTime="},
        };
        for (Object[] row : rows) {
            // A new result screen for each row, so each click starts exactly one intent.
            ScanResults screen = result((String) row[0], "QR_CODE");
            screen.findViewById((Integer) row[1]).performClick();
            // A leading space marks where the URI starts: an ACTION_VIEW intent is its data alone.
            String sent = " " + started(screen);
            // The failure message is the whole URI that was sent.
            assertTrue(sent, sent.contains((String) row[2]));
        }

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The Wi-Fi rows copy the network name and the password separately; each click overwrites
        // the clipboard's primary clip.
        ScanResults wifi = result("WIFI:T:WPA;S:home;P:secret;;", "QR_CODE");
        int[] copyRows = {R.id.linearLayoutCopyWifiName, R.id.linearLayoutCopyWifiPassword};
        String[] copied = {"home", "secret"};
        for (int i = 0; i < copyRows.length; i++) {
            wifi.findViewById(copyRows[i]).performClick();
            assertEquals(copied[i], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        }

        // An EAN_13 product scan, which is saved because auto-save is on; v_scanId below is that
        // saved row's id.
        ScanResults product = result("4761234567890", "EAN_13");
        product.findViewById(R.id.linearLayoutCopy).performClick();
        assertEquals("4761234567890", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The star click marks the saved row as a favourite, which the "Y" in column 5 confirms.
        product.findViewById(R.id.starChosen).performClick();
        product.findViewById(R.id.editDesctription).performClick();
        // The note typed in the dialog is written to column 3 of the same row.
        answerDialog("shelf 3");
        DataBaseHelperScanHistory history = new DataBaseHelperScanHistory(app);
        Cursor row = history.getDataByRecordID(product.v_scanId);
        row.moveToFirst();
        assertEquals("shelf 3", row.getString(3));
        assertEquals("Y", row.getString(5));
        int before = history.getData().getCount();
        // Delete removes this scan's row, one fewer than before, and closes the screen.
        product.onOptionsItemSelected(new RoboMenuItem(R.id.title_delete));
        assertEquals(before - 1, history.getData().getCount());
        assertTrue(product.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void barcodeImageInPrintColoursWithItsMenu() throws Exception {
        // Print colours live in the default preferences, not "MyPrefs"; red modules and blue text
        // are checked below.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("printBarcodeColor", Color.RED).putInt("printTextColor", Color.BLUE).commit();
        // Non-ASCII text checks that the barcode and the shared text keep every character.
        String text = "Привет, мир ə ş ğ";
        ScanResults results = result(text, "QR_CODE");
        results.findViewById(R.id.linearLayoutWatchBarcode).performClick();
        // The row starts WatchBarcode with this scan's text; building from that intent renders the
        // image.
        WatchBarcode watch = Robolectric.buildActivity(WatchBarcode.class, shadowOf(results).getNextStartedActivity()).setup().get();

        Bitmap code = ((BitmapDrawable) ((ImageView) watch.findViewById(R.id.barcode_image)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // Only two colours appear: the print colour for the modules and white for the background.
        assertEquals(Set.of(Color.RED, Color.WHITE), Arrays.stream(pixels).boxed().collect(Collectors.toSet()));
        // Decoding the rendered pixels gives the same text back.
        assertEquals(text, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText());
        assertEquals(Color.BLUE, ((TextView) watch.findViewById(R.id.scanText)).getCurrentTextColor());

        watch.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        // The share chooser's target carries the text as EXTRA_TEXT, percent-encoded in URI form.
        assertTrue(started(watch).contains("S.android.intent.extra.TEXT=" + Uri.encode(text) + ";"));

        // There is no print service here: the job hands the page to the system and resets the text colour.
        watch.onOptionsItemSelected(new RoboMenuItem(R.id.print));
        // After printing, the text colour is back to the screen colour, not the print colour.
        assertEquals(watch.getColor(R.color.singleViewText), ((TextView) watch.findViewById(R.id.scanText)).getCurrentTextColor());

        watch.onOptionsItemSelected(new RoboMenuItem(R.id.save));
        // The save dialog asks for a name; confirming inserts one image through the content
        // resolver and shows the saved toast.
        answerDialog("my code");
        assertEquals(watch.getString(R.string.saved_in_gallery), ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(watch.getContentResolver()).getInsertStatements().size());

        watch.onOptionsItemSelected(new RoboMenuItem(R.id.history));
        // The history item opens a screen with "history" set to "true".
        assertEquals("true", shadowOf(watch).getNextStartedActivity().getStringExtra("history"));
    }

    @Test
    public void helpOpensFromHomeAndItsRowsOpenTheirScreens() {
        MainActivity main = home();
        main.findViewById(R.id.linearLayoutHelp).performClick();
        Help help = Robolectric.buildActivity(Help.class, shadowOf(main).getNextStartedActivity()).setup().get();
        int[] rows = {R.id.linearLayoutScanAdvices, R.id.linearLayoutScanDoesntWork, R.id.linearLayoutSupportedCodes};
        Class<?>[] screens = {ScanTips.class, ScanProblemsInfo.class, SupportedFormats.class};
        for (int i = 0; i < rows.length; i++) {
            help.findViewById(rows[i]).performClick();
            Intent opened = shadowOf(help).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class), opened).setup();
        }
    }
}
