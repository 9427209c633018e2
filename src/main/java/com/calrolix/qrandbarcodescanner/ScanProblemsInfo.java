/*
 * Shows a fixed scanning-problems screen with an up arrow and a banner ad that the stored
 * removeAds preference can hide. onCreate sets the layout and title, reads the "MyPrefs"
 * preferences, then either hides the ad view or loads an ad into it. The pause, resume and destroy
 * callbacks pass the activity lifecycle on to the same AdView.
 */
package com.calrolix.qrandbarcodescanner;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ScanProblemsInfo extends AppCompatActivity {

    private AdView mAdView;
    String v_removeAds;
    private SharedPreferences sharedPref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.scan_problems_info);

        getSupportActionBar().setTitle(Html.fromHtml("<medium>"+getResources().getString(R.string.scanning_problems)+"</medium>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mAdView = findViewById(R.id.adView);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Check for Remove Ads in SharedPrefs
        sharedPref = getApplication().getSharedPreferences(
                "MyPrefs",Context.MODE_PRIVATE);
        v_removeAds = sharedPref.getString("removeAds","");
        // Any stored value containing "true" hides the banner; a missing key returns the empty
        // default, so the ad request is loaded instead.
        if (v_removeAds != null && v_removeAds.contains("true")) {
            //code for removing ads
            mAdView.setVisibility(View.GONE);
        }else {
            mAdView.loadAd(adRequest);
        }

    }

    @Override
    public boolean onSupportNavigateUp(){
        // Up behaves exactly like Back; returning true reports the navigation as handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onPause() {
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
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
