/*
 * Activity that joins a phone number and a message into an SMSTO text and opens ScanResults to
 * show it as a generated QR code. Each field has its own clear button, and the banner ad follows
 * the same removeAds preference check and lifecycle handling as GeneratePhone.
 */
package com.calrolix.qrandbarcodescanner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class GenerateSMS extends AppCompatActivity{

    EditText et_smsPhoneNumber;
    ImageButton ib_smsPhoneNumberClear;
    ImageButton ib_smsMessageClear;
    EditText et_smsMessage;
    String v_smsPhoneNumber;
    String v_smsMessage;
    private AdView mAdView;
    String v_removeAds;
    private static SharedPreferences sharedPref;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.generate_sms);
        ChangeLocalization.setLocale(this);
        getSupportActionBar().setTitle(Html.fromHtml("<medium>SMS</medium>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        // Any stored removeAds value containing "true" hides the banner. A missing value defaults
        // to empty, so an ad is loaded.
        sharedPref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        v_removeAds = sharedPref.getString("removeAds", "");
        if (v_removeAds != null && v_removeAds.contains("true")) {
            mAdView.setVisibility(View.GONE);

        } else {
            //Display Ads
            mAdView.loadAd(adRequest);
        }

        et_smsPhoneNumber = findViewById(R.id.smsPhoneNumber);
        et_smsMessage = findViewById(R.id.smsMessage);
        ib_smsPhoneNumberClear = findViewById(R.id.smsPhoneNumberClear);
        ib_smsMessageClear = findViewById(R.id.smsMessageClear);

        // Each clear button empties only its own field and leaves the other one as it is.
        ib_smsPhoneNumberClear.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                et_smsPhoneNumber.setText("");
            }
        });
        ib_smsMessageClear.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                et_smsMessage.setText("");
            }
        });


        super.onCreate(savedInstanceState);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.accept_menu, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.accept) {
            v_smsPhoneNumber = et_smsPhoneNumber.getText().toString();
            v_smsMessage = et_smsMessage.getText().toString();
            // The fields are joined with colons without any escaping, so number 5550100 and
            // message Hi give SMSTO:5550100:Hi. Two empty fields still produce both separators,
            // giving SMSTO::.
            String text ="SMSTO:"+v_smsPhoneNumber+":"+v_smsMessage;
            // Carries the same extras as the phone screen except scanNotes. The text is marked as
            // generated, not scanned, and tagged as a QR_CODE of type URL.
            Intent i = new Intent(this, ScanResults.class);
            i.putExtra("scanText",text);
            i.putExtra("scanFormat","QR_CODE");
            i.putExtra("scanType","URL");
            i.putExtra("generate","true");
            i.putExtra("scanning","false");
            startActivity(i);

        }
        return false;
    }
    @Override
    public boolean onSupportNavigateUp() {

        onBackPressed();
        return true;
    }


    // Ads
    @Override
    public void onPause() {
        // The ad view is paused before the superclass here, resumed after it in onResume and
        // destroyed before it in onDestroy. Each call is skipped when mAdView is null.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    // Ads
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    // Ads
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }


}
