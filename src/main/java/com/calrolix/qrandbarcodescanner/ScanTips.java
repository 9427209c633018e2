/*
 * Lists four scanning tips in a grid, under a titled action bar and next to a banner ad that the
 * removeAds preference can hide. onCreate turns each tip ID into a one-entry map keyed "ID" and
 * hands the list to ScanTipsAdapter, which picks the text and picture for each ID. The lifecycle
 * overrides keep the AdView paused, resumed and destroyed along with the activity.
 */
package com.calrolix.qrandbarcodescanner;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

public class ScanTips extends AppCompatActivity {

    private AdView mAdView;
    String v_removeAds;
    /**
     * Static, so one reference is shared by every instance and replaced on each onCreate.
     */
    private static SharedPreferences sharedPref;
    ScanTipsAdapter scanTipsAdapter;
    ArrayList<HashMap<String, String>> arraylist;
    /**
     * The order here is the grid order, and each value must match one of the IDs ScanTipsAdapter
     * checks for.
     */
    String[] tipsList = {"TIP1", "TIP2", "TIP3", "TIP4"};
    GridView gridView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called before setContentView so the layout and strings are loaded after the locale call.
        ChangeLocalization.setLocale(this);

        setContentView(R.layout.scan_tips);

        getSupportActionBar().setTitle(Html.fromHtml("<medium>"+getResources().getString(R.string.scanning_tips)+"</medium>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mAdView = findViewById(R.id.adView);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Check for Remove Ads in SharedPrefs
        sharedPref = getApplication().getSharedPreferences(
                "MyPrefs",Context.MODE_PRIVATE);
        v_removeAds = sharedPref.getString("removeAds","");
        // A stored "true" hides the ad view; otherwise, including when the key was never written,
        // the ad loads.
        if (v_removeAds != null && v_removeAds.contains("true")) {
            //code for removing ads
            mAdView.setVisibility(View.GONE);
        }else {
            mAdView.loadAd(adRequest);
        }

        gridView = findViewById(R.id.gridView);

        // Arraylist to store all the result
        arraylist = new ArrayList<>();

        // Add tipsList to items in ScanTipsAdapter
        for (int i = 0; i < tipsList.length; i++) {
            HashMap<String, String> map = new HashMap<>();
            // For "TIP3" this yields the map {ID=TIP3}; the adapter reads only this key.
            map.put("ID",tipsList[i]);
            arraylist.add(map);
        }

        // Pass the results into ScanTipsAdapter
        scanTipsAdapter = new ScanTipsAdapter(ScanTips.this, arraylist);

        // Binds the ScanTipsAdapter to the GridView
        gridView.setAdapter(scanTipsAdapter);

    }

    @Override
    public boolean onSupportNavigateUp(){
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }
}
