package com.calrolix.qrandbarcodescanner;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class GenerateUrl extends AppCompatActivity {
    EditText tv_textUrl;
    String v_textUrl;
    private static SharedPreferences sharedPref;
    String v_removeAds;
    private AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChangeLocalization.setLocale(this);
        setContentView(R.layout.generate_url);
        getSupportActionBar().setTitle(Html.fromHtml("<medium>" + getResources().getString(R.string.website) + "</medium>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        sharedPref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        v_removeAds = sharedPref.getString("removeAds", "");

        if (v_removeAds != null && v_removeAds.contains("true")) {
            mAdView.setVisibility(View.GONE);
        } else {
            mAdView.loadAd(adRequest);
        }

        tv_textUrl = findViewById(R.id.urlText);
        // The prefix is set and focus is requested so the user can type straight after it.
        tv_textUrl.setText("http://");
        tv_textUrl.requestFocus();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.accept_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.accept) {
            // The field is not validated: whatever it holds, even just the prefix, is sent.
            v_textUrl = tv_textUrl.getText().toString();

            Intent intent = new Intent(this, ScanResults.class);
            intent.putExtra("scanText", v_textUrl);
            intent.putExtra("scanFormat", "QR_CODE");
            // Unlike the text screen, this marks the content as a URL for ScanResults.
            intent.putExtra("scanType", "URL");
            intent.putExtra("generate", "true");
            intent.putExtra("scanning", "false");

            startActivity(intent);
        }

        return false;
    }

    @Override
    public boolean onSupportNavigateUp(){
        // Plain back navigation, without restarting MainActivity as GenerateText does.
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
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
