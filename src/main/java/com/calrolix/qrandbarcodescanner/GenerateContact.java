/*
 * Activity with a contact form of eight text fields, each with its own clear button, that builds a
 * vCard from the filled fields when the accept menu item is pressed. The card text is sent to
 * ScanResults as a QR_CODE of type CONTACT, with generate set to "true" and scanning set to
 * "false". A banner ad is shown or hidden by the "removeAds" value in the "MyPrefs" preferences,
 * and the ad view follows the activity's pause, resume and destroy.
 */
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
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class GenerateContact extends AppCompatActivity {

    EditText tv_name;
    EditText tv_surname;
    EditText tv_phone;
    EditText tv_email;
    EditText tv_address;
    EditText tv_organization;
    EditText tv_website;
    EditText tv_notes;

    ImageButton ib_clearName;
    ImageButton ib_clearSurname;
    ImageButton ib_clearPhone;
    ImageButton ib_clearEmail;
    ImageButton ib_clearAddress;
    ImageButton ib_clearOrganization;
    ImageButton ib_clearWebsite;
    ImageButton ib_clearNotes;

    /**
     * Filled from the fields only when accept is pressed; they hold no value before that.
     */
    String v_name;
    String v_surname;
    String v_phone;
    String v_email;
    String v_address;
    String v_organization;
    String v_website;
    String v_notes;

    private AdView mAdView;
    String v_removeAds;

    private static SharedPreferences sharedPref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.generate_contact);

        getSupportActionBar().setTitle(Html.fromHtml("<medium>" + getResources().
                getString(R.string.contact_details) + "</medium>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        sharedPref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        v_removeAds = sharedPref.getString("removeAds", "");

        if (v_removeAds != null) {
            // Any stored value containing "true" hides the banner; the default "" loads the ad.
            if (v_removeAds.contains("true")) {
                mAdView.setVisibility(View.GONE);
            } else {
                mAdView.loadAd(adRequest);
            }
        }
        else {
            mAdView.loadAd(adRequest);
        }

        // Every id looked up here must exist in generate_contact, because each field is read
        // unconditionally when accept is pressed.
        tv_name = findViewById(R.id.firstName);
        tv_surname = findViewById(R.id.surname);
        tv_phone = findViewById(R.id.phoneNumber);
        tv_email = findViewById(R.id.email);
        tv_address = findViewById(R.id.address);
        tv_organization = findViewById(R.id.organization);
        tv_website = findViewById(R.id.website);
        tv_notes = findViewById(R.id.notes);

        ib_clearName = findViewById(R.id.firstNameClear);
        ib_clearSurname = findViewById(R.id.surnameClear);
        ib_clearPhone = findViewById(R.id.phoneNumberClear);
        ib_clearEmail = findViewById(R.id.emailClear);
        ib_clearAddress = findViewById(R.id.addressClear);
        ib_clearOrganization = findViewById(R.id.organizationClear);
        ib_clearWebsite = findViewById(R.id.websiteClear);
        ib_clearNotes = findViewById(R.id.notesClear);

        // Opens the form with the scroll view sent to its end and focus on the organization field.
        ScrollView sv = findViewById(R.id.scroll_view);
        sv.fullScroll(View.FOCUS_DOWN);

        tv_organization.requestFocus();
        tv_website.setText("http://");

        ib_clearName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_name.setText("");
            }
        });

        ib_clearSurname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_surname.setText("");
            }
        });

        ib_clearPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_phone.setText("");
            }
        });

        ib_clearEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_email.setText("");
            }
        });

        ib_clearAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_address.setText("");
            }
        });

        ib_clearOrganization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_organization.setText("");
            }
        });

        ib_clearWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the prefix too, so the user must then type a full address.
                tv_website.setText("");
            }
        });

        ib_clearNotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_notes.setText("");
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // accept_menu supplies the R.id.accept item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.accept_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Menu items other than accept fall through, and the method returns false for them, as it
        // also does after accept.
        if (item.getItemId() == R.id.accept) {

            // Text is read as typed; a field holding only spaces is not equal to "" and is written
            // into the card.
            v_name = tv_name.getText().toString();
            v_surname = tv_surname.getText().toString();
            v_address = tv_address.getText().toString();
            v_email = tv_email.getText().toString();
            v_notes = tv_notes.getText().toString();
            v_organization = tv_organization.getText().toString();
            v_phone = tv_phone.getText().toString();
            v_website = tv_website.getText().toString();

            String content = "BEGIN:VCARD\nVERSION:3.0\n";

            // With both names, the N value is name, comma, surname, then a semicolon; with one
            // name, that name alone before the semicolon; with neither, there is no N line.
            if (!v_name.equals("") && !v_surname.equals(""))
                content += "N:" + v_name + "," + v_surname + ";" + "\n";
            else if (!v_name.equals(""))
                content += "N:" + v_name + ";" + "\n";
            else if (!v_surname.equals(""))
                content += "N:" + v_surname + ";" + "\n";

            if (!v_phone.equals("")) {
                content += "TEL:" + v_phone + "\n";
            }

            if (!v_email.equals("")) {
                content += "EMAIL:" + v_email + "\n";
            }

            // The prefilled "http://" alone counts as empty
            if (!v_website.equals("") && !v_website.equals("http://")) {
                content += "URL:" + v_website + "\n";
            }

            if (!v_organization.equals("")) {
                content += "ORG:" + v_organization + "\n";
            }

            if (!v_address.equals("")) {
                content += "ADR:" + v_address + "\n";
            }

            if (!v_notes.equals("")) {
                content += "NOTE:" + v_notes + "\n";
            }

            content += "END:VCARD";

            // All five extras are strings, including generate and scanning, so ScanResults
            // receives "true" and "false" as text.
            Intent intent = new Intent(this, ScanResults.class);
            intent.putExtra("scanText", content);
            intent.putExtra("scanFormat", "QR_CODE");
            intent.putExtra("scanType", "CONTACT");
            intent.putExtra("generate", "true");
            intent.putExtra("scanning", "false");
            startActivity(intent);
        }

        return false;
    }

    /**
     * The up arrow acts as back, closing the form without building a card.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * The ad is paused before the activity pauses and resumed after it resumes in onResume;
     * onDestroy destroys it before the superclass call.
     */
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
