/*
 * Hosts the bottom-navigation screens. onCreate applies the saved night mode and locale before
 * inflating the layout, sets up the banner ad, and links the action bar and bottom bar to the
 * navigation controller. The intent extras "generate" and "history" choose the starting tab. On
 * the first run, onResume seeds default settings and opens the intro, using the preferences object
 * that onCreate loaded. The ad view is paused, resumed and destroyed along with the activity.
 */
package com.calrolix.qrandbarcodescanner;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.calrolix.qrandbarcodescanner.databinding.ActivityMainBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    private ActivityMainBinding binding;

    private DecoratedBarcodeView barcodeScannerView;
    private CaptureManager capture;

    private AdView mAdView;

    /**
     * Static, so it is shared by every instance; onResume reads it and relies on onCreate having
     * set it first.
     */
    private static SharedPreferences sharedPref;
    String v_generate = "false";
    String v_history = "false";
    String v_removeAds;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sharedPref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        String v_nightMode = sharedPref.getString("nightMode","");
        // Night mode is forced only when the stored string contains "true"; a missing key reads as
        // empty and leaves the default mode unchanged.
        if (v_nightMode != null && v_nightMode.contains("true"))
        {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }

        // Called before the layout is inflated and the content view is set.
        ChangeLocalization.setLocale(MainActivity.this);

        binding = ActivityMainBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        // Runs after setContentView, because it searches the window's view tree for the title.
        centerTitle();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        v_removeAds = sharedPref.getString("removeAds","");
        // Ads load unless removeAds contains "true"; otherwise the view is hidden and takes no
        // space.
        if(v_removeAds == null || !v_removeAds.contains("true")){
            mAdView.loadAd(adRequest);
        }
        else {
            mAdView.setVisibility(View.GONE);
        }

        BottomNavigationView navView = findViewById(R.id.nav_view);

        List<String> testDeviceIds = Collections.singletonList("00000000-0000-0000-0000-000000000000");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(testDeviceIds)
                        .build();
        MobileAds.setRequestConfiguration(configuration);


        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_home, R.id.navigation_dashboard, R.id.navigation_notifications)
                .build();
        // The controller belongs to the nav host fragment in the inflated layout, so this must
        // follow setContentView.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(binding.navView, navController);

        //generate barcode section
        Intent intent = getIntent();
        v_generate = intent.getStringExtra("generate");
        v_history = intent.getStringExtra("history");
        // Both checks run, so when both extras are "true" the history tab wins because it is
        // selected last.
        if(v_generate != null)
            if(v_generate.equals("true")){
                binding.navView.setSelectedItemId(R.id.navigation_dashboard);
            }
        if(v_history != null)
            if(v_history.equals("true")){
                binding.navView.setSelectedItemId(R.id.navigation_notifications);
            }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.action_bar_menu,menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Opens SettingsActivity for the settings item; false is returned in every case.
        if(item.getItemId()==R.id.settings)
        {
            Intent intent=new Intent(this,SettingsActivity.class);
            startActivity(intent);
        }
        return false;
    }
    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves the same as the back button.
        onBackPressed();
        return true;
    }


    /** Called when leaving the activity */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }


        // firstrun defaults to true when absent, so the defaults and the intro run once, until the
        // stored preferences are cleared. The flag is cleared before the intro starts.
        if (sharedPref.getBoolean("firstrun", true)) {
            sharedPref.edit().putBoolean("firstrun", false).apply();
            sharedPref.edit().putString("autoSaveScanHistory", "true").apply();
            sharedPref.edit().putString("autoSaveGenerateHistory", "true").apply();
            sharedPref.edit().putString("camera", "back").apply();
            sharedPref.edit().putString("duplicatesOnOff", "true").apply();
            sharedPref.edit().putString("searchEngine", "Google").apply();

            // The print colours go to the default preferences file, not to MyPrefs.
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            sharedPreferences.edit().putInt("printBarcodeColor", Color.BLACK).apply();
            sharedPreferences.edit().putInt("printTextColor",Color.BLACK).apply();

            Intent intent = new Intent(MainActivity.this, MyCustomAppIntro.class);
            startActivity(intent);

        }

    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Finds the toolbar title by its text and widens it to the full bar.
     */
    private void centerTitle() {
        ArrayList<View> textViews = new ArrayList<>();

        getWindow().getDecorView().findViewsWithText(textViews, getTitle(), View.FIND_VIEWS_WITH_TEXT);

        // With one match, that view is used. With several, the first one whose parent is a Toolbar
        // is used, and if none qualifies nothing changes.
        if(textViews.size()>0){
            AppCompatTextView appCompatTextView = null;
            if(textViews.size()==1){
                appCompatTextView = (AppCompatTextView) textViews.get(0);
            }else{
                for(View v : textViews){
                    if(v.getParent() instanceof Toolbar){
                        appCompatTextView = (AppCompatTextView) v;
                        break;
                    }
                }
            }

            if(appCompatTextView != null){
                ViewGroup.LayoutParams params = appCompatTextView.getLayoutParams();
                // Full width lets the gravity-based alignment place the text across the whole bar
                // rather than within a box only as wide as the text.
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                appCompatTextView.setLayoutParams(params);
                appCompatTextView.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
            }
        }

    }

}
