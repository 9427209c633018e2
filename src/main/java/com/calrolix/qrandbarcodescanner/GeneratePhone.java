/*
 * Activity that builds the text for a phone-related QR code and hands it to ScanResults for
 * display. The user picks one of three targets (contact number, WhatsApp, Viber) from a dialog
 * backed by MyAdapter. The choice is stored in v_phoneTypeItem and reshapes the form: input type,
 * icon, country code picker and description. When the accept menu item is tapped,
 * onOptionsItemSelected reads the number and, for the two messengers, the country code text,
 * builds a URI string and starts ScanResults with it. A banner ad is shown unless the saved
 * removeAds preference contains "true", and it follows the activity's pause, resume and destroy
 * calls.
 */
package com.calrolix.qrandbarcodescanner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class GeneratePhone extends AppCompatActivity {

    /**
     * Labels of the three targets. Index 0, 1 and 2 must stay in the same order as the icons in
     * MyAdapter.getView and the which checks in the type dialog, and onOptionsItemSelected
     * compares these texts again to choose the URI format.
     */
    private String[] listItemsFirstRow;
    /**
     * Subtitles under each label in the dialog. getView indexes this array by the same position,
     * so it needs at least as many entries as listItemsFirstRow.
     */
    private String[] listItemsSecondRow = {"", "", ""};
    String v_phoneNumber;
    EditText et_phoneNumber;
    ImageButton ib_phoneNumberClear;
    AlertDialog.Builder builder;
    TextView tv_phoneTypeList;
    TextView tv_phoneDescription;
    /**
     * Label of the currently chosen target. onOptionsItemSelected compares this text to pick the
     * format, so onCreate starts it as the contact label.
     */
    String v_phoneTypeItem;
    private AdView mAdView;
    /**
     * Static, so it is shared by every instance of this activity and reassigned on each onCreate.
     */
    private static SharedPreferences sharedPref;
    String v_notes;
    String v_removeAds;
    TextView tv_countryCodesList;
    String v_countryCodesList;
    ImageView iv_phoneTypeIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ChangeLocalization.setLocale(this);

        setContentView(R.layout.generate_phone);
        getSupportActionBar().setTitle(Html.fromHtml("<medium>" + getResources().getString(R.string.phone) + "</medium>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        sharedPref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        v_removeAds = sharedPref.getString("removeAds", "");
        // Any stored value containing "true" hides the banner, while the default empty string
        // loads an ad.
        if (v_removeAds != null && v_removeAds.contains("true")) {
            mAdView.setVisibility(View.GONE);

        } else {
            //Display Ads
            mAdView.loadAd(adRequest);
        }

        // Built in onCreate because it reads string resources through the activity. The first
        // label is localized, but the other two are fixed strings that onOptionsItemSelected
        // matches literally.
        listItemsFirstRow = new String[]{
                getResources().getString(R.string.contact_phone_number),
                "Whatsapp",
                "Viber"};

        et_phoneNumber = findViewById(R.id.phoneNumber);
        ib_phoneNumberClear = findViewById(R.id.phoneNumberClear);
        tv_phoneTypeList = findViewById(R.id.phoneTypeList);
        iv_phoneTypeIcon = findViewById(R.id.phoneTypeIcon);
        tv_countryCodesList = findViewById(R.id.countryCodesList);
        tv_phoneDescription = findViewById(R.id.phoneDescription);
        tv_phoneDescription.setVisibility(View.GONE);

        // The form starts in contact-number mode: the label, the icon and v_phoneTypeItem all
        // match listItemsFirstRow[0].
        tv_phoneTypeList.setText(getResources().getString(R.string.contact_phone_number));
        iv_phoneTypeIcon.setImageResource(R.drawable.ic_baseline_contact_phone_24);
        v_phoneTypeItem = getResources().getString(R.string.contact_phone_number);

        // The country code picker is only used for WhatsApp and Viber, so it stays hidden until
        // one of them is picked.
        tv_countryCodesList.setVisibility(View.GONE);

        ib_phoneNumberClear.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                et_phoneNumber.setText("");
            }
        });

        tv_phoneTypeList.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                builder = new AlertDialog.Builder(GeneratePhone.this);
                // which is the tapped row's position and is used directly as an index into
                // listItemsFirstRow, so the adapter's rows and the array must line up.
                builder.setAdapter(new MyAdapter(), (dialog, which) -> {
                    v_phoneTypeItem = listItemsFirstRow[which];
                    tv_phoneTypeList.setText(v_phoneTypeItem);

                    // Contact mode restores the phone keypad and hides the messenger extras. It
                    // keeps any number already typed.
                    if (which == 0) {
                        et_phoneNumber.setInputType(InputType.TYPE_CLASS_PHONE);
                        tv_countryCodesList.setVisibility(View.GONE);
                        tv_phoneDescription.setVisibility(View.GONE);
                        iv_phoneTypeIcon.setImageResource(R.drawable.ic_baseline_contact_phone_24);
                    }
                    if (which == 1) {
                        // The field is emptied before it switches to digits only, so an earlier
                        // entry such as one with a leading "+" does not carry over. The country
                        // code is taken from tv_countryCodesList instead.
                        et_phoneNumber.setText("");
                        //Number only
                        et_phoneNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
                        tv_countryCodesList.setVisibility(View.VISIBLE);
                        iv_phoneTypeIcon.setImageResource(R.drawable.ic_whatsapp);
                        tv_phoneDescription.setVisibility(View.VISIBLE);
                        tv_phoneDescription.setText(getResources().getString(R.string.phone_descr_whatsapp));
                    }
                    if (which == 2) {
                        et_phoneNumber.setText("");
                        //Number only
                        et_phoneNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
                        tv_countryCodesList.setVisibility(View.VISIBLE);
                        iv_phoneTypeIcon.setImageResource(R.drawable.ic_viber);
                        tv_phoneDescription.setVisibility(View.VISIBLE);
                        tv_phoneDescription.setText(getResources().getString(R.string.phone_descr_viber));
                    }
                });

                builder.setTitle("Phone");
                builder.show();
            }
        });

        tv_countryCodesList.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Opens the country list as a dialog fragment under the tag "dlg1".
                // setCountryPhoneCode, further down, is the method that writes a code into
                // tv_countryCodesList.
                DialogFragmentCountryList dialogFragmentCountryList = new DialogFragmentCountryList();
                dialogFragmentCountryList.show(getSupportFragmentManager(), "dlg1");
            }
        });




    }

    /**
     * Supplies the type dialog's rows from the two label arrays, with each item id equal to its
     * position, so the dialog's which value is also the array index.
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
        public @NonNull
        View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // A recycled row is reused, and only a null convertView inflates a new layout. For the
            // three positions every view is set below, so a reused row shows no stale text or
            // icon.
            if (convertView == null)
                convertView = getLayoutInflater().inflate(R.layout.alert_dialog_list_social, null);


            TextView socialNameFirstRow = convertView.findViewById(R.id.text1);
            socialNameFirstRow.setText(listItemsFirstRow[position]);

            TextView socialNameSecondRow = convertView.findViewById(R.id.text2);
            socialNameSecondRow.setText(listItemsSecondRow[position]);

            // Each position sets the same icon that the dialog handler in onCreate shows for that
            // index.
            if (position == 0) {
                ImageView img = convertView.findViewById(R.id.socialIcon);
                img.setImageResource(R.drawable.ic_baseline_contact_phone_24);
            }

            if (position == 1) {
                ImageView img = convertView.findViewById(R.id.socialIcon);
                img.setImageResource(R.drawable.ic_whatsapp);
            }
            if (position == 2) {
                ImageView img = convertView.findViewById(R.id.socialIcon);
                img.setImageResource(R.drawable.ic_viber);
            }


            return convertView;
        }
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
            String text = null;
            v_phoneNumber = et_phoneNumber.getText().toString();
            // The chosen label decides the format. If it matches none of the three, text stays
            // null and is still passed on as scanText. For number 5550100, the contact branch
            // gives tel:5550100.
            if(v_phoneTypeItem.equals(getResources().getString(R.string.contact_phone_number))){
                text = "tel:" + v_phoneNumber;
            }else if(v_phoneTypeItem.equals("Whatsapp")){
                v_countryCodesList = tv_countryCodesList.getText().toString();
                v_notes = "Whatsapp contact";
                // The country code text is prepended unchanged, so code "+1" and number 5550100
                // give a phone parameter of +15550100.
                text = "http://api.whatsapp.com/send?phone=" + v_countryCodesList + v_phoneNumber;
            }
            else if(v_phoneTypeItem.equals("Viber")){
                v_countryCodesList = tv_countryCodesList.getText().toString();
                // Viber gets the code with every "+" removed, so "+1" and 5550100 give
                // number=15550100.
                text = "viber://add?number="+ v_countryCodesList.replace("+","") + v_phoneNumber;
                v_notes = "Viber contact";
            }
            // ScanResults receives the built text marked as a generated QR code rather than a
            // scan, along with the current note.
            Intent i = new Intent(this, ScanResults.class);
            i.putExtra("scanText", text);
            i.putExtra("scanFormat", "QR_CODE");
            i.putExtra("scanType", "URL");
            i.putExtra("generate","true");
            i.putExtra("scanning","false");
            i.putExtra("scanNotes",v_notes);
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
        // The ad view is paused before the superclass, resumed after it and destroyed before it.
        // The null checks skip these calls when no ad view was assigned.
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

    public void setCountryPhoneCode(String countryCode) {
        // A null or empty code leaves the previous country code text in place.
        if (countryCode != null && countryCode.length() >0){
            tv_countryCodesList.setText(countryCode);
        }

    }
}
