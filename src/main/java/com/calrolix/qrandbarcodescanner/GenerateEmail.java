package com.calrolix.qrandbarcodescanner;

import android.app.Activity;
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

/**
 * Screen that turns an address, subject and message into a MATMSG text for ScanResults to encode.
 * No field is checked, so empty input still produces every key.
 */
public class GenerateEmail extends AppCompatActivity {
    private AdView mAdView;
    EditText et_mailAddress, et_mailMessage, et_mailSubject;
    ImageButton ib_mailAddressClear, ib_mailMessageClear, ib_mailSubjectClear;
    String v_mailAddress, v_mailSubject, v_mailMessage, v_removeAds;
    private static SharedPreferences sharedPref;

    /**
     * The method overrides onCreate method, that is called at the launch of the activity
     * It handles localization, ad display and it locates the edit text fields and ImageButtons and sets their listeners
     *
     * @param savedInstanceState - the saved instance of the activity
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // it changes the app language according to user's choice
        ChangeLocalization.setLocale(GenerateEmail.this);
        // the corresponding layout is inflated
        setContentView(R.layout.generate_email);
        // the name of the type of code being generated is displayed on the action bar
        String title = getResources().getString(R.string.contact_email);
        // Html.fromHtml drops the unknown medium tag, so the title shows only the resource text.
        // Any markup inside that text would still be interpreted.
        getSupportActionBar().setTitle(Html.fromHtml("<medium>" + title + "</medium>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // it sets like visible or invisible the ad displayed at the bottom of the screen
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        sharedPref = getSharedPreferences("MyPrefs", Activity.MODE_PRIVATE);
        v_removeAds = sharedPref.getString("removeAds", "");
        // Ads load unless the stored value contains "true". A missing key yields the empty
        // default, so ads show until the flag is saved.
        if (v_removeAds == null || !v_removeAds.contains("true"))
            mAdView.loadAd(adRequest);
        else
            mAdView.setVisibility(View.GONE);
        // edit text fields are located inside the layout
        et_mailAddress = findViewById(R.id.mailAddress);
        et_mailSubject = findViewById(R.id.mailSubject);
        et_mailMessage = findViewById(R.id.mailMessage);
        // ImageButton elements are located inside the layout
        ib_mailAddressClear = findViewById(R.id.mailAddressClear);
        ib_mailSubjectClear = findViewById(R.id.mailSubjectClear);
        ib_mailMessageClear = findViewById(R.id.mailMessageClear);
        super.onCreate(savedInstanceState);
        // when the corresponding ImageButton is clicked, the corresponding edit text is cleared
        ib_mailAddressClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_mailAddress.setText("");
            }
        });
        // when the corresponding ImageButton is clicked, the corresponding edit text is cleared
        ib_mailSubjectClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_mailSubject.setText("");
            }
        });
        // when the corresponding ImageButton is clicked, the corresponding edit text is cleared
        ib_mailMessageClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_mailMessage.setText("");
            }
        });
    }

    /**
     * The method overrides onCreateOptionsMenu method, and it sets the menu that is used on this activity
     *
     * @param menu - the menu
     * @return true - returns true so the menu to be displayed
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.accept_menu, menu);
        return true;
    }

    /**
     * The method overrides onOptionsItemSelected method, that defines what happens when User clicks the accept button
     * The method generates the text that is used for representing the current information in QR/Bar Code
     * After clicking the accept button, ScanResults activity is opened, and the generated text is given to the activity
     *
     * @param item - the item of the menu
     * @return false - it always returns false
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) { // used for checking the item selected
        if (item.getItemId() == R.id.accept) {
            // saves the text from each edit text
            v_mailAddress = et_mailAddress.getText().toString();
            v_mailSubject = et_mailSubject.getText().toString();
            // A "\", ";" or ":" in a field gets a "\" before it, the rest is inserted unchanged.
            // For example, address "x", subject "Hi" and body "Yo" give
            // "MATMSG:TO:x;SUB:Hi;BODY:Yo;;". An empty subject leaves "SUB:;" in place.
            v_mailMessage = et_mailMessage.getText().toString();
            // prepares the string that is necessary for generating the QR/Bar code
            String scanTextEmail = "MATMSG:"
                    + "TO:" + v_mailAddress.replaceAll("([\\\\;:])", "\\\\$1") + ";"
                    + "SUB:" + v_mailSubject.replaceAll("([\\\\;:])", "\\\\$1") + ";"
                    + "BODY:" + v_mailMessage.replaceAll("([\\\\;:])", "\\\\$1") + ";;";
            // opens the ScanResults activity and sends the necessary information
            Intent intent = new Intent(GenerateEmail.this, ScanResults.class);
            intent.putExtra("scanText", scanTextEmail);
            intent.putExtra("scanFormat", "QR_CODE");
            intent.putExtra("scanType", "EMAIL");
            // These flags are Strings, not booleans, so the receiver has to read them with
            // getStringExtra and compare the text.
            intent.putExtra("generate", "true");
            intent.putExtra("scanning", "false");
            startActivity(intent);
        }
        // Returning false leaves every other item, including the up arrow, to AppCompatActivity,
        // which then calls onSupportNavigateUp.
        return false;
    }

    /**
     * The method overrides onSupportNavigateUp method, so clicking the back button of the action bar acts like the back key
     *
     * @return true - it returns true
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        // The ad is paused before the superclass call here and resumed after it in onResume, so it
        // runs only while the activity is in the foreground. The null check covers an ad view that
        // was never assigned.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // The ad is released before the activity is torn down. The null check matches the one in
        // onPause and onResume.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
