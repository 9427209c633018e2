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

import androidx.appcompat.app.AppCompatActivity;

import com.calrolix.qrandbarcodescanner.databinding.GenerateLocationBinding;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Screen that reads a latitude and a longitude and opens ScanResults to build a QR code with the
 * text "geo:latitude,longitude", tagged with scanType "GEO".
 */
public class GenerateLocation extends AppCompatActivity {
    private GenerateLocationBinding binding;
    EditText et_latitude, et_longtitude;
    ImageButton ib_latitudeClear, ib_longtitudeClear;
    String v_latitude, v_longtitude;
    private static SharedPreferences sharedPref;
    String v_removeAds;
    private AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChangeLocalization.setLocale(this);
        binding = GenerateLocationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().setTitle(Html.fromHtml("<medium>" + getResources().getString(R.string.location) + "</medium>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mAdView = binding.adView;

        AdRequest adRequest = new AdRequest.Builder().build();

        sharedPref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        v_removeAds = sharedPref.getString("removeAds", "");

        // Same rule as the other forms: ads are hidden only when "removeAds" contains "true".
        if (v_removeAds != null && v_removeAds.contains("true")) {
            mAdView.setVisibility(View.GONE);
        } else {
            mAdView.loadAd(adRequest);
        }

        et_latitude = binding.latitude;
        et_longtitude = binding.longtitude;
        ib_latitudeClear = binding.latitudeClear;
        ib_longtitudeClear = binding.longtitudeClear;
        et_latitude.requestFocus();

        // when the corresponding ImageButton is clicked, the corresponding edit text is cleared
        ib_latitudeClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_latitude.setText("");
            }
        });
        ib_longtitudeClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_longtitude.setText("");
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.accept_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.accept) {
            v_latitude = et_latitude.getText().toString().trim();
            v_longtitude = et_longtitude.getText().toString().trim();

            // An empty field is marked like the required fields of the event form, and nothing is
            // generated until both are filled.
            if (v_latitude.equals("")) {
                et_latitude.setError(getResources().getString(R.string.required_field_error));
                et_latitude.setBackgroundResource(R.drawable.edittest_rounded_red);
            } else {
                et_latitude.setBackgroundResource(R.drawable.edittext_rounded);
            }
            if (v_longtitude.equals("")) {
                et_longtitude.setError(getResources().getString(R.string.required_field_error));
                et_longtitude.setBackgroundResource(R.drawable.edittest_rounded_red);
            } else {
                et_longtitude.setBackgroundResource(R.drawable.edittext_rounded);
            }

            if (!v_latitude.equals("") && !v_longtitude.equals("")) {
                // For example 40.4093 and 49.8671 give "geo:40.4093,49.8671"; ScanResults removes
                // the prefix again to show and map the coordinates.
                Intent intent = new Intent(this, ScanResults.class);
                intent.putExtra("scanText", "geo:" + v_latitude + "," + v_longtitude);
                intent.putExtra("scanFormat", "QR_CODE");
                intent.putExtra("scanType", "GEO");
                intent.putExtra("generate", "true");
                intent.putExtra("scanning", "false");

                startActivity(intent);
            }
        }

        // Always returns false, whether or not the accept item was handled.
        return false;
    }

    @Override
    public boolean onSupportNavigateUp(){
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
