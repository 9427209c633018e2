/*
 * Collects a network name, encryption type and password, then hands a Wi-Fi QR payload to
 * ScanResults for display. onCreate wires the views, shows or hides the banner ad based on the
 * "removeAds" preference, and starts the type field at "WPA/WPA2". Tapping the type field opens a
 * picker built on MyAdapter; the chosen label is written back into that field, and the password
 * field is hidden when the type is "-". The accept menu item reads all three fields, rejects short
 * passwords for encrypted types, and otherwise builds the payload and starts ScanResults. The ad
 * view is paused, resumed and destroyed in step with the activity lifecycle.
 */
package com.calrolix.qrandbarcodescanner;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class GenerateWifi extends AppCompatActivity {

    AlertDialog.Builder builder;

    /**
     * Parallel to listItemsSecondRow: index i in both arrays describes the same option, so both
     * must keep the same length and order. MyAdapter takes its count from this array alone.
     */
    private String[] listItemsFirstRow = {"WPA/WPA2", "WEP", "-"};
    private String[] listItemsSecondRow = {"Wi-Fi Protected Access", "Wired Equivalent Privacy", "No password"};

    EditText tv_wifiName;
    TextView tv_wifiType;
    EditText tv_wifiPassword;
    ImageButton ib_wifiNameClear;
    ImageButton ib_wifiPasswordClear;
    /**
     * These values are copied out of the views. The accept handler rereads v_wifiType from
     * tv_wifiType instead of trusting what the picker stored.
     */
    String v_removeAds;
    String v_wifiName;
    String v_wifiType;
    String v_wifiPassword;

    private AdView mAdView;
    /**
     * Static, so every instance shares it, and each onCreate reassigns it.
     */
    private static SharedPreferences sharedPref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChangeLocalization.setLocale(GenerateWifi.this);
        setContentView(R.layout.generate_wifi);

        getSupportActionBar().setTitle(Html.fromHtml("<medium>Wi-Fi</medium>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        sharedPref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        v_removeAds = sharedPref.getString("removeAds", "");

        // A missing key yields "" and loads the ad. Any stored value containing "true" hides the
        // banner instead.
        if(v_removeAds !=null && v_removeAds.contains("true")){
            mAdView.setVisibility(View.GONE);
        }else{
            mAdView.loadAd(adRequest);
        }

        tv_wifiName = findViewById(R.id.wifiName);
        tv_wifiType = findViewById(R.id.wifiType);
        tv_wifiPassword = findViewById(R.id.wifiPassword);
        ib_wifiNameClear = findViewById(R.id.wifiNameClear);
        ib_wifiPasswordClear = findViewById(R.id.wifiPasswordClear);
        tv_wifiName.requestFocus();
        // This matches the first picker entry, so accepting without opening the picker produces a
        // WPA payload.
        tv_wifiType.setText("WPA/WPA2");

        tv_wifiType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                builder = new AlertDialog.Builder(GenerateWifi.this);

                // The index is a MyAdapter position, which is the same as an index into
                // listItemsFirstRow.
                builder.setAdapter(new MyAdapter(), (dialog, index) -> {
                    v_wifiType = listItemsFirstRow[index];
                    tv_wifiType.setText(v_wifiType);

                    // "-" means an open network. The password is cleared, not just hidden, so text
                    // typed earlier cannot reach the payload or trip the length check.
                    if(v_wifiType.equals("-")) {
                        tv_wifiPassword.setText("");
                        tv_wifiPassword.setVisibility(View.GONE);
                        ib_wifiPasswordClear.setVisibility(View.GONE);

                    }else{
                        tv_wifiPassword.setVisibility(View.VISIBLE);
                        ib_wifiPasswordClear.setVisibility(View.VISIBLE);
                    }

                });

                builder.setTitle("Wi-Fi encryption types");
                builder.show();

            }
        });

        ib_wifiNameClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_wifiName.setText("");
            }
        });

        ib_wifiPasswordClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_wifiPassword.setText("");
            }
        });

    }

    /**
     * Each row shows the short label in text1 and its description in text2, both taken from the
     * same index.
     */
    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return listItemsFirstRow.length;
        }

        @Override
        public Object getItem(int position) {
            return listItemsFirstRow[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // A recycled convertView is reused as is. A new row is inflated only when none is
            // given, and with no parent, so the row root's layout params are not resolved against
            // a parent.
            if (v == null) {
                LayoutInflater inflater = getLayoutInflater();

                v = inflater.inflate(R.layout.alert_dialog_list, null);
            }

            TextView text1 = v.findViewById(R.id.text1);
            text1.setText(listItemsFirstRow[position]);
            TextView text2 = v.findViewById(R.id.text2);
            text2.setText(listItemsSecondRow[position]);

            return v;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.accept_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        if (itemId == R.id.accept) {
            AlertDialog.Builder builder;
            v_wifiName = tv_wifiName.getText().toString();
            v_wifiType = tv_wifiType.getText().toString();
            v_wifiPassword = tv_wifiPassword.getText().toString();

            // The length check applies to every type except "-". For example, "WEP" with password
            // "abc" (3 characters) shows the error dialog and generates nothing, while "-" with an
            // empty password proceeds.
            if (v_wifiPassword.length() < 8 && !v_wifiType.equals("-")) {
                builder = new AlertDialog.Builder(this);
                TextView errorText = new TextView(this);
                errorText.setText(getResources().getString(R.string.wifi_err_text));
                errorText.setTextSize(17);
                errorText.setTextColor(ContextCompat.getColor(this, R.color.singleViewText));
                FrameLayout container = new FrameLayout(this);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                );
                params.topMargin = getResources().getDimensionPixelSize(R.dimen.dialog_margin);
                params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dialog_margin);
                params.rightMargin = getResources().getDimensionPixelSize(R.dimen.dialog_margin);
                errorText.setLayoutParams(params);
                container.addView(errorText);
                builder.setView(container);
                // The empty listener only gives the button a label. The click dismisses the dialog
                // and leaves the form untouched for editing.
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
                builder.show();

            }else{
                // "WEP" passes through unchanged. Only "-" and "WPA/WPA2" are rewritten before the
                // payload is built.
                if(v_wifiType.equals("-")){
                    v_wifiType = "";
                }
                // "WPA/WPA2" is the display name of the security code "WPA" that readers know.
                if(v_wifiType.equals("WPA/WPA2")){
                    v_wifiType = "WPA";
                }

                // Builds the standard Wi-Fi QR payload. For example, name "Home", type "WPA/WPA2"
                // and password "secret12" give "WIFI:S:Home;T:WPA;P:secret12;;". With no
                // password it becomes "WIFI:S:Home;T:;P:;;". A "\", ";", "," or ":" in the name or
                // password gets a "\" before it.
                String wifiText = "WIFI:S:" + v_wifiName.replaceAll("([\\\\;,:])", "\\\\$1") + ";T:" + v_wifiType
                        + ";P:" + v_wifiPassword.replaceAll("([\\\\;,:])", "\\\\$1") + ";;";

                Intent scanResultsIntent = new Intent(GenerateWifi.this, ScanResults.class);
                // The flags below are passed as the strings "true" and "false", not as booleans,
                // so the receiving screen must read them with getStringExtra.
                scanResultsIntent.putExtra("scanText", wifiText);
                scanResultsIntent.putExtra("scanFormat", "QR_CODE");
                scanResultsIntent.putExtra("scanType", "URL");
                scanResultsIntent.putExtra("generate", "true");
                scanResultsIntent.putExtra("scanning", "false");
                startActivity(scanResultsIntent);
            }

        }
        // False is returned for every item, accept included, even after the item has been handled.
        return false;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onPause() {
        // The ad is paused even when the banner was hidden in onCreate, since mAdView is still
        // assigned.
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
        // The ad view is released before the activity's own teardown runs.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

}
