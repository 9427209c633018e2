/*
 * Checks the settings rules case by case from tables: each switch mirrors and writes its MyPrefs
 * string, each list shows its stored value or a default, the language comes from storage or from
 * the system, and some billing answers change nothing. Each row is one case, and its key or values
 * label the assertions so a failure names the row.
 */
package com.calrolix.qrandbarcodescanner;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.ListPreference;
import androidx.preference.SwitchPreference;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences myPrefs = app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    /**
     * Captured at construction, before the test changes it; the language test sets the JVM default
     * locale, a static setting, so it is put back after each test.
     */
    private final Locale systemLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(systemLocale);
    }

    @Test
    public void eachSwitchShowsAndWritesItsMyPrefsValue() {
        // switch key -> the MyPrefs key its readers use
        String[][] switches = {
                {"autoSaveScanHistory", "autoSaveScanHistory"}, {"autoOpenWebsites", "autoOpenWebsites"},
                {"autoCopyToBuffer", "autoCopyToBuffer"}, {"scanWithSound", "scanWithSound"},
                {"scanWithVibration", "scanWithVibration"}, {"autoSaveGenerateHistory", "autoSaveGenerateHistory"},
                {"printWithoutText", "printWithoutText"}, {"continuousScanning", "continuousScanning"},
                {"duplicatesOnOff", "duplicatesOnOff"}};
        SharedPreferences.Editor stored = myPrefs.edit();
        // Keys starting with "auto" are stored as "true" and the rest as "false", so a switch that
        // ignored its stored value would show the wrong state in one group or the other.
        for (String[] s : switches) {
            stored.putString(s[1], s[1].startsWith("auto") ? "true" : "false");
        }
        stored.apply();
        SettingsActivity.SettingsFragment settings = openSettings();
        for (String[] s : switches) {
            SwitchPreference pref = settings.findPreference(s[0]);
            // Example: scanWithSound is stored "false", shows unchecked, one click writes "true"
            // and a second writes "false" back.
            boolean before = s[1].startsWith("auto");
            assertEquals(s[0], before, pref.isChecked());
            pref.performClick();
            assertEquals(s[0], String.valueOf(!before), myPrefs.getString(s[1], ""));
            pref.performClick();
            assertEquals(s[0], String.valueOf(before), myPrefs.getString(s[1], ""));
        }
    }

    @Test
    public void eachListShowsItsMyPrefsValueOrItsDefault() {
        // stored camera, stored engine -> shown camera, shown engine
        String[][] cases = {{"", "", "back", "Google"}, {"front", "Yahoo", "front", "Yahoo"}, {"side", "Esosia", "back", "Esosia"}};
        for (String[] c : cases) {
            // Each row overwrites both keys before a new settings screen is built, so nothing
            // carries over from the row before.
            myPrefs.edit().putString("camera", c[0]).putString("searchEngine", c[1]).apply();
            SettingsActivity.SettingsFragment settings = openSettings();
            assertEquals(c[2], ((ListPreference) settings.findPreference("CameraKey")).getValue());
            assertEquals(c[3], ((ListPreference) settings.findPreference("SearchEngineKey")).getValue());
        }
    }

    @Test
    public void languageIsTheStoredOneElseASupportedSystemLanguage() {
        // stored, system -> applied, stored after, a string in it
        String[][] cases = {
                {"ru", "en", "ru", "ru", "Сканер"}, {"az", "ru", "az", "az", "Skan"},
                {"", "az", "az", "az", "Skan"}, {"", "en", "en", "en", "Scan"}, {"", "ru", "ru", "ru", "Сканер"},
                {"", "de", "", "", "Scan"}};
        for (String[] c : cases) {
            // setLocale stores the language it applies, so each row writes its own stored value
            // first or the previous row's would leak in.
            myPrefs.edit().putString("language", c[0]).apply();
            Locale.setDefault(new Locale(c[1]));
            // The locale and string checks read the application's resources, so setLocale is
            // expected to have updated them.
            ChangeLocalization.setLocale(app);
            String label = c[0] + "/" + c[1];
            assertEquals(label, c[2], app.getResources().getConfiguration().locale.getLanguage());
            assertEquals(label, c[3], myPrefs.getString("language", ""));
            assertEquals(label, c[4], app.getString(R.string.title_home));
        }
    }

    @Test
    public void onlyAPaidRemoveAdsPurchaseRemovesTheAds() throws Exception {
        // store answer code, purchased product, purchase state -> toast
        Object[][] answers = {
                {0, "purchase_ad_switch_off", 4, null}, // pending
                {0, "another_product", 0, null},
                {1, null, 0, app.getString(R.string.billing_text_4)}, // user cancelled
                {6, null, 0, app.getString(R.string.billing_text_3)}}; // error
        // One activity answers every row, and no row may store removeAds.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        for (Object[] a : answers) {
            // Clearing the toasts makes a null expectation mean this answer showed none.
            ShadowToast.reset();
            // A row without a product passes null as the purchase list.
            List<Purchase> purchases = null;
            if (a[1] != null) {
                purchases = Collections.singletonList(new Purchase("{\"productId\":\"" + a[1] + "\",\"purchaseState\":" + a[2]
                        + ",\"purchaseToken\":\"token\",\"acknowledged\":true}", "signature"));
            }
            settings.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode((int) a[0]).build(), purchases);
            ShadowLooper.idleMainLooper();
            assertEquals(a[1] + "/" + a[0], a[3], ShadowToast.getTextOfLatestToast());
            assertEquals("", myPrefs.getString("removeAds", ""));
        }
    }

    private SettingsActivity.SettingsFragment openSettings() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        return (SettingsActivity.SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings);
    }
}
