/*
 * Lets the user type text, pick a QR code tab or an other-barcode tab, and hand the text and
 * chosen format to ScanResults to show the generated code. onCreate puts the two fragments into a
 * ViewPager2 behind a TabLayout and slides a custom indicator view as the pages scroll. Swiping is
 * turned off, so pages change only through the tabs. When the accept menu item is pressed,
 * onOptionsItemSelected reads the visible tab's inputs; for other barcodes it first trial-encodes
 * with ZXing and sends any failure to callErrorDialog as a localized message. The banner ad
 * follows the activity lifecycle and is hidden when the stored removeAds preference contains
 * "true".
 */
package com.calrolix.qrandbarcodescanner;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public class GenerateText extends AppCompatActivity {
    EditText tv_textUrl;
    String v_textUrl;
    /**
     * Static, so it outlives this activity instance; every onCreate reassigns it from the private
     * MyPrefs file.
     */
    private static SharedPreferences sharedPref;
    String v_removeAds;
    private AdView mAdView;
    TabLayout mTabs;
    View mIndicator;
    ViewPager2 mViewPager;
    /**
     * Pixel width of one tab, set only after the tab layout has been measured; it stays 0 until
     * then, so scroll callbacks that arrive earlier place the indicator at margin 0.
     */
    private int indicatorWidth;
    Fragment fragmentQrText, fragmentOtherBarcodeText;
    EditText et_generateQRText;
    /**
     * Holds the matrix from the last trial encode in onOptionsItemSelected; ScanResults receives
     * only the text and the format name, not this matrix.
     */
    BitMatrix bitMatrix;
    int width, height;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ChangeLocalization.setLocale(this);
        setContentView(R.layout.generate_text);
        getSupportActionBar().setTitle(Html.fromHtml("<medium>" + getResources().getString(R.string.text) + "</medium>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        sharedPref = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // The empty default means ads are shown unless a value containing "true" has been stored
        // under removeAds.
        v_removeAds = sharedPref.getString("removeAds", "");

        if (v_removeAds != null && v_removeAds.contains("true")) {
            mAdView.setVisibility(View.GONE);
        } else {
            mAdView.loadAd(adRequest);
        }

        mTabs = findViewById(R.id.tab_layout);
        mTabs.setTabTextColors(ContextCompat.getColor(this, R.color.singleViewText), ContextCompat.getColor(this, R.color.white));
        mIndicator = findViewById(R.id.indicator);

        mViewPager =  findViewById(R.id.view_pager);
        // Pages cannot be swiped; only the tabs connected below by TabLayoutMediator change them.
        mViewPager.setUserInputEnabled(false);

        TabFragmentAdapter fragmentAdapter = new TabFragmentAdapter(this);
        fragmentQrText = FragmentQrText.newInstance();
        fragmentOtherBarcodeText = FragmentOtherBarcodeText.newInstance();
        // The order of addFragment calls sets positions 0 and 1, which must match the labels
        // chosen in onConfigureTab and the QR-first check in onOptionsItemSelected.
        fragmentAdapter.addFragment(fragmentQrText, "QR code");
        fragmentAdapter.addFragment(fragmentOtherBarcodeText, "Other codes");
        mViewPager.setAdapter(fragmentAdapter);

        new TabLayoutMediator(mTabs, mViewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                if (position == 0) {
                    tab.setText("QR code");
                } else {
                    tab.setText("Other codes");
                }
            }
        }).attach();

        // Deferred with post because the tab layout has no width until it is laid out; for
        // example, a 1080 px layout with 2 tabs gives a 540 px indicator.
        mTabs.post(new Runnable() {
            @Override
            public void run() {
                indicatorWidth = mTabs.getWidth() / mTabs.getTabCount();

                FrameLayout.LayoutParams indicatorParams = (FrameLayout.LayoutParams) mIndicator.getLayoutParams();
                indicatorParams.width = indicatorWidth;
                mIndicator.setLayoutParams(indicatorParams);
            }
        });

        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)
                        mIndicator.getLayoutParams();
                // Moves the indicator in step with the scroll: position 0 with offset 0.5 and a
                // 540 px indicator gives a left margin of 270 px, and settling on page 1 gives 540
                // px.
                params.leftMargin = (int) ((positionOffset + position) * indicatorWidth);
                mIndicator.setLayoutParams(params);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the accept item is handled here, and the method returns false on every path.
        if (menuItem.getItemId() == R.id.accept) {
            // Whether the QR fragment is resumed decides which tab's fields are read. The views
            // are looked up through the activity, so they must belong to a fragment that is
            // currently in its view hierarchy.
            if (fragmentQrText.isResumed()) {
                EditText editText = findViewById(R.id.generateQRText);
                // On the QR path there is no empty check and no trial encode; the text goes
                // straight to ScanResults.
                String text = editText.getText().toString();

                Intent intent = new Intent(this, ScanResults.class);
                // ScanResults reads these string flags ("true"/"false") by key, and both tabs send
                // the same four keys.
                intent.putExtra("generate", "true");
                intent.putExtra("scanText", text);
                intent.putExtra("scanFormat", "QR_CODE");
                intent.putExtra("scanning", "false");

                startActivity(intent);
            } else {
                EditText editText = findViewById(R.id.generateOtherBarcodeText);
                String text = editText.getText().toString();
                TextView tv = findViewById(R.id.barcodeType);
                String type = tv.getText().toString();

                // Turns the label shown in barcodeType into a BarcodeFormat constant name, so
                // "EAN-13" becomes "EAN_13". A label not listed here stays unchanged and reaches
                // BarcodeFormat.valueOf, which throws IllegalArgumentException for a name that is
                // not a constant.
                switch (type) {
                    case "Aztec":
                        type = "AZTEC";
                        break;
                    case "Code 39":
                        type = "CODE_39";
                        break;
                    case "Code 93":
                        type = "CODE_93";
                        break;
                    case "Code 128":
                        type = "CODE_128";
                        break;
                    case "Data Matrix":
                        type = "DATA_MATRIX";
                        break;
                    case "EAN-8":
                        type = "EAN_8";
                        break;
                    case "EAN-13":
                        type = "EAN_13";
                        break;
                    case "MaxiCode":
                        type = "MAXICODE";
                        break;
                    case "RSS-14":
                        type = "RSS_14";
                        break;
                    case "RSS-Expanded":
                        type = "RSS_EXPANDED";
                        break;
                    case "UPC-A":
                        type = "UPC_A";
                        break;
                    case "UPC-E":
                        type = "UPC_E";
                        break;
                    case "ITF":
                        type = "ITF";
                        break;
                    case "Codabar":
                        type = "CODABAR";
                        break;
                    case "PDF 417":
                        type = "PDF_417";
                        break;
                }

                // Empty text skips encoding and shows the empty-field message instead.
                if (!text.isEmpty()) {
                    // The encode call checks that the text can be encoded in the chosen format
                    // before ScanResults opens; if any of the exceptions caught below is thrown, a
                    // dialog is shown and no activity starts.
                    MultiFormatWriter writer = new MultiFormatWriter();
                    try {
                        Map<EncodeHintType, Object> hintMap = new EnumMap<>(EncodeHintType.class);
                        if (type == "AZTEC") {
                             // Aztec is encoded without the hint map.
                             bitMatrix = writer.encode(text, BarcodeFormat.valueOf(type),
                                     width, height);

                        } else {
                            // UTF-8 text, a one-module quiet zone and the lowest error correction
                            // level L (not for PDF 417, whose writer reads that hint as a number).
                            hintMap.put(EncodeHintType.CHARACTER_SET, "UTF-8");
                            hintMap.put(EncodeHintType.MARGIN, 1);
                            if (!type.equals("PDF_417")) hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
                            bitMatrix = writer.encode(text, BarcodeFormat.valueOf(type),
                                    width, height, hintMap);
                        }

                        Intent intent = new Intent(this, ScanResults.class);
                        intent.putExtra("generate", "true");
                        intent.putExtra("scanText", text);
                        intent.putExtra("scanFormat", type);
                        intent.putExtra("scanning", "false");

                        startActivity(intent);
                    } catch (WriterException e) {
                        e.printStackTrace();
                        callErrorDialog(e.getMessage());
                    } catch (NumberFormatException err) {
                      callErrorDialog(err.getMessage());
                    } catch (IllegalArgumentException err) {
                        // Matches fragments of the writer's English message for each format and
                        // shows a localized string instead. Length errors append the input length,
                        // so a 10-digit EAN-13 entry shows the EAN-13 length message followed by
                        // 10.
                        if (type.contains("EAN_13")) {
                            // Illegal-contents and checksum failures share one message; any other
                            // EAN-13 failure is reported as a length problem.
                            if (err.getMessage().contains("Illegal contents")) {
                                callErrorDialog(getResources().getString(R.string.other_codes_ean_13_error1));
                            } else if (err.getMessage().contains("checksum")) {
                                callErrorDialog(getResources().getString(R.string.other_codes_ean_13_error1));
                            } else {
                                callErrorDialog(getResources().getString(R.string.other_codes_ean_13_error) + text.length());
                            }
                        } else if (type.contains("EAN_8")) {
                            if (err.getMessage().contains("Illegal contents")) {
                                callErrorDialog(getResources().getString(R.string.other_codes_ean_8_error1));
                            } else if (err.getMessage().contains("checksum")) {
                                callErrorDialog(getResources().getString(R.string.other_codes_ean_8_error1));
                            } else {
                                callErrorDialog(getResources().getString(R.string.other_codes_ean_8_error) + text.length());
                            }
                        } else if (type.contains("UPC_A")) {
                            callErrorDialog(getResources().getString(R.string.other_codes_upc_a_error) + text.length());
                        } else if (type.contains("UPC_E")) {
                            if (err.getMessage().contains("Number system")) {
                                callErrorDialog(getResources().getString(R.string.other_codes_upc_e_error1));
                            } else if (err.getMessage().contains("Illegal contents")) {
                                callErrorDialog(getResources().getString(R.string.other_codes_upc_e_error2));
                            } else if (err.getMessage().contains("checksum")) {
                                callErrorDialog(getResources().getString(R.string.other_codes_upc_e_error2));
                            } else {
                                callErrorDialog(getResources().getString(R.string.other_codes_upc_e_error) + text.length());
                            }
                        } else if (type.contains("CODE_39")) {
                            if (err.getMessage().contains("non-encodable")) {
                                // Swaps the library's English prefix for the localized one and
                                // keeps the rest of the message, such as the offending character.
                                callErrorDialog(err.getMessage().replace("Requested content contains a non-encodable character: ",
                                        getResources().getString(R.string.other_codes_code_39_error)));
                            } else {
                                callErrorDialog(getResources().getString(R.string.other_codes_code_39_error1));
                            }
                        } else if (type.contains("CODE_93")) {
                            if (err.getMessage().contains("Requested")) {
                                callErrorDialog(err.getMessage().replace("Requested content contains a non-encodable character: ",
                                        getResources().getString(R.string.other_codes_code_93_error)));
                            } else {
                                callErrorDialog(getResources().getString(R.string.other_codes_code_93_error1));
                            }
                        } else if (type.contains("CODE_128")) {
                            if (err.getMessage().contains("Bad")) {
                                callErrorDialog(getResources().getString(R.string.other_codes_code_128_error));
                            } else {
                                callErrorDialog(getResources().getString(R.string.other_codes_code_128_error1) + text.length());
                            }
                        } else if (type.contains("ITF")) {
                            if (err.getMessage().contains("The length")) {
                                callErrorDialog(getResources().getString(R.string.other_codes_code_itf_error));
                            } else {
                                callErrorDialog(getResources().getString(R.string.other_codes_code_itf_error1) + text.length());
                            }
                        } else if (type.contains("PDF_417")) {
                            callErrorDialog(getResources().getString(R.string.other_codes_code_pdf_417_error));
                        } else if (type.contains("CODABAR")) {
                            if (err.getMessage().contains("Invalid")) {
                                // Same prefix swap as for Code 39, keeping the guard characters
                                // the writer reports.
                                callErrorDialog(err.getMessage().replace("Invalid start/end guards: ",
                                        getResources().getString(R.string.other_codes_code_codabar_error)));
                            } else if (err.getMessage().contains("Cannot")){
                                callErrorDialog(err.getMessage().replace("Cannot encode : '",
                                        getResources().getString(R.string.other_codes_code_codabar_error1)));
                            }
                        } else if (type.contains("DATA_MATRIX")) {
                            if (err.getMessage().contains("empty")) {
                                callErrorDialog(getResources().getString(R.string.other_codes_code_data_matrix_error));
                            } else if (err.getMessage().contains("DATA_MATRIX")) {
                                // Each Data Matrix case keeps the writer's details after the
                                // replaced prefix, such as the format received or the negative
                                // dimensions.
                                callErrorDialog(err.getMessage().replace("Can only encode DATA_MATRIX, but got ",
                                        getResources().getString(R.string.other_codes_code_data_matrix_error1)));
                           } else if (err.getMessage().contains("dimensions")) {
                                callErrorDialog(err.getMessage().replace("Requested dimensions can't be negative: ",
                                        getResources().getString(R.string.other_codes_code_data_matrix_error2)));
                            } else if (err.getMessage().contains("ISO-8859")) {
                                callErrorDialog(getResources().getString(R.string.other_codes_code_data_matrix_error3));
                            }
                        } else if (type.contains("AZTEC")) {
                            // Swaps only the prefix; a message without it is shown unchanged.
                            callErrorDialog(err.getMessage().replace("Can only encode AZTEC, but got ",
                            getResources().getString(R.string.other_codes_code_aztec_error)));
                        }
                    }
                } else {
                    callErrorDialog(getResources().getString(R.string.generate_text_field_is_empty));
                }
            }
        }

        return false;
    }

    /**
     * Shows err_text in a modal AlertDialog whose body is a TextView inside a FrameLayout, so the
     * dialog_margin dimension can pad the top, left and right. The Ok listener is empty because
     * AlertDialog dismisses itself on a button click. The method returns right after show, without
     * waiting for the user.
     */
    public void callErrorDialog(String err_text) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        TextView messageView = new TextView(this);
        messageView.setText(err_text);
        messageView.setTextSize(17);
        messageView.setTextColor(ContextCompat.getColor(GenerateText.this, R.color.singleViewText));
        FrameLayout container = new FrameLayout(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = getResources().getDimensionPixelSize(R.dimen.dialog_margin);
        params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dialog_margin);
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.dialog_margin);
        messageView.setLayoutParams(params);
        container.addView(messageView);
        dialog.setView(container);
        dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton){
            }
        });
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // accept_menu supplies the accept item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.accept_menu, menu);
        return true;
    }

    @Override
    public boolean onSupportNavigateUp(){
        // Goes back first, then explicitly starts MainActivity with generate set to "true".
        onBackPressed();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("generate", "true");
        startActivity(intent);
        return true;
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        if (mAdView != null) {
            // The ad is paused before the superclass call and resumed after it in onResume, so it
            // runs only while the activity is in the foreground.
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
            // Releases the ad view before the superclass tears the activity down.
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
