/*
 * Shows every barcode format the app lists in a grid, below a titled action bar and a banner ad
 * that the removeAds preference can hide. onCreate wraps each format ID in a one-entry map keyed
 * "ID" and passes the list to SupportedFormatAdapter, which decides each cell's name, image and
 * supported icon. The lifecycle overrides pause, resume and destroy the AdView along with the
 * activity.
 */
package com.calrolix.qrandbarcodescanner;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;

public class SupportedFormats extends AppCompatActivity {

    private AdView mAdView;
    String v_removeAds;
    /**
     * Static, so one reference is shared across instances and reassigned in each onCreate.
     */
    private static SharedPreferences sharedPref;
    SupportedFormatAdapter supportedFormatAdapter;
    ArrayList<HashMap<String, String>> arraylist;
    /**
     * Twenty IDs whose order is the grid order; each must match a check in
     * SupportedFormatAdapter.getView, or its cell shows the raw ID as the title.
     */
    String[] barList = {"QR_CODE", "MODEL_1_QR", "MICRO_QR", "AZTEC", "DATA_MATRIX", "CODABAR", "CODE_128", "CODE_39", "CODE_93", "EAN_8", "EAN_5", "EAN_13", "ITF", "ISBN", "PDF_417", "MICRO_PDF417", "UPC_A", "UPC_E", "RSS_14", "RSS_EXPANDED"};
    GridView gridView;
    ListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView, so the layout and title are loaded after the locale call.
        ChangeLocalization.setLocale(this);

        setContentView(R.layout.supported_formats);

        getSupportActionBar().setTitle(Html.fromHtml("<medium>"+getResources().getString(R.string.supported_codes)+"</medium>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mAdView = findViewById(R.id.adView);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Check for Remove Ads in SharedPrefs
        sharedPref = getApplication().getSharedPreferences(
                "MyPrefs",Context.MODE_PRIVATE);
        v_removeAds = sharedPref.getString("removeAds","");
        // A stored value containing "true" hides the banner; a missing key yields the empty
        // default, and the ad loads.
        if (v_removeAds != null && v_removeAds.contains("true")) {
            //code for removing ads
        mAdView.setVisibility(View.GONE);
        }else {
            mAdView.loadAd(adRequest);
        }

        gridView = findViewById(R.id.gridView);

        // Arraylist to store all the result
        arraylist = new ArrayList<>();

        // Add barList to items in SupportedFormatAdapter
        for (int i = 0; i < barList.length; i++) {
            HashMap<String, String> map = new HashMap<>();
            // E.g. "EAN_8" becomes {ID=EAN_8}; the adapter looks only at this key.
            map.put("ID",barList[i]);
            arraylist.add(map);
        }

        // Pass the results into SupportedFormatAdapter
        supportedFormatAdapter = new SupportedFormatAdapter(SupportedFormats.this, arraylist);

        // Binds the SupportedFormatAdapter to the GridView
        gridView.setAdapter(supportedFormatAdapter);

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
