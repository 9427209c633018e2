/*
 * Shows the help menu in the locale ChangeLocalization picks, with a banner ad whose visibility
 * follows the shared "removeAds" preference. onCreate sets the locale, inflates the binding, sets
 * the action bar title and up arrow, and decides the banner. It then gives each of the three rows
 * a listener that starts its screen. The lifecycle methods pass pause, resume and destroy on to
 * the banner.
 */
package com.calrolix.qrandbarcodescanner;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calrolix.qrandbarcodescanner.databinding.HelpBinding;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Help screen: its three rows open the scanning tips, the scanning problems and the supported
 * formats screens, with the same ad rule as the other info screens.
 */
public class Help extends AppCompatActivity {

    private HelpBinding binding;
    private AdView mAdView;
    String v_removeAds;
    /**
     * Static, so it outlives each Help instance; every onCreate reassigns it from the application
     * context and reads the same "MyPrefs" file the form screens read.
     */
    private static SharedPreferences sharedPref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the layout is inflated so the rows and the title use the chosen language.
        ChangeLocalization.setLocale(this);

        binding = HelpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getSupportActionBar().setTitle(Html.fromHtml("<medium>"+getResources().getString(R.string.help_screen_title)+"</medium>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mAdView = binding.adView;

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Check for Remove Ads in SharedPrefs
        sharedPref = getApplication().getSharedPreferences(
                "MyPrefs", Context.MODE_PRIVATE);
        // A missing key gives "", which does not contain "true", so the banner loads; a stored
        // value containing "true" hides it and sends no ad request.
        v_removeAds = sharedPref.getString("removeAds","");
        if (v_removeAds != null && v_removeAds.contains("true")) {
            //code for removing ads
            mAdView.setVisibility(View.GONE);
        }else {
            mAdView.loadAd(adRequest);
        }

        binding.linearLayoutScanAdvices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Help.this, ScanTips.class);
                startActivity(intent);
            }
        });

        binding.linearLayoutScanDoesntWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Help.this, ScanProblemsInfo.class);
                startActivity(intent);
            }
        });

        binding.linearLayoutSupportedCodes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Help.this, SupportedFormats.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp(){
        // The up arrow acts as back, so it returns to whichever screen started Help rather than to
        // a fixed parent.
        onBackPressed();
        return true;
    }

    @Override
    public void onPause() {
        // The banner pauses before super.onPause and resumes after super.onResume, so it runs only
        // while the activity is in the foreground.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // The ad is destroyed before super.onDestroy, so it is released while the activity still
        // exists.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
