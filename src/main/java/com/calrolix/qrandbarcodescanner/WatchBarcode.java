/*
 * Shows one scanned or generated code as a barcode image with its text, and lets the user share,
 * print or save that image. onCreate reads the content, format name, notes and labels from the
 * launching Intent, then picks a type label and an encoding size. createBarcode then encodes the
 * text with ZXing, recolors its black modules with a color from default preferences, and puts the
 * result into the image view and the bitmap field. onResume runs createBarcode again, so the image
 * and text colors follow the stored preferences whenever the screen returns. The menu handlers
 * reuse that image, while ad removal and the print choice come from the private "MyPrefs" store.
 */
package com.calrolix.qrandbarcodescanner;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.preference.PreferenceManager;
import androidx.print.PrintHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

public class WatchBarcode extends AppCompatActivity {
    String v_scanText;
    String v_scanFormat;
    String v_scanNotes;
    ImageView iv_barcode_image;
    /**
     * Recolored barcode from the last successful createBarcode; the save dialog inserts this
     * bitmap, so it keeps the previous image if a later encode throws.
     */
    Bitmap bitmap;
    String v_scanType;
    TextView tv_scanText;
    TextView tv_scanNotes;
    TextView tv_scanType;
    LinearLayout linearLayout;
    Class v_generate_activity;

    private AdView mAdView;
    private SharedPreferences sharedPref;
    String v_removeAds;
    /**
     * Replaced on each print with the "printWithoutText" value from MyPrefs, which is "" when
     * nothing was stored.
     */
    String v_printWithoutText = "false";
    /**
     * Both color fields serve as defaults for the preference reads in createBarcode, so a missing
     * key keeps the value loaded last, or 0 before any load.
     */
    int barcodeColor = 0;
    int textColor = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Runs before setContentView, so the call happens before the layout is inflated and the
        // strings below are read.
        ChangeLocalization.setLocale(WatchBarcode.this);
        setContentView(R.layout.watch_barcode);

        ActionBar ab = getSupportActionBar();
        // The up arrow reaches onSupportNavigateUp, which goes back.
        ab.setDisplayHomeAsUpEnabled(true);

        //ads

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        sharedPref = getApplication().getSharedPreferences(
                "MyPrefs", MODE_PRIVATE);

        v_removeAds = sharedPref.getString("removeAds", "");

        // An absent key yields "", and contains rather than equals means any stored value holding
        // "true" hides the banner; otherwise an ad is requested.
        if (v_removeAds != null && v_removeAds.contains("true")) {
            mAdView.setVisibility(View.GONE);
        } else {
            mAdView.loadAd(adRequest);
        }


        iv_barcode_image = findViewById(R.id.barcode_image);

        linearLayout = findViewById(R.id.linearLayout);
        linear1 = findViewById(R.id.linear1);

        tv_scanText = findViewById(R.id.scanText);
        tv_scanNotes = findViewById(R.id.scanNotes);
        tv_scanType = findViewById(R.id.scanType);

        Intent i = getIntent();
        // Only scanText and scanFormat feed the encoder; scanFormat has to be a BarcodeFormat
        // constant name such as QR_CODE for createBarcode to produce an image.
        v_scanText = i.getStringExtra("scanText");
        v_scanFormat = i.getStringExtra("scanFormat");
        v_scanFormatDescr = i.getStringExtra("scanFormatDescr");
        v_showScreenScanText = i.getStringExtra("scanTextScreen");
        v_scanNotes = i.getStringExtra("scanNotes");
        v_scanType = i.getStringExtra("scanType");
        v_generate = i.getStringExtra("generate");
        v_watchCodeTitle = i.getStringExtra("watchCodeTitle");

        // A switch on a null String throws NullPointerException, so a missing type becomes "" and
        // later falls to the default empty label.
        if (v_scanType == null) {
            v_scanType = "";
        }

        // A non-empty watchCodeTitle replaces the type label entirely; otherwise the type code
        // from the Intent maps to a localized label.
        if (v_watchCodeTitle == null || v_watchCodeTitle.equals("")) {


            switch (v_scanType) {
                case "URL":
                    v_scanType = getResources().getString(R.string.website);
                    break;
                case "TEXT":
                    v_scanType = getResources().getString(R.string.generate_text);
                    break;
                case "PRODUCT":
                    v_scanType = getResources().getString(R.string.product);
                    // setTextSize(float) takes scaled pixels, so product text shows at 17sp.
                    tv_scanText.setTextSize(17);
                    break;
                case "PHONE":
                    v_scanType = getResources().getString(R.string.contact_phone_number);
                    break;
                case "QR":
                    v_scanType = getResources().getString(R.string.qr_code);
                    break;
                case "CONTACT":
                    v_scanType = getResources().getString(R.string.contact_details);
                    break;
                case "WIFI":
                    v_scanType = "Wi-Fi";
                    break;
                case "GEO":
                    v_scanType = getResources().getString(R.string.location);
                    break;
                case "EMAIL":
                    v_scanType = getResources().getString(R.string.contact_email);
                    break;
                case "CALENDAR":
                    v_scanType = getResources().getString(R.string.calendar_event);
                    break;
                case "SMS":
                    v_scanType = "SMS";
                    break;

                default:
                    v_scanType = "";
                    break;

            }
        } else {
            v_scanType = v_watchCodeTitle;
        }

        // Non-empty notes take the label's place on screen, but v_scanType is still the subject
        // that shareImage sends.
        if (v_scanNotes == null || v_scanNotes.equals("")) {
            tv_scanType.setText(v_scanType);
        } else {
            tv_scanType.setText(v_scanNotes);
        }
        getSupportActionBar().setTitle(Html.fromHtml("<medium>" + v_scanFormatDescr + "</medium>"));

        tv_scanText.setText(v_scanText);

        // Square formats get 1000x1000 and the rest 1000x500: "QR_CODE" contains "QR" and gets the
        // square size, while "CODE_128" falls to the last branch. contains also matches any other
        // format name holding QR.
        if (v_scanFormat.contains("QR")) {
            width = 1000;
            height = 1000;
        } else {
            if (v_scanFormat.equals("DATA_MATRIX") || v_scanFormat.equals("AZTEC")) {
                width = 1000;
                height = 1000;
            } else {
                width = 1000;
                height = 500;
            }
        }

        // onResume also calls createBarcode, so on first launch the code is encoded twice.
        createBarcode();


    }

    /**
     * Requested encode size in pixels, set in onCreate before the first createBarcode call.
     */
    int width;
    int height;

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.barcode_image_menu, menu);
        return true;
    }

    LinearLayout linear1;
    String v_watchCodeTitle;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The method returns false after every branch, including for the home button, which lets
        // AppCompatActivity route that button to onSupportNavigateUp.
        if (item.getItemId() == R.id.share) {

            // Shares the bitmap the image view shows, which createBarcode set with setImageBitmap,
            // hence the BitmapDrawable cast.
            shareImage(((BitmapDrawable) iv_barcode_image.getDrawable()).getBitmap());

        } else if (item.getItemId() == R.id.print) {

            BitmapDrawable drawable = (BitmapDrawable) iv_barcode_image.getDrawable();

            LinearLayout llContent;

            v_printWithoutText = sharedPref.getString("printWithoutText", "");
            // An exact "true" prints linearLayout; anything else, including a missing key, prints
            // linear1.
            if (v_printWithoutText.equals("true")) {
                llContent = linearLayout;
                int h = linearLayout.getHeight();
                int w = linearLayout.getWidth();

            } else {
                llContent = linear1;
                int h = linear1.getHeight();
                int w = linear1.getWidth();
            }


            // The bitmap has the chosen layout's width and is 1000 pixels taller; draw paints the
            // layout from the top, so rows below it stay as created. SCALE_MODE_FIT then scales
            // the whole bitmap onto the page.
            Bitmap bm = Bitmap.createBitmap(llContent.getWidth(), llContent.getHeight() + 1000, Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bm);
            llContent.draw(bigCanvas);


            int screenWidth = DeviceDimensionsHelper.getDisplayWidth(WatchBarcode.this);
            if (PrintHelper.systemSupportsPrint()) {

                PrintHelper photoPrinter = new PrintHelper(this);
                photoPrinter.setOrientation(PrintHelper.ORIENTATION_PORTRAIT);
                photoPrinter.setScaleMode(PrintHelper.SCALE_MODE_FIT);
                photoPrinter.printBitmap("Print", bm);

                //change color again
                tv_scanType.setTextColor(getColor(R.color.singleViewText));
                tv_scanText.setTextColor(getColor(R.color.singleViewText));
            } else {
                Toast.makeText(this, getResources().getString(R.string.printing_not_supported_on_this_device), Toast.LENGTH_SHORT).show();
            }
        } else if (item.getItemId() == R.id.save) {

            AlertDialog.Builder alert = new AlertDialog.Builder(this);

            alert.setTitle(getResources().getString(R.string.save_image));

            // The name field is prefilled with the notes when they are non-empty; the OK handler
            // reads it only when clicked, so the user's edits are used.
            final EditText input = new EditText(this);
            input.setHint(getResources().getString(R.string.file_name));


            input.setSingleLine();

            FrameLayout container = new FrameLayout(this);
            // Wrapping the field in a FrameLayout lets the dialog_margin margins take effect
            // around it.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.dialog_margin);
            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dialog_margin);
            params.rightMargin = getResources().getDimensionPixelSize(R.dimen.dialog_margin);

            input.setLayoutParams(params);
            container.addView(input);


            if (v_scanNotes != null && !v_scanNotes.equals("")) {
                input.setText(v_scanNotes);
            }


            alert.setView(container);

            alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                @Override

                public void onClick(DialogInterface dialog, int whichButton) {


                    // This saves the recolored barcode bitmap, not the printed layout. The typed
                    // name is the title and the notes are the description. insertImage returns
                    // null when the image was not saved.
                    if (MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, input.getText().toString(),
                            v_scanNotes) != null) {
                        Toast.makeText(WatchBarcode.this, getResources().getString(R.string.saved_in_gallery), Toast.LENGTH_LONG).show();
                    }

                }

            });

            // Cancel has an empty handler; the dialog button alone closes the dialog.
            alert.setNegativeButton(getResources().getString(R.string.cancel),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                        }
                    });

            alert.show();
        } else if (item.getItemId() == R.id.settings) {
            Intent settingsActivity = new Intent(this, SettingsActivity.class);
            startActivity(settingsActivity);
        } else if (item.getItemId() == R.id.history) {
            Intent i = new Intent(this, MainActivity.class);
            // MainActivity receives history as the string "true", not a boolean extra.
            i.putExtra("history", "true");
            startActivity(i);

        }

        return false;
    }


    /**
     * Writes the bitmap to image.png under the cache's imageview folder, overwriting any earlier
     * share, then wraps that file in a content URI and starts a chooser. A failed write is only
     * logged, and the URI is still built for the file.
     */
    private void shareImage(Bitmap bmImage) {
        try {
            File cachePath = new File(getCacheDir(), "imageview");
            cachePath.mkdirs();
            FileOutputStream stream = new FileOutputStream(cachePath + "/image.png");
            bmImage.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        File cacheDir = new File(getCacheDir(), "imageview");

        // FileProvider throws IllegalArgumentException unless this authority matches a provider
        // declared for the app whose paths cover the cache folder.
        Uri myUri = FileProvider.getUriForFile(WatchBarcode.this, "com.calrolix.qrandbarcodescanner.fileprovider", new File(cacheDir, "image.png"));

        if (myUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The read grant lets the app picked in the chooser open the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setDataAndType(myUri, getContentResolver().getType(myUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, myUri);
            shareIntent.setType("image/png");
            // The scanned text and the type label go along as text and subject extras.
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, v_scanText);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, v_scanType);
            shareIntent.setType("text/plain");
            Intent chooserIntent = Intent.createChooser(shareIntent, "Choose an app");
            startActivity(chooserIntent);

        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    String v_showScreenScanText;
    String v_generate = "false";
    String v_scanFormatDescr;

    @Override
    public void onPause() {
        // Pause, resume and destroy are forwarded to the banner to follow the activity lifecycle;
        // each call is skipped when mAdView is null.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-encoding here applies the current color preferences whenever the screen comes back,
        // such as after returning from the settings screen opened from the menu.
        createBarcode();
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


    /**
     * Encodes v_scanText in the format named by v_scanFormat at width x height with UTF-8 as the
     * character set hint, then applies the preference text color to both labels and swaps black
     * modules for the preference barcode color. An unknown format name makes valueOf throw
     * IllegalArgumentException; that and WriterException are only logged, leaving the previous
     * image and bitmap in place.
     */
    public void createBarcode() {
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();

        try {
            BitMatrix bitMatrix = multiFormatWriter.encode(v_scanText, BarcodeFormat.valueOf(v_scanFormat), width, height,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            // createBitmap paints set modules opaque black and the rest white, which is why
            // changeColor keys on Color.BLACK.
            bitmap = barcodeEncoder.createBitmap(bitMatrix);

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            barcodeColor = preferences.getInt("printBarcodeColor", barcodeColor);//0 default
            textColor = preferences.getInt("printTextColor", textColor);//0 default
            tv_scanText.setTextColor(textColor);
            tv_scanType.setTextColor(textColor);

            barcodeColor = preferences.getInt("printBarcodeColor", barcodeColor);//0 default
            // Tolerance 1 also catches pixels within one step of black on each channel; white
            // pixels are left as they are.
            bitmap = changeColor(bitmap, Color.BLACK, barcodeColor, 1);

            iv_barcode_image.setImageBitmap(bitmap);

        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: a 1000x500 bitmap scaled to width 400 gives factor 0.4 and height 200; the int cast
     * drops any fraction.
     */
    public static class BitmapScaler {
        // Scale and maintain aspect ratio given a desired width
        public static Bitmap scaleToFitWidth(Bitmap b, int width) {
            float factor = width / (float) b.getWidth();
            return Bitmap.createScaledBitmap(b, width, (int) (b.getHeight() * factor), true);
        }

        // Scale and maintain aspect ratio given a desired height
        public static Bitmap scaleToFitHeight(Bitmap b, int height) {
            float factor = height / (float) b.getHeight();
            return Bitmap.createScaledBitmap(b, (int) (b.getWidth() * factor), height, true);
        }
    }


    /**
     * Replaces one RGB color with another
     *
     * @param sourceBitmap color source bitmap
     * @param keyColor original color
     * @param newColor new color
     * @param tolerance  tolerance 1 to equal color
     * @return Bitmap     changed colorBitmap Bitmap with replaced color
     */
    public Bitmap changeColor(Bitmap sourceBitmap, int keyColor, int newColor, int tolerance) {

        // Works on a mutable ARGB_8888 copy, so the source bitmap is left as it was; pixels are
        // read from the source, which holds the same content.
        Bitmap colorBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);

        int colorBitmapWidth        = colorBitmap.getWidth();
        int colorBitmapHeight       = colorBitmap.getHeight();
        int area                    = colorBitmapWidth * colorBitmapHeight;
        int startColorRed           = Color.red(keyColor);
        int startColorGreen         = Color.green(keyColor);
        int startColorBlue          = Color.blue(keyColor);

        int newColorRed             = Color.red(newColor);
        int newColorBlue             = Color.blue(newColor);
        int newColorGreen             = Color.green(newColor);

        int[] pixels          = new int[area];

        // Stride equals the width, so pixel (x, y) sits at index y*width + x.
        sourceBitmap.getPixels(pixels, 0, colorBitmapWidth, 0, 0, colorBitmapWidth, colorBitmapHeight);

        int currentRedColor         = 0;
        int currentGreenColor       = 0;
        int currentBlueColor        = 0;
        int currentPixelColor       = 0;
        int currentPixelRGBColor    = 0;
        int diffRedColor            = 0;
        int diffGreenColor          = 0;
        int diffBlueColor           = 0;
        int currentPixelGreenColor  = 0;
        int currentPixelBlueColor   = 0;

        // create custom hsv color
        float[] hsv = new float[3];
        // The new color's hue and saturation are kept whole; its value later scales each near-key
        // pixel's brightness.
        Color.RGBToHSV(newColorRed, newColorGreen, newColorBlue, hsv);
        float h = hsv[0];
        float s = hsv[1];
        float v = hsv[2];

        for(int pixel = 0; pixel < area; pixel++){
            currentPixelColor = pixels[pixel];
            // This compares the full ARGB value, so for Color.BLACK only opaque black is swapped
            // for newColor outright, alpha included.
            if (currentPixelColor == keyColor){
                pixels[pixel] = newColor;
                continue;
            }

            currentRedColor     = Color.red(currentPixelColor);
            currentGreenColor   = Color.green(currentPixelColor);
            currentBlueColor    = Color.blue(currentPixelColor);

            // compare current color and start color
            diffRedColor = Math.abs(currentRedColor - startColorRed);
            diffGreenColor = Math.abs(currentGreenColor - startColorGreen);
            diffBlueColor = Math.abs(currentBlueColor - startColorBlue);
            // With key black and tolerance 1, pixel (1,0,1) passes and (2,0,0) does not. A passing
            // pixel takes the new hue and saturation, keeps its alpha, and has its brightness
            // multiplied: for pure red as the new color (v=1), pixel (1,1,1) has v=1/255 and comes
            // out as (1,0,0).
            if (diffRedColor <= tolerance && diffGreenColor <= tolerance && diffBlueColor <= tolerance) {
                Color.RGBToHSV(currentRedColor, currentGreenColor, currentBlueColor, hsv);
                hsv[0] = h;
                hsv[1] = s;
                hsv[2] *= v;
                pixels[pixel] = Color.HSVToColor(Color.alpha(currentPixelColor), hsv);
            }
        }

        // Writes the result into the copy only; the caller replaces its bitmap with the returned
        // one.
        colorBitmap.setPixels(pixels, 0, colorBitmapWidth, 0, 0, colorBitmapWidth, colorBitmapHeight);

        return colorBitmap;
    }


}
