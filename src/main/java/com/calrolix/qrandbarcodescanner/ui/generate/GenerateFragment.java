/*
 * Inflates a grid of twelve generator categories from genList, and each tap starts the matching
 * generator activity. The clipboard tile also reads any plain-text clip and passes it to
 * GenerateText as the "buffer" extra. generateText encodes the typed text with ZXing to check it
 * against the chosen format. On success it opens ScanResults with the text and format, and on
 * failure it turns the encoder's exception message into a localized error. shareImage writes a
 * bitmap to the cache and offers it through a FileProvider content URI. MyAdapter pairs each
 * barcode format label with a localized description.
 */
package com.calrolix.qrandbarcodescanner.ui.generate;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.calrolix.qrandbarcodescanner.ChangeLocalization;
import com.calrolix.qrandbarcodescanner.GenerateAdapter;
import com.calrolix.qrandbarcodescanner.GenerateApps;
import com.calrolix.qrandbarcodescanner.GenerateContact;
import com.calrolix.qrandbarcodescanner.GenerateEmail;
import com.calrolix.qrandbarcodescanner.GenerateEvent;
import com.calrolix.qrandbarcodescanner.GenerateLocation;
import com.calrolix.qrandbarcodescanner.GeneratePhone;
import com.calrolix.qrandbarcodescanner.GenerateSMS;
import com.calrolix.qrandbarcodescanner.GenerateSocial;
import com.calrolix.qrandbarcodescanner.GenerateText;
import com.calrolix.qrandbarcodescanner.GenerateUrl;
import com.calrolix.qrandbarcodescanner.GenerateWifi;
import com.calrolix.qrandbarcodescanner.R;
import com.calrolix.qrandbarcodescanner.ScanResults;
import com.calrolix.qrandbarcodescanner.databinding.FragmentGenerateBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class GenerateFragment extends Fragment {

   /**
    * generateText stores the encoder's matrix here, while the intent it starts carries only the
    * text and format strings.
    */
   BitMatrix bitMatrix;

    // codeFormat and codeContent
    String v_codeFormat,v_codeText;

    // Paste text form clipboard
    String v_textToPaste;

    // Generate
    Button btn_generate;
    GridView gridView;

    // Alert Dialog
    AlertDialog.Builder builder;

    // Share Image
    LinearLayout linearLayoutShare,linearLayoutPrint, linearLayoutCopy, linearLayoutAddWifi,
            linearLayoutAddGeolocation,linearLayoutAddUrl,linearLayoutAddCalendarEvent,linearLayoutAddContact;

    // Generate Text Options
    TextView tv_errorText;
    EditText tv_generateText;
    RadioGroup radioGroup;
    RadioButton radiobtnQR, radiobtnBarcode;

    ArrayList<HashMap<String, String>> arraylist;

    private static SharedPreferences sharedPref;

    /**
     * These twelve labels line up index by index with secondRow in MyAdapter.getView, so
     * reordering one array means reordering the other.
     */
    private String[] listItemsFirstRow = {"EAN-13", "EAN-8", "UPC-E", "UPC-A", "Code 128", "Code 93", "Code 39", "Codabar", "ITF", "PDF 417", "Aztec", "Data Matrix"};

    GenerateAdapter generateAdapter;

    ImageButton ibtn_cancel;
    ImageView iv_barcodeImage;
    /**
     * Passed to encode as the requested size. ZXing widens anything smaller than a code's natural
     * size to that size, so 0 yields the minimal matrix, while negative values throw.
     */
    int height,width;

    /**
     * The grid positions follow this order, and the switch in onItemClick relies on it: 0 is
     * CLIPBOARD, 3 is WEBSITE and 11 is APPS.
     */
    String genList [] = {"CLIPBOARD", "TEXT", "CONTACT", "WEBSITE", "WIFI", "LOCATION", "CALENDAR", "SMS", "MAIL", "PHONE", "SOCIAL", "APPS"};
    private DashboardViewModel dashboardViewModel;
    private FragmentGenerateBinding binding;

    public View onCreateView(@NonNull LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {


        ChangeLocalization.setLocale(getActivity());
        dashboardViewModel =
                new ViewModelProvider(this).get(DashboardViewModel.class);

        binding = FragmentGenerateBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        gridView = binding.gridView;

        // Builds one single-key map per entry in the shape GenerateAdapter receives, for example
        // position 4 becomes {"ID":"WIFI"}.
        arraylist = new ArrayList<HashMap<String, String>>();
        for (int i = 0; i < genList.length; i++) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("ID", genList[i]);

            arraylist.add(map);
        }

        generateAdapter = new GenerateAdapter(getActivity(), arraylist);
        gridView.setAdapter(generateAdapter);

        // Click Events on each Item
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Each case index must match the genList entry at the same position, or a tile
                // opens the wrong screen.
                switch (position) {
                    case 0:
                        Intent clipboard = new Intent(view.getContext(), GenerateText.class);
                        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        // Resetting here stops text from an earlier tap being reused when the
                        // clipboard is now empty or holds no plain text.
                        v_textToPaste = null;
                        if (clipboardManager.hasPrimaryClip()) {
                            ClipData clip = clipboardManager.getPrimaryClip();
                            // Only clips with a plain-text MIME type are read, and only their
                            // first item is used.
                            if (clip.getDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                                v_textToPaste = clip.getItemAt(0).getText().toString();
                            }
                        }

                        // With no extra, GenerateText starts exactly as it does from the TEXT tile
                        // at position 1.
                        if (!TextUtils.isEmpty(v_textToPaste)) {
                            clipboard.putExtra("buffer", v_textToPaste);
                        }
                        view.getContext().startActivity(clipboard);
                        break;
                    case 1:
                            Intent text = new Intent(view.getContext(), GenerateText.class);
                            view.getContext().startActivity(text);
                        break;
                    case 2:
                            Intent contact = new Intent(view.getContext(), GenerateContact.class);
                            view.getContext().startActivity(contact);
                        break;
                    case 3:
                            Intent website = new Intent(view.getContext(), GenerateUrl.class);
                            view.getContext().startActivity(website);
                        break;

                    case 4:
                            Intent wifi = new Intent(view.getContext(), GenerateWifi.class);
                            view.getContext().startActivity(wifi);
                        break;

                    case 5:
                            Intent location = new Intent(view.getContext(), GenerateLocation.class);
                            view.getContext().startActivity(location);
                        break;

                    case 6:
                            Intent calendar = new Intent(view.getContext(), GenerateEvent.class);
                            view.getContext().startActivity(calendar);
                        break;

                    case 7:
                            Intent sms = new Intent(view.getContext(), GenerateSMS.class);
                            view.getContext().startActivity(sms);
                        break;
                    case 8:
                            Intent email = new Intent(view.getContext(), GenerateEmail.class);
                            view.getContext().startActivity(email);
                        break;
                    case 9:
                            Intent phone = new Intent(view.getContext(), GeneratePhone.class);
                            view.getContext().startActivity(phone);
                        break;

                    case 10:
                            Intent social = new Intent(view.getContext(), GenerateSocial.class);
                            view.getContext().startActivity(social);
                        break;
                    case 11:
                            Intent Apps = new Intent(view.getContext(), GenerateApps.class);
                            view.getContext().startActivity(Apps);
                        break;
                }
            }
        });

        // QR_CODE is the starting format that generateText falls back on when no other format has
        // been set.
        v_codeFormat = "QR_CODE";

        // The observer body is empty, so the view model's text never reaches the UI. Using the
        // view lifecycle owner ties the subscription to this view's lifetime.
        dashboardViewModel.getText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
            }
        });
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so clearing the binding drops the references to the
        // destroyed view hierarchy.
        binding = null;
    }

    /**
     * Hides the soft keyboard for whichever window holds the activity's current focus, using that
     * window's token.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                activity.getCurrentFocus().getWindowToken(), 0);
    }

    // Share Image
    private void shareImage(Bitmap bitmap) {
        try {
            // The image goes to imageview/image.png under the cache directory.
            // FileProvider.getUriForFile only accepts paths covered by the provider's configured
            // paths and throws IllegalArgumentException for others.
            File file = new File(getActivity().getCacheDir(), "imageview");
            // mkdirs returns false when the directory already exists, so its result is ignored;
            // the stream open below throws IOException if the directory is still missing.
            file.mkdirs();
            FileOutputStream fos = new FileOutputStream(file + "/image.png");
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // This rebuilds the same path the write above used, so the directory and file names must
        // stay in sync in both places.
        File imagePath = new File(getActivity().getCacheDir(), "imageview");
        File newFile = new File(imagePath, "image.png");
        Uri contentUri = FileProvider.getUriForFile(getActivity(), "com.calrolix.qrandbarcodescanner.fileprovider", newFile);

        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The read grant lets the receiving app open the content URI without any storage
            // permission of its own.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setDataAndType(contentUri, getActivity().getContentResolver().getType(contentUri));
            // ACTION_SEND receivers find the image through the EXTRA_STREAM extra.
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            shareIntent.setType("image/png");
            // The chooser makes the user pick a target app each time instead of using a saved
            // default.
            startActivity(Intent.createChooser(shareIntent, "Choose an app"));
        }
    }

    /**
     * Reads and trims the input field, picks the format, and encodes once to validate. Success
     * hides the keyboard and starts ScanResults; failure writes a message to tv_errorText or sets
     * an error on the field itself.
     */
    private void generateText() {
        //reset values
        tv_errorText.setText(null);

        v_codeText = tv_generateText.getText().toString();
        // The encoded and forwarded text is trimmed, and the emptiness test below reads the
        // trimmed text, so input of only spaces is not encoded.
        v_codeText = v_codeText.trim();

        // Only the QR button sets the format here; otherwise whatever value v_codeFormat already
        // holds is encoded.
        if (radiobtnQR.isChecked()) {
            v_codeFormat = "QR_CODE";
        } else if (radiobtnBarcode.isChecked()) {
        }

        if (!v_codeText.isEmpty()) {

            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            try {
                Map<EncodeHintType, Object> hintMap = new EnumMap<>(EncodeHintType.class);
                if (v_codeFormat != BarcodeFormat.AZTEC.toString()) {
                    hintMap.put(EncodeHintType.CHARACTER_SET, "UTF-8");
                    // A margin of 1 leaves a narrower quiet zone than the default of 4. Level L is
                    // the lowest QR error correction level, so the most data fits in the symbol.
                    hintMap.put(EncodeHintType.MARGIN, 1); /* default = 4 */
                    hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);

                    // BarcodeFormat.valueOf throws IllegalArgumentException for a name that is not
                    // in the enum, and the handler below catches it.
                    bitMatrix = multiFormatWriter.encode(v_codeText
                            , BarcodeFormat.valueOf(v_codeFormat)
                            , width
                            , height
                            , hintMap);
                } else {
                    bitMatrix = multiFormatWriter.encode(v_codeText
                            , BarcodeFormat.valueOf(v_codeFormat)
                            , width
                            , height);
                }

                // The keyboard is hidden only after encoding succeeds, so on failure the user
                // stays in the field to correct the input.
                hideSoftKeyboard(getActivity());

                Intent generate = new Intent(getActivity(), ScanResults.class);

                // These flags are string extras, not booleans, so the receiver has to read them
                // with getStringExtra; getBooleanExtra would return its default.
                generate.putExtra("generate", "true");
                generate.putExtra("scanText", v_codeText);
                generate.putExtra("scanFormat", v_codeFormat);
                generate.putExtra("scanning", "false");
                getActivity().startActivity(generate);

            } catch (WriterException e) {
                e.printStackTrace();
                // Shows the encoder's own message as it is, without localization.
                tv_errorText.setText(e.getMessage());
            } catch (NumberFormatException nfe) {

                tv_errorText.setText(nfe.getMessage());

            } catch (IllegalArgumentException e) {

                if (v_codeFormat.contains("EAN_13")) {
                    if (e.getMessage().contains("Illegal contents")) {
                        tv_errorText.setText(getResources().getString(R.string.other_codes_ean_13_error1));
                    }else if(e.getMessage().contains("checksum")){
                        tv_errorText.setText(getResources().getString(R.string.other_codes_ean_13_error1));
                    }else {
                        // Length errors append the untrimmed field length, so "  12345" shows 7
                        // even though the trimmed "12345" was encoded.
                        tv_errorText.setText(getResources().getString(R.string.other_codes_ean_13_error) + tv_generateText.getText().length());
                    }
                } else if (v_codeFormat.contains("EAN_8")) {
                    if (e.getMessage().contains("Illegal contents")) {
                        tv_errorText.setText(getResources().getString(R.string.other_codes_ean_8_error1));
                    }else if(e.getMessage().contains("checksum")){
                        tv_errorText.setText(getResources().getString(R.string.other_codes_ean_8_error1));
                    }else {
                        tv_errorText.setText(getResources().getString(R.string.other_codes_ean_8_error) + tv_generateText.getText().length());
                    }
                } else if (v_codeFormat.contains("UPC_A")) {
                        tv_errorText.setText(getResources().getString(R.string.other_codes_upc_a_error)+tv_generateText.getText().length());
                } else if (v_codeFormat.contains("UPC_E")) {
                    if (e.getMessage().contains("Number system")) {
                        tv_errorText.setText(getResources().getString(R.string.other_codes_upc_e_error1));
                    }else if(e.getMessage().contains("Illegal contents")){
                        tv_errorText.setText(getResources().getString(R.string.other_codes_upc_e_error2));
                    }else if(e.getMessage().contains("checksum")){
                        tv_errorText.setText(getResources().getString(R.string.other_codes_upc_e_error2));
                    }else {
                        tv_errorText.setText(getResources().getString(R.string.other_codes_upc_e_error) + tv_generateText.getText().length());
                    }
                }else if (v_codeFormat.contains("CODE_39")) {
                    if (e.getMessage().contains("non-encodable")) {
                        // Replacing the library's fixed prefix with a localized one keeps the
                        // offending character that ends the message.
                        tv_errorText.setText(e.getMessage().replace("Requested content contains a non-encodable character: ",getResources().getString(R.string.other_codes_code_39_error)));
                    } else {
                        // Some branches attach the message to the input field with setError rather
                        // than writing it to tv_errorText.
                        tv_generateText.setError(getResources().getString(R.string.other_codes_code_39_error1));
                    }
                }else if (v_codeFormat.contains("CODE_93")) {
                    if (e.getMessage().contains("Requested")) {
                        tv_errorText.setText(e.getMessage().replace("Requested content contains a non-encodable character: ",getResources().getString(R.string.other_codes_code_93_error)));
                    } else {
                        tv_generateText.setError(getResources().getString(R.string.other_codes_code_93_error1));
                    }
                }else if (v_codeFormat.contains("CODE_128")) {
                    if (e.getMessage().contains("Bad")) {
                        tv_generateText.setError(getResources().getString(R.string.other_codes_code_128_error));
                    } else {
                        // Errors that are not about a bad character report the current field
                        // length after the localized text.
                        tv_generateText.setError(getResources().getString(R.string.other_codes_code_128_error1)+tv_generateText.getText().length());
                    }
                }else if (v_codeFormat.contains("ITF")) {
                    if (e.getMessage().contains("The length")) {
                        // A message starting "The length" gets a fixed text; any other ITF error
                        // appends the field length.
                        tv_generateText.setError(getResources().getString(R.string.other_codes_code_itf_error));
                    } else {
                        tv_generateText.setError(getResources().getString(R.string.other_codes_code_itf_error1)+tv_generateText.getText().length());
                    }
                }else if (v_codeFormat.contains("PDF_417")) {
                    tv_generateText.setError(getResources().getString(R.string.other_codes_code_pdf_417_error));
                }else if (v_codeFormat.contains("CODABAR")) {
                    // When a message matches neither substring, no text is written, so the error
                    // view stays blank because it was cleared at the start.
                    if (e.getMessage().contains("Invalid")) {
                        tv_errorText.setText(e.getMessage().replace("Invalid start/end guards: ",getResources().getString(R.string.other_codes_code_codabar_error)));
                    } else if (e.getMessage().contains("Cannot")) {
                        tv_errorText.setText(e.getMessage().replace("Cannot encode : '",getResources().getString(R.string.other_codes_code_codabar_error1)));
                    }
                } else if (v_codeFormat.contains("DATA_MATRIX")) {
                    if (e.getMessage().contains("empty")) {
                        tv_generateText.setError(getResources().getString(R.string.other_codes_code_data_matrix_error));
                    }else if(e.getMessage().contains("DATA_MATRIX")){
                        // The format name the encoder reports stays at the end of the message
                        // after the prefix is replaced.
                        tv_errorText.setText(e.getMessage().replace("Can only encode DATA_MATRIX, but got ",getResources().getString(R.string.other_codes_code_data_matrix_error1)));
                    }else if(e.getMessage().contains("dimensions")){
                        tv_errorText.setText(e.getMessage().replace("Requested dimensions can't be negative: ",getResources().getString(R.string.other_codes_code_data_matrix_error2)));
                    }else  if(e.getMessage().contains("ISO-8859")){
                        tv_generateText.setError(getResources().getString(R.string.other_codes_code_data_matrix_error3));
                    }
                } else if (v_codeFormat.contains("AZTEC")) {
                   // Every Aztec failure gets the same prefix replacement; a message without that
                   // prefix is shown unchanged.
                   tv_errorText.setText(e.getMessage().replace("Can only encode AZTEC, but got ",getResources().getString(R.string.other_codes_code_aztec_error)));
                }
            }
        } else {
            // Also reached for input made only of spaces, because the emptiness test reads the
            // trimmed text.
            tv_errorText.setText(getResources().getString(R.string.generate_text_field_is_empty));
        }
    }

    /**
     * Backs a two-line list with one row per format label in listItemsFirstRow, and reports the
     * label's index as its item ID.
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
            // A new row is inflated only when no recycled view is offered. Passing a null parent
            // means layout params on the XML root are not applied.
            if (convertView == null) {
                convertView = getLayoutInflater()
                        .inflate(R.layout.alert_dialog_barcode_list, null);
            }
            // Rebuilt on every call from resources. Its twelve entries must follow
            // listItemsFirstRow's order, since both are read with the same position.
            String secondRow[] = {getResources().getString(R.string.other_codes_ean_13), getResources().getString(R.string.other_codes_ean_8), getResources().getString(R.string.other_codes_upc_e), getResources().getString(R.string.other_codes_upc_a), getResources().getString(R.string.other_codes_code_128), getResources().getString(R.string.other_codes_code_93), getResources().getString(R.string.other_codes_code_39), getResources().getString(R.string.other_codes_codabar), getResources().getString(R.string.other_codes_itf), getResources().getString(R.string.other_codes_pdf_417), getResources().getString(R.string.other_codes_aztec),getResources().getString(R.string.other_codes_data_matrix)};
            TextView tv = convertView.findViewById(R.id.text1);
            tv.setText(listItemsFirstRow[position]);

            tv = convertView.findViewById(R.id.text2);
            tv.setText(secondRow[position]);

            return convertView;
        }
    }
}
