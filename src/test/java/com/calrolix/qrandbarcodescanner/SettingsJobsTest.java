/*
 * Drives the settings and feedback screens as a user would, then checks that each choice reaches
 * the screens that read it. The settings tests open SettingsActivity, change preferences through
 * choose or performClick, and then either build the reading activity themselves (MainActivity,
 * ScanResults, WatchBarcode) or follow the activity the app started through open. A choice made in
 * a dialog goes through clickItem, which needs the main looper idled first so the dialog exists.
 * The Gallery provider gives the feedback test a picture to pick, and the night mode, being
 * static, is reset after each test.
 */
package com.calrolix.qrandbarcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.FileProvider;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * Under Robolectric each test runs against a fresh application, so MyPrefs starts empty and a
     * test writes only the values it relies on.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * MyPrefs is the store the app's readers use; the settings land there as strings such as
     * "true", "back" or "ru".
     */
    private final SharedPreferences myPrefs = app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

    /**
     * The default night mode is a static setting that outlives the activities, so it is put back
     * to following the system, or a later test would start in whatever mode
     * nightModeIsAppliedAndStored left.
     */
    @After
    public void resetNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void settingsStoreWhatTheirReadersRead() {
        // firstrun false keeps the MainActivity built later from starting the intro; camera and
        // engine get known values so the choices below are real changes.
        myPrefs.edit().putBoolean("firstrun", false).putString("camera", "back").putString("searchEngine", "Google").apply();
        SettingsActivity.SettingsFragment settings = openSettings();
        ListPreference camera = settings.findPreference("CameraKey");
        assertEquals("back", camera.getValue());
        // Going through choose lets the fragment's change listener see each value before the list
        // takes it, as a pick in the dialog would.
        choose(camera, "front");
        choose(settings.findPreference("SearchEngineKey"), "Bing");
        // Neither switch has a stored value here; the scan intent and the clipboard below expect
        // both on after one click each.
        settings.findPreference("scanWithSound").performClick();
        settings.findPreference("autoCopyToBuffer").performClick();
        settings.findPreference("printTextColor").performClick();
        // The colour choice opens a dialog; idling the looper lets it show so getLatestDialog
        // returns it.
        ShadowLooper.idleMainLooper();
        clickItem((AlertDialog) ShadowDialog.getLatestDialog(), "Red");

        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // With two cameras, ids "0" and "1", the front choice is expected to reach the scanner as
        // camera id 1.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        shadowOf(cameras).addCamera("1", ShadowCameraCharacteristics.newCameraCharacteristics());
        // Built only after all the choices, so it starts with the values just stored.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.scanBtn).performClick();
        // The scan button starts the scanner with its options as extras, which the next two
        // assertions read.
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(1, scan.getIntExtra("SCAN_CAMERA_ID", -1));
        assertTrue(scan.getBooleanExtra("BEEP_ENABLED", false));

        // The result is opened with scanning set to "true", the case in which the auto-copy is
        // expected to have put "hello" on the clipboard.
        ScanResults results = Robolectric.buildActivity(ScanResults.class, new Intent(app, ScanResults.class)
                .putExtra("scanText", "hello").putExtra("scanFormat", "QR_CODE").putExtra("scanning", "true")).setup().get();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The search row keeps its Google id, but the query goes to the engine chosen above, with
        // the scanned text as q.
        results.findViewById(R.id.linearLayoutSearchGoogle).performClick();
        assertEquals("https://www.bing.com/search?q=hello", shadowOf(results).getNextStartedActivity().getDataString());

        WatchBarcode barcode = Robolectric.buildActivity(WatchBarcode.class, new Intent(app, WatchBarcode.class)
                .putExtra("scanText", "hello").putExtra("scanFormat", "QR_CODE")).setup().get();
        // The text colour picked in the dialog, Red, must show on the barcode screen's text.
        assertEquals(Color.RED, ((TextView) barcode.findViewById(R.id.scanText)).getCurrentTextColor());
    }

    @Test
    public void pickedLanguageIsStoredAndTheMainScreenRestartsInIt() {
        // The stored language starts as "en" so that picking "ru" is a change.
        myPrefs.edit().putBoolean("firstrun", false).putString("language", "en").apply();
        SettingsActivity.SettingsFragment settings = openSettings();
        // Picking a language stores it and finishes the settings activity; the MainActivity it
        // starts shows its scan button in Russian.
        choose(settings.findPreference("LanguageKey"), "ru");
        assertEquals("ru", myPrefs.getString("language", ""));
        assertTrue(settings.getActivity().isFinishing());
        MainActivity main = open(settings.getActivity(), MainActivity.class);
        assertEquals("Сканировать код", ((Button) main.findViewById(R.id.scanBtn)).getText().toString());
    }

    @Test
    public void nightModeIsAppliedAndStored() {
        // No night mode is stored yet, so the first click turns it on and the second off; each
        // click sets the AppCompatDelegate mode and stores "true" or "false" under nightMode.
        Preference nightMode = openSettings().findPreference("night_mode");
        nightMode.performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals("true", myPrefs.getString("nightMode", ""));
        nightMode.performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals("false", myPrefs.getString("nightMode", ""));
    }

    @Test
    public void removeAdsAnswersUnpaidAndOnlyAPaidPurchaseRemovesTheBanners() throws Exception {
        myPrefs.edit().putBoolean("firstrun", false).apply();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsActivity.SettingsFragment fragment =
                (SettingsActivity.SettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.settings);
        // With no answer from the store, the click ends in the billing_text_3 toast once the
        // looper is idled, leaves removeAds unset and keeps the banner.
        fragment.findPreference("noAdsVersion").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.billing_text_3), ShadowToast.getTextOfLatestToast());
        assertEquals("", myPrefs.getString("removeAds", ""));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.adView).getVisibility());

        // The one exception: a paid purchase, made here by the test alone, reaches the purchases listener.
        Purchase paid = new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"purchase_ad_switch_off\","
                + "\"purchaseState\":0,\"purchaseToken\":\"token\",\"acknowledged\":true}", "signature");
        // Called directly as the billing client would call it: response OK with one purchase of
        // the ad removal product in state 0, a completed purchase; SettingsRulesTest shows that a
        // pending one or another product changes nothing.
        settings.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(paid));

        // The purchase stores removeAds "true", shows billing_text_5 and starts MainActivity,
        // which reads the flag and hides its banner.
        assertEquals("true", myPrefs.getString("removeAds", ""));
        assertEquals(app.getString(R.string.billing_text_5), ShadowToast.getTextOfLatestToast());
        MainActivity main = open(settings, MainActivity.class);
        assertEquals(View.GONE, main.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void feedbackMailCarriesTopicMessageAndPhoto() throws Exception {
        Uri photo = Uri.parse("content://gallery.test/images/7");
        // The photo Uri belongs to the Gallery provider registered here under the authority
        // gallery.test.
        Robolectric.setupContentProvider(Gallery.class, "gallery.test");
        FeedbackSupport feedback = Robolectric.buildActivity(FeedbackSupport.class).setup().get();
        TextView problem = feedback.findViewById(R.id.problem);
        // Picking a topic marks it with a purple_500 tint and white text; its text later becomes
        // the mail subject.
        problem.performClick();
        assertEquals(app.getColor(R.color.purple_500), problem.getBackgroundTintList().getDefaultColor());
        assertEquals(Color.WHITE, problem.getCurrentTextColor());

        EditText message = feedback.findViewById(R.id.mailMessage);
        message.setText("draft");
        // detailsClear empties the message box.
        feedback.findViewById(R.id.detailsClear).performClick();
        assertEquals("", message.getText().toString());
        // A space and an ampersand in the message let the mailto body encoding be checked: they
        // become %20 and %26.
        message.setText("It stops & starts");

        // A photo, asked for before the camera permission is granted, then a retake from the
        // dialog that is cancelled: the first photo stays attached.
        ComponentName camera = new ComponentName("camera.test", "camera.test.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        // Implicit activity starts match only filters with CATEGORY_DEFAULT, so the capture intent
        // resolves to this activity only with both the action and the category added.
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
        // As on a device, the public Pictures folder lies in the external storage.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().toPath());
        // FileProvider keeps its path strategies in a static cache keyed by authority; emptying it
        // makes the provider read its paths again against the storage directory just set.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // This request comes before the permission, so the app asks for CAMERA and the returned
        // value is not used; the capture starts once the grant is passed to
        // onRequestPermissionsResult with the request code the app used.
        takePhoto(feedback);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        feedback.onRequestPermissionsResult(shadowOf(feedback).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent shot = shadowOf(feedback).getNextStartedActivity();
        // The OK result attaches a file whose shown name starts with PHOTO_.
        shadowOf(feedback).receiveResult(shot, Activity.RESULT_OK, null);
        shadowOf(feedback).receiveResult(takePhoto(feedback), Activity.RESULT_CANCELED, null);
        assertTrue(((TextView) feedback.findViewById(R.id.fileName)).getText().toString().startsWith("PHOTO_"));
        feedback.findViewById(R.id.submitButton).performClick();
        // Submitting starts a chooser; the mail inside it, under EXTRA_INTENT, carries as
        // EXTRA_STREAM the same Uri the capture intent was given as EXTRA_OUTPUT.
        assertEquals(shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT), shadowOf(feedback).getNextStartedActivity()
                .<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM));

        feedback.findViewById(R.id.addPhoto).performClick();
        // The gallery entry starts ACTION_PICK; the picked Uri's shown name comes from the
        // provider's display name column, since it offers no file path.
        clickItem((AlertDialog) ShadowDialog.getLatestDialog(), app.getString(R.string.choose_from_gallery));
        Intent pick = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals("IMG_7.jpg", ((TextView) feedback.findViewById(R.id.fileName)).getText().toString());

        // The gallery photo has replaced the taken one, and the mail holds the topic as subject,
        // Uri.encode applied in the mailto, and the message, "It stops & starts" becoming
        // It%20stops%20%26%20starts in the body.
        feedback.findViewById(R.id.submitButton).performClick();
        Intent mail = shadowOf(feedback).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:support@feedback.example?subject=" + Uri.encode(problem.getText().toString())
                + "&body=It%20stops%20%26%20starts", mail.getDataString());
        assertEquals(photo, mail.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("support@feedback.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(problem.getText().toString(), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("It stops & starts", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Opens the add-photo dialog, picks the take-photo entry and returns the next started
     * activity: the capture intent once the camera permission is granted, and null when nothing
     * was started.
     */
    private Intent takePhoto(FeedbackSupport feedback) {
        feedback.findViewById(R.id.addPhoto).performClick();
        clickItem((AlertDialog) ShadowDialog.getLatestDialog(), app.getString(R.string.take_photo));
        return shadowOf(feedback).getNextStartedActivity();
    }

    @Test
    public void aboutShareRateIntroAndHelpOpen() {
        // Each preference click starts one activity, and each check takes the next start off the
        // list, so it reads the start its own click made.
        SettingsActivity.SettingsFragment settings = openSettings();
        Activity activity = settings.getActivity();
        String store = "https://play.google.com/store/apps/details?id=com.calrolix.qrandbarcodescanner";

        settings.findPreference("InfoKey").performClick();
        open(activity, AboutApp.class);

        settings.findPreference("ShareKey").performClick();
        // Share goes through a chooser; the ACTION_SEND inside it has text ending in the store
        // page address.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(store));

        settings.findPreference("GoogleRateKey").performClick();
        // Rating opens the same store page directly with ACTION_VIEW.
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(store, rate.getDataString());

        settings.findPreference("prefEntranceKey").performClick();
        open(activity, MyCustomAppIntro.class);

        settings.findPreference("prefHelpKey").performClick();
        open(activity, Help.class);
    }

    // Starts the activity the app asked for, as the system would.
    private static <T extends Activity> T open(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start;
        // with none left it is null and the next line fails with a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The activity is built from the app's own intent, so its extras reach it.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private SettingsActivity.SettingsFragment openSettings() {
        // setup runs the activity through to resumed; the fragment is then found in the
        // R.id.settings container.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        return (SettingsActivity.SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings);
    }

    // A list entry picked in the preference's dialog takes this path.
    private static void choose(Preference list, String value) {
        // callChangeListener runs the preference's change listener and returns its answer; only
        // true lets the value be set, so a refused value leaves the list as it was, and the cast
        // fails for a preference that is not a ListPreference.
        if (list.callChangeListener(value)) {
            ((ListPreference) list).setValue(value);
        }
    }

    /**
     * Clicks the first entry whose text ends with label, so "Red" would also match an entry "Dark
     * Red" listed before it; the looper is idled so the click's work is done on return, and an
     * AssertionError names the label when nothing matches.
     */
    private static void clickItem(AlertDialog dialog, String label) {
        android.widget.ListView items = dialog.getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (items.getAdapter().getItem(i).toString().endsWith(label)) {
                items.performItemClick(items.getChildAt(i), i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no item " + label);
    }

    /** The gallery's content provider: one picture. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Any query, whatever its Uri, projection or selection, gets the same one-row cursor, so
         * every Uri under the authority reads as IMG_7.jpg.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Like many providers, it has no file path (_data) column.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_display_name"});
            cursor.addRow(new Object[]{"IMG_7.jpg"});
            return cursor;
        }
        /**
         * Every Uri is typed image/jpeg; the writes change nothing, insert giving null and delete
         * and update 0 rows.
         */
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
