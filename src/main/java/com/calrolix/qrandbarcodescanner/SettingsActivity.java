/*
 * Shows the app's settings screen, keeps each choice as a string in the "MyPrefs"
 * shared-preferences file, and sells a one-time in-app product that removes the banner ad.
 * onCreate connects the billing client, shows or hides the ad, and attaches SettingsFragment. The
 * fragment fills each preference from "MyPrefs" and installs listeners that write changes back.
 * The activity and the nested fragment share three static fields: sharedPref, billingClient and
 * mSkuDetailsMap. A purchase needs an order of steps: the billing connection must succeed and
 * querySkuDetails must fill the map before the no-ads click can start the flow, and
 * onPurchasesUpdated then stores removeAds "true" so later onCreate calls hide the ad.
 */
package com.calrolix.qrandbarcodescanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceDataStore;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreference;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.kizitonwose.colorpreferencecompat.ColorPreferenceCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements PurchasesUpdatedListener because setupBillingClient registers this activity as the
 * billing client's listener, so every purchase result, including those started from
 * SettingsFragment, arrives in onPurchasesUpdated.
 */
public class SettingsActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    String v_old_language;
    /**
     * Static so the static nested SettingsFragment can use it. onCreate assigns it before the
     * fragment transaction runs, and the fragment later reassigns it to the same "MyPrefs" file.
     */
    private static SharedPreferences sharedPref;
    private static PreferenceDataStore mPreferenceDataStore;
    private static PreferenceManager mPreferenceManager;

    /**
     * Public and static so SettingsFragment's no-ads click can launch the billing flow. Each
     * onCreate replaces it with a newly built client.
     */
    public static BillingClient billingClient;
    /**
     * Maps a product ID to its SkuDetails. querySkuDetails fills it asynchronously, and the no-ads
     * click reads the "purchase_ad_switch_off" entry from it.
     */
    public static Map<String, SkuDetails> mSkuDetailsMap = new HashMap<>();

    /**
     * Starts as "NONE" and is overwritten with the order ID of each matching purchase in
     * onPurchasesUpdated.
     */
    String v_orderID = "NONE";
    /**
     * Holds the "removeAds" string from "MyPrefs". Only the exact value "true" hides the banner.
     */
    String v_remove_ads = "false";

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the layout is inflated only after this call.
        ChangeLocalization.setLocale(SettingsActivity.this);
        setContentView(R.layout.settings_activity);
        //Set activity title
        getSupportActionBar().setTitle(Html.fromHtml("<medium>"+getResources().getString(R.string.activity_settings)+"</medium>"));

        // Starts the asynchronous connection first, so the product details may already be cached
        // by the time the user taps the no-ads preference.
        setupBillingClient();
        //Ads - Start code

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        sharedPref = this.getSharedPreferences("MyPrefs",MODE_PRIVATE);
        // A missing key reads as the empty string, so a fresh install counts as not purchased and
        // the ad is loaded.
        v_remove_ads = sharedPref.getString("removeAds","");

        // Example: once onPurchasesUpdated has stored "true", the next launch of this screen sets
        // the AdView to GONE and never requests an ad. Any other value, including "", loads one.
        if (v_remove_ads.equals("true"))
        {
            //Remove Ads means visibility.gone
            mAdView.setVisibility(View.GONE);
        }
        else
        {
            //Show ads
            mAdView.loadAd(adRequest);
        }
        //Ads - End code

        v_old_language = sharedPref.getString("language","");

        // Only on a first start: after recreation the fragment manager restores the existing
        // SettingsFragment, and replacing it again would create a second instance.
        if (savedInstanceState == null) {

            getSupportFragmentManager().beginTransaction()

                    .replace(R.id.settings, new SettingsFragment()).commit();
        }
        // With the up arrow enabled, a tap on it reaches onSupportNavigateUp below.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * this is the method to pair with the ID's that you provided on Google Play Console.
     */
    private void querySkuDetails() {
        // Asks the billing service for the details of the single in-app product
        // "purchase_ad_switch_off". Call it only after the connection reports OK, which
        // setupBillingClient ensures.
        SkuDetailsParams.Builder skuDetailsParams = SkuDetailsParams.newBuilder();
        List<String> skuList = new ArrayList<>();
        skuList.add("purchase_ad_switch_off");

        skuDetailsParams.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(skuDetailsParams.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        // Process the result.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            // Runs only for an OK response. For any other response the map is left
                            // as it was.
                            for (SkuDetails skuDetails : skuDetailsList) {
                                // Keyed by SKU, so a repeated query overwrites the earlier entry
                                // instead of adding a duplicate.
                                mSkuDetailsMap.put(skuDetails.getSku(), skuDetails);
                            }
                        }
                    }
                });
    }

    /**
     * Called when purchases are updated.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // Handles only an OK response with a non-null list. An OK response with a null list falls
        // through to the generic message at the final else branch.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // Skips purchases that are pending or are for another product. Pending purchases
                // are allowed by enablePendingPurchases, and only a completed purchase of
                // "purchase_ad_switch_off" grants the ad removal.
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED
                        || !purchase.getSkus().contains("purchase_ad_switch_off")) {
                    continue;
                }
                Toast.makeText(this, getResources().getString(R.string.billing_text_5), Toast.LENGTH_SHORT).show();
                // The purchase is acknowledged before the flag is saved. The acknowledgement call
                // is asynchronous, so the flag is written without waiting for its result.
                handlePurchase(purchase);
                v_orderID = purchase.getOrderId();

                //Here we need to store value inside Pref
                SharedPreferences.Editor editor = sharedPref.edit();
                // apply() writes asynchronously. Later reads in this process already see the new
                // value, which is what onCreate checks to hide the ad.
                editor.putString("removeAds","true");
                editor.apply();

                // Opens MainActivity for each matching purchase. This activity stays on the back
                // stack because nothing here finishes it.
                Intent intent = new Intent(SettingsActivity.this,MainActivity.class);
                startActivity(intent);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // The user closed the purchase dialog, so nothing is stored.
            Toast.makeText(this, getResources().getString(R.string.billing_text_4), Toast.LENGTH_SHORT).show();
        } else {
            // Covers every other response code, and also OK with a null purchase list.
            Toast.makeText(this, getResources().getString(R.string.billing_text_3), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Acknowledges a completed purchase that hasn't been acknowledged yet.
     */
    private void handlePurchase(Purchase purchase) {
        // Acknowledges only completed purchases. The listener declared here is the one passed
        // below, and its callback does nothing with the result.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {

                }
            };

            // Checks the acknowledged state first, so a purchase that is reported again is not
            // acknowledged a second time.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            }
        }
    }

    /**
     * Logs the response code of a consume call. The switch only breaks on OK, so no code path acts
     * on the result.
     */
    final ConsumeResponseListener onConsumeListener = new ConsumeResponseListener() {
        @Override
        public void onConsumeResponse(BillingResult billingResult, String s) {
            Log.d("TAG", "Consume response -> " + billingResult.getResponseCode());
            switch (billingResult.getResponseCode()) {
                case BillingClient.BillingResponseCode.OK:
                    break;
            }
        }
    };

    /**
     * Shows billing_text_2 when an acknowledgement response arrives. Inside handlePurchase, the
     * local variable with the same name takes precedence over this field.
     */
    AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
            Toast.makeText(SettingsActivity.this, getResources().getString(R.string.billing_text_2), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Initializes the billing client and connects to the billing service.
     */
    private void setupBillingClient() {

        // Builds the client with this activity as the purchase listener and enables pending
        // purchases, then starts the asynchronous connection to the billing service.
        billingClient = BillingClient.newBuilder(this)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // The product details are queried only after a successful setup. A failed setup
                // leaves mSkuDetailsMap as it was.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    //Call query details
                    querySkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // When the service disconnects, only a message is shown. Nothing here reconnects.
                Toast.makeText(SettingsActivity.this, getResources().getString(R.string.billing_text_1), Toast.LENGTH_SHORT).show();
            }
        });
    }

    //Changes the language at runtime and restarts the main screen
    public static void setLocale(Context context, String lang) { // i passed language from preferences
        // Switches the app's Resources to the given language code, then replaces the calling
        // activity with MainActivity. The context must be an Activity, because it is cast to one
        // to call finish.
        Locale locale = new Locale(lang);
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.setLocale(new Locale(lang));
        // Pushes the changed configuration into this Resources object, so strings loaded from it
        // afterwards use the new locale.
        res.updateConfiguration(conf, dm);
        Intent refresh = new Intent(context, MainActivity.class);
        ((Activity) context).finish();
        // Starting the new activity after finish still works, because finish only schedules the
        // activity's removal.
        context.startActivity(refresh);
    }

    //Share button
    public static void shareApp(Context context) {

        // Builds a plain-text share message from the share_descr string plus the store link, and
        // lets the user choose the target app.
        String shareBody = null;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String version = pInfo.versionName;
            shareBody = context.getResources().getString(R.string.share_descr)+"https://play.google.com/store/apps/details?id=com.calrolix.qrandbarcodescanner";
        } catch (PackageManager.NameNotFoundException e) {
        }

        // ACTION_SEND with text/plain is offered to any app that accepts shared text. Wrapping the
        // intent in createChooser shows the picker every time.
        Intent Sharingintent = new Intent(Intent.ACTION_SEND);
        Sharingintent.setType("text/plain");
        Sharingintent.putExtra(Intent.EXTRA_SUBJECT, "Query from android app");
        Sharingintent.putExtra(android.content.Intent.EXTRA_TEXT,shareBody);
        context.startActivity(Intent.createChooser(Sharingintent, context.getString(R.string.choose_app_share)));
    }

    //Rate Us
    public static void openGooglePlay(Context context) {
        // ACTION_VIEW on an https URI opens whichever app handles store links, or a browser.
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.calrolix.qrandbarcodescanner");
        context.startActivity(new Intent(Intent.ACTION_VIEW,uri));
    }

    /**
     * Static nested fragment, so it cannot reach the activity's instance fields. It uses the
     * activity's static fields and the activity returned by getActivity() instead.
     */
    public static class SettingsFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState,
                                        String rootKey) {
            // Inflates the preference tree first. Every findPreference call below searches that
            // tree and returns null for a key it does not contain.
            setPreferencesFromResource(R.xml.root_preferences, rootKey);

            // get the preference, via its key value
            PreferenceCategory generateSettingsPref = findPreference("prefCatGenerateSettings");
            // These keys must exist in root_preferences: the lookups are dereferenced below, so a
            // missing key throws a NullPointerException during screen creation.
            PreferenceCategory scanSettingsPref = findPreference("prefCatScanSettings");
            PreferenceCategory aboutUsPref = findPreference("prefCatAboutUsSettings");
            PreferenceCategory bannerAdsPref = findPreference("prefCatBannerAdsSettings");
            PreferenceCategory printSettingsPref = findPreference("prefCatPrintSettings");
            PreferenceCategory helpAndFeedbackPref = findPreference("prefHelpAndFeedBack");

            //find preferences by its key
            Preference aboutAppPref = findPreference("InfoKey");
            // The click listener on this preference starts the purchase flow, and this is the only
            // place in the file where that flow begins.
            Preference noAdsVersionPref = (Preference)findPreference("noAdsVersion");
            Preference helpPref = findPreference("prefHelpKey");
            Preference feedbackPref = findPreference("prefFeedbackKey");
            Preference entrancePref = findPreference("prefEntranceKey");
            Preference sharePref = findPreference("ShareKey");
            Preference rateUsPref = findPreference("GoogleRateKey");

            ColorPreferenceCompat colorPrintBarcodePref = findPreference("printBarcodeColor");
            ColorPreferenceCompat colorPrintTextPref = findPreference("printTextColor");

            ListPreference LangKeyPref = findPreference("LanguageKey");
            ListPreference cameraPref = findPreference("CameraKey");
            ListPreference lstSearchEngine = findPreference("SearchEngineKey");

            SwitchPreference nightMode = findPreference("night_mode");
            SwitchPreference autoSaveHistory = findPreference("autoSaveScanHistory");
            SwitchPreference autoScanHistory = findPreference("autoOpenWebsites");
            SwitchPreference autoCopy = findPreference("autoCopyToBuffer");
            SwitchPreference scanWithSound = findPreference("scanWithSound");
            SwitchPreference scanWithVibrate = findPreference("scanWithVibration");
            SwitchPreference autoSaveGenerateHistory = findPreference("autoSaveGenerateHistory");
            SwitchPreference printWithoutText = findPreference("printWithoutText");
            SwitchPreference continuousScanning = findPreference("continuousScanning");
            SwitchPreference duplicatesOnOff = findPreference("duplicatesOnOff");

            // Icons are set in code with AppCompatResources, which can also load vector drawables
            // on older platform versions.
            noAdsVersionPref.setIcon(AppCompatResources.getDrawable
                    (getActivity(), R.drawable.ic_no_ads));

            autoSaveHistory.setIcon(AppCompatResources.getDrawable
                    (getActivity(), R.drawable.ic_baseline_save_alt_24));
            autoScanHistory.setIcon(AppCompatResources.getDrawable
                    (getActivity(), R.drawable.ic_baseline_open_in_new_24));
            autoCopy.setIcon(AppCompatResources.getDrawable
                    (getActivity(), R.drawable.ic_baseline_content_copy_settings_24));
            scanWithSound.setIcon(AppCompatResources.getDrawable
                    (getActivity(), R.drawable.ic_baseline_volume_up_24));
            scanWithVibrate.setIcon(AppCompatResources.getDrawable
                    (getActivity(), R.drawable.ic_baseline_vibration_24));

            lstSearchEngine.setIcon(AppCompatResources.getDrawable
                    (getActivity(), R.drawable.ic_baseline_search_24_settings));

            //Replace default layout with our custom layout.
            generateSettingsPref.setLayoutResource(R.layout.preference_generate_settings);
            // Each category gets its own header layout instead of the default category title.
            scanSettingsPref.setLayoutResource(R.layout.preference_scan_settings);
            aboutUsPref.setLayoutResource(R.layout.preference_about_us);
            bannerAdsPref.setLayoutResource(R.layout.preference_banner_ads);
            printSettingsPref.setLayoutResource(R.layout.preference_print_settings);
            helpAndFeedbackPref.setLayoutResource(R.layout.preference_help_settings);

            //select default setting value
            if (LangKeyPref != null) {
                // Shows the language saved in "MyPrefs" as the selected entry. With no saved
                // language the value is "", which may match no entry.
                sharedPref = getActivity().getSharedPreferences("MyPrefs",MODE_PRIVATE);
                LangKeyPref.setValue(sharedPref.getString("language",""));
            }

            // Reserves the icon space only on API 26 and above.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LangKeyPref.setIconSpaceReserved(true);
            }

            //set language icon on change language button
            LangKeyPref.setIcon(AppCompatResources.getDrawable
                    (getActivity(), R.drawable.ic_baseline_language_24));

            //Change language - from pref combo box
            LangKeyPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // Saves the chosen code to "language" before calling setLocale, because
                    // setLocale finishes this activity. Example: picking an entry whose value is
                    // "de" stores "de", switches the Resources to that locale and reopens
                    // MainActivity.
                    String strLang = (String) newValue;
                    sharedPref = getActivity().getSharedPreferences("MyPrefs",MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString("language",strLang);
                    editor.apply();
                    setLocale(getActivity(),strLang);

                    return true;
                }

            });

            //select default value for select camera
            String strCamera = sharedPref.getString("camera","");
            // Any stored value other than "front", including a missing key, selects the back
            // camera.
            if(strCamera.equals("front"))
            {
                cameraPref.setValue("front");
            }
            else
            {
                cameraPref.setValue("back");
            }

            //camera combo box
            cameraPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // Saves the new list value under "camera". Returning true lets the list show
                    // the new choice.
                    String strCamera = (String) newValue;
                    sharedPref = getActivity().getSharedPreferences("MyPrefs",MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString("camera",strCamera);
                    editor.apply();

                    return true;
                }
            });

            //select default value for search engine
            String strCurrVal = sharedPref.getString("searchEngine","");
            // An empty or missing "searchEngine" value defaults the list to "Google". That default
            // is only shown, not stored, until the user picks an entry.
            if(strCurrVal.equals(""))
            {
                lstSearchEngine.setValue("Google");
            }
            else
            {
                lstSearchEngine.setValue(sharedPref.getString("searchEngine",""));
            }

            //search engine change value from list
            lstSearchEngine.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // Saves the chosen engine string as it appears in the list's values. Other
                    // parts of the app compare against these exact strings.
                    String strSrcEngine = (String) newValue;

                    sharedPref = getActivity().getSharedPreferences("MyPrefs",MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString("searchEngine",strSrcEngine);
                    editor.apply();

                    return true;
                }
            });

            // set night mode icon resource
            nightMode.setIcon(AppCompatResources.getDrawable(getActivity(), R.drawable.ic_baseline_nights_stay_24));

            //select default value
            sharedPref = getActivity().getSharedPreferences("MyPrefs",MODE_PRIVATE);

            // Only the exact string "true" checks the switch. A missing key reads as "" and leaves
            // night mode off.
            String strTheme = sharedPref.getString("nightMode","");
            if(strTheme.equals("true"))
            {
                nightMode.setChecked(true);
            }
            else
            {
                nightMode.setChecked(false);
            }

            nightMode.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {

                    // onPreferenceChange runs before the switch takes its new state, so
                    // isChecked() still returns the old state and newValue is not read. Example:
                    // the switch is off, the user taps it, isChecked() is false, the else branch
                    // sets night mode on and stores "true", and returning true lets the switch
                    // turn on.
                    if(nightMode.isChecked())
                    {
                        // setDefaultNightMode sets the mode for the whole app, not only this
                        // screen. The stored string keeps the choice after a restart.
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putString("nightMode","false");
                        editor.apply();
                    }
                    else
                    {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putString("nightMode","true");
                        editor.apply();
                    }

                    return true;
                }
            });

            //select default value for auto save scan history
            String sAutoSave = sharedPref.getString("autoSaveScanHistory","");
            // The switches below follow the same pattern: they are seeded from "MyPrefs", where
            // only "true" means on.
            if(sAutoSave.equals("true"))
            {
                autoSaveHistory.setChecked(true);
            }
            else
            {
                autoSaveHistory.setChecked(false);
            }

            //call onchange
            autoSaveHistory.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    SharedPreferences.Editor editor = sharedPref.edit();

                    // Stores the inverse of the current checked state, which is the state the
                    // switch is about to take, for the same reason as the night-mode listener.
                    if(autoSaveHistory.isChecked())
                    {
                        editor.putString("autoSaveScanHistory","false");
                    }
                    else
                    {
                        editor.putString("autoSaveScanHistory","true");
                    }

                    editor.apply();
                    return true;
                }
            });

            //auto open websites
            //select default value
            String autoScanFromHistory = sharedPref.getString("autoOpenWebsites","");
            // Reads "autoOpenWebsites", although the field it sets is named autoScanHistory. The
            // key in the lookup and here is what links them.
            if(autoScanFromHistory.equals("true"))
            {
                autoScanHistory.setChecked(true);
            }
            else
            {
                autoScanHistory.setChecked(false);
            }

            //call onchange
            autoScanHistory.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    SharedPreferences.Editor editor = sharedPref.edit();

                    // Checked before the change, so "false" is written when the user turns the
                    // option off, and "true" when they turn it on.
                    if(autoScanHistory.isChecked())
                    {
                        editor.putString("autoOpenWebsites","false");
                    }
                    else
                    {
                        editor.putString("autoOpenWebsites","true");
                    }

                    editor.apply();

                    return true;
                }
            });

            //auto copy to buffer?
            //select default value
            String autoCopyBuffer = sharedPref.getString("autoCopyToBuffer","");
            // A missing "autoCopyToBuffer" value leaves the switch off.
            if(autoCopyBuffer.equals("true"))
            {
                autoCopy.setChecked(true);
            }
            else
            {
                autoCopy.setChecked(false);
            }

            //call onchange
            autoCopy.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    SharedPreferences.Editor editor = sharedPref.edit();

                    // Writes the opposite of the current state, so the stored string matches what
                    // the switch shows after returning true.
                    if(autoCopy.isChecked())
                    {
                        editor.putString("autoCopyToBuffer","false");
                    }
                    else
                    {
                        editor.putString("autoCopyToBuffer","true");
                    }

                    editor.apply();
                    return true;
                }
            });

            //scan with sound
            //select default value
            String sSound = sharedPref.getString("scanWithSound","");
            // Sound is off unless "scanWithSound" holds exactly "true".
            if(sSound.equals("true"))
            {
                scanWithSound.setChecked(true);
            }
            else
            {
                scanWithSound.setChecked(false);
            }
            //call onchange
            scanWithSound.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    SharedPreferences.Editor editor = sharedPref.edit();

                    // Old state on, so "false" is stored. Old state off, so "true" is stored.
                    if(scanWithSound.isChecked())
                    {
                        editor.putString("scanWithSound","false");
                    }
                    else
                    {
                        editor.putString("scanWithSound","true");
                    }

                    editor.apply();
                    return true;
                }
            });

            //scan with vibration
            //select default value
            String sVibrate = sharedPref.getString("scanWithVibration","");
            // The value is stored under "scanWithVibration", while the switch is found by the same
            // key.
            if(sVibrate.equals("true"))
            {
                scanWithVibrate.setChecked(true);
            }
            else
            {
                scanWithVibrate.setChecked(false);
            }
            //call onchange
            scanWithVibrate.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    SharedPreferences.Editor editor = sharedPref.edit();

                    // Uses the same inversion as the other switches. If the stored string and the
                    // switch ever disagree, the next tap writes the inverse of what the switch
                    // shows, not of what is stored.
                    if(scanWithVibrate.isChecked())
                    {
                        editor.putString("scanWithVibration","false");
                    }
                    else
                    {
                        editor.putString("scanWithVibration","true");
                    }
                    editor.apply();

                    return true;
                }
            });

            //Auto Save Generate History
            //select default value
            String autoSaveGenHis = sharedPref.getString("autoSaveGenerateHistory","");
            // Seeds the switch for saving generated codes to history. It is off unless "true" is
            // stored.
            if(autoSaveGenHis.equals("true"))
            {
                autoSaveGenerateHistory.setChecked(true);
            }
            else
            {
                autoSaveGenerateHistory.setChecked(false);
            }

            //call onchange
            autoSaveGenerateHistory.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    SharedPreferences.Editor editor = sharedPref.edit();

                    // isChecked() reports the pre-tap state, so the stored string flips to the
                    // state the switch is about to take.
                    if(autoSaveGenerateHistory.isChecked())
                    {
                        editor.putString("autoSaveGenerateHistory","false");
                    }
                    else
                    {
                        editor.putString("autoSaveGenerateHistory","true");
                    }

                    editor.apply();
                    return true;
                }
            });

            //print barcode image without text
            //select default value
            String printBarcodeWithoutText = sharedPref.getString("printWithoutText","");
            // "printWithoutText" set to "true" means the barcode is printed without its text. Any
            // other value leaves the switch off.
            if(printBarcodeWithoutText.equals("true"))
            {
                printWithoutText.setChecked(true);
            }
            else
            {
                printWithoutText.setChecked(false);
            }
            //call onchange
            printWithoutText.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    SharedPreferences.Editor editor = sharedPref.edit();

                    // Writes the post-tap state as a string, following the same old-state
                    // inversion.
                    if(printWithoutText.isChecked())
                    {
                        editor.putString("printWithoutText","false");
                    }
                    else
                    {
                        editor.putString("printWithoutText","true");
                    }

                    editor.apply();
                    return true;
                }
            });

            //continuous scanning
            //select default value
            String sContinuousScanning = sharedPref.getString("continuousScanning","");
            // Continuous scanning is off unless "continuousScanning" holds exactly "true".
            if(sContinuousScanning.equals("true"))
            {
                continuousScanning.setChecked(true);
            }
            else
            {
                continuousScanning.setChecked(false);
            }
            //call onchange
            continuousScanning.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    SharedPreferences.Editor editor = sharedPref.edit();

                    // Stores the inverted old state. Returning true lets the switch flip to match.
                    if(continuousScanning.isChecked())
                    {
                        editor.putString("continuousScanning","false");
                    }
                    else
                    {
                        editor.putString("continuousScanning","true");
                    }

                    editor.apply();
                    return true;
                }
            });

            //duplicates on/off
            //select default value
            String sDupAllow = sharedPref.getString("duplicatesOnOff","");
            // Seeds "duplicatesOnOff" the same way: only "true" turns the switch on.
            if(sDupAllow.equals("true"))
            {
                duplicatesOnOff.setChecked(true);
            }
            else
            {
                duplicatesOnOff.setChecked(false);
            }
            //call onchange
            duplicatesOnOff.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    SharedPreferences.Editor editor = sharedPref.edit();

                    // Last of the mirrored switches. Like the others, it never reads newValue and
                    // relies on isChecked() still returning the old state.
                    if(duplicatesOnOff.isChecked())
                    {
                        editor.putString("duplicatesOnOff","false");
                    }
                    else
                    {
                        editor.putString("duplicatesOnOff","true");
                    }

                    editor.apply();
                    return true;
                }
            });

            //Link with the help
            helpPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(@NonNull Preference preference) {
                    // Returning false marks the click as not consumed, so the preference
                    // framework's own click handling still runs after the Help screen is started.
                    Intent j = new Intent(getActivity(),Help.class);
                    getActivity().startActivity(j);
                    return false;
                }
            });

            //Link with the feedback activity - feedbackPref
            feedbackPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(@NonNull Preference preference) {
                    Intent j = new Intent(getActivity(),FeedbackSupport.class);
                    getActivity().startActivity(j);
                    return false;
                }
            });

            //Settings - entrancePref opens the app intro
            entrancePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(@NonNull Preference preference) {
                    // Started from the fragment and returns true, so the click counts as handled
                    // and no further click handling runs.
                    Intent myIntent = new Intent(getActivity(), MyCustomAppIntro.class);
                    startActivity(myIntent);
                    return true;
                }
            });

            //about app pref
            aboutAppPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(@NonNull Preference preference) {
                    Intent j = new Intent(getActivity(),AboutApp.class);
                    getActivity().startActivity(j);
                    return false;
                }
            });

            //share pref
            sharePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(@NonNull Preference preference) {
                    // getActivity() supplies an Activity context for startActivity.
                    shareApp(getActivity());
                    return false;
                }
            });

            //Open Google Play to rate us
            rateUsPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(@NonNull Preference preference) {
                    // Opens the store page through the same static helper the activity exposes.
                    openGooglePlay(getActivity());
                    return false;
                }
            });

            //No for Ads
            noAdsVersionPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Reads the product details cached by querySkuDetails. They are present only
                    // if the billing connection succeeded and the query has returned.
                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(mSkuDetailsMap.get("purchase_ad_switch_off")).build();

                    Log.d("TAG", "Consume response -> " + billingFlowParams);

                    // The result is not read here. The outcome of the purchase is delivered to the
                    // activity's onPurchasesUpdated, because the client was built with the
                    // activity as its listener.
                    BillingResult responseCode = billingClient.launchBillingFlow(getActivity(), billingFlowParams);

                    return true;
                }
            });
        }
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        // Treats the action-bar up arrow like the back button, which finishes this screen and
        // returns to the previous one.
        onBackPressed();
        return true;
    }

    @Override
    public void onPause()
    {
        // Pauses the banner before the activity pauses. The null check covers a layout without the
        // adView id, where findViewById returns null.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume()
    {
        // Resumes the banner after the activity has resumed, mirroring the order used in onPause.
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy()
    {
        // Destroys the banner before the activity is torn down, so the ad view stops its work
        // together with the screen.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
