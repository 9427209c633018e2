/*
 * Lets the user enter text for a non-QR barcode and pick its format from a dialog list. The text
 * field is prefilled from the host activity's "buffer" intent extra, and the placeholder string
 * "v_generateText" counts as empty. Choosing a format stores its display label under
 * "barcodeToGenerate" in "MyPrefs" and sets v_codeFormat to the underscore constant. It also
 * switches the keyboard between number and text input. MyAdapter draws each dialog row as a label
 * plus a localized description, indexed in parallel with listItemsFirstRow.
 */
package com.calrolix.qrandbarcodescanner;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

public class FragmentOtherBarcodeText extends Fragment {

    /**
     * Static, so all instances share it; each onCreateView reassigns it.
     */
    private static SharedPreferences sharedPref;
    EditText tv_generateText;
    TextView tv_barcodeType;
    String v_generateText = "";
    /**
     * Display labels for the dialog. The dialog's item index, MyAdapter's positions and the
     * description array in getView all index into these 12 entries in the same order.
     */
    private String[] listItemsFirstRow = {"EAN-13", "EAN-8", "UPC-E", "UPC-A", "Code 128", "Code 93", "Code 39", "Codabar", "ITF", "PDF 417", "Aztec", "Data Matrix"};
    AlertDialog.Builder builder;
    ImageButton ib_clear;
    /**
     * Holds either the stored label read from preferences or, after a dialog choice, the
     * underscore constant such as "EAN_13".
     */
    String v_codeFormat;

    public static FragmentOtherBarcodeText newInstance() {
        return new FragmentOtherBarcodeText();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ChangeLocalization.setLocale(getActivity());
        View view = inflater.inflate(R.layout.fragment_other_barcode_text, container, false);
        tv_generateText = view.findViewById(R.id.generateOtherBarcodeText);
        tv_barcodeType = view.findViewById(R.id.barcodeType);
        ib_clear = view.findViewById(R.id.generateOtherBarcodeTextClear);

        Intent i = getActivity().getIntent();
        // Null when the activity was started without the extra; the field then keeps its layout
        // default.
        v_generateText = i.getStringExtra("buffer");
        if (v_generateText != null) {
            // The literal "v_generateText" is treated as no text.
            if (v_generateText.equals("v_generateText")) {
                v_generateText = "";
            }
            tv_generateText.setText(v_generateText);
        }

        // The stored label replaces this value; with nothing stored it becomes the empty string.
        v_codeFormat = "QR_CODE";
        sharedPref = getActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // The preference holds the display label, such as "Code 128", not the constant;
        // tv_barcodeType is not updated from it here.
        v_codeFormat = sharedPref.getString("barcodeToGenerate", "");


        tv_barcodeType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new builder and adapter are made on each tap.
                builder = new AlertDialog.Builder(getActivity());
                // which is the tapped row's position, so listItemsFirstRow[which] is the label
                // that row showed.
                builder.setAdapter(new MyAdapter(), (dialog, which) -> {
                    tv_barcodeType.setText(listItemsFirstRow[which]);
                    v_codeFormat = listItemsFirstRow[which];
                    // The label is saved before the switch below converts it, so the preference
                    // keeps "Code 128" rather than "CODE_128".
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putString("barcodeToGenerate", v_codeFormat);
                    editor.apply();
                    // Maps the label to its underscore constant, e.g. "Code 128" to "CODE_128".
                    // The purely numeric formats take number input, the others text. Focus moves
                    // to the field so the keyboard matches the new type.
                    switch (v_codeFormat) {
                        case "EAN-13":
                            v_codeFormat = "EAN_13";
                            tv_generateText.setInputType(InputType.TYPE_CLASS_NUMBER);
                            tv_generateText.requestFocus();
                            break;
                        case "EAN-8":
                            v_codeFormat = "EAN_8";
                            tv_generateText.setInputType(InputType.TYPE_CLASS_NUMBER);
                            tv_generateText.requestFocus();
                            break;
                        case "UPC-E":
                            v_codeFormat = "UPC_E";
                            tv_generateText.setInputType(InputType.TYPE_CLASS_NUMBER);
                            tv_generateText.requestFocus();
                            break;
                        case "UPC-A":
                            v_codeFormat = "UPC_A";
                            tv_generateText.setInputType(InputType.TYPE_CLASS_NUMBER);
                            tv_generateText.requestFocus();
                            break;
                        case "Code 128":
                            v_codeFormat = "CODE_128";
                            tv_generateText.setInputType(InputType.TYPE_CLASS_TEXT);
                            tv_generateText.requestFocus();
                            break;
                        case "Code 93":
                            v_codeFormat = "CODE_93";
                            tv_generateText.setInputType(InputType.TYPE_CLASS_TEXT);
                            tv_generateText.requestFocus();
                            break;
                        case "Code 39":
                            v_codeFormat = "CODE_39";
                            tv_generateText.setInputType(InputType.TYPE_CLASS_TEXT);
                            tv_generateText.requestFocus();
                            break;
                        case "Codabar":
                            v_codeFormat = "CODABAR";
                            tv_generateText.setInputType(InputType.TYPE_CLASS_NUMBER);
                            tv_generateText.requestFocus();
                            break;
                        case "ITF":
                            v_codeFormat = "ITF";
                            tv_generateText.setInputType(InputType.TYPE_CLASS_NUMBER);
                            tv_generateText.requestFocus();
                            break;
                        case "PDF 417":
                            v_codeFormat = "PDF_417";
                            tv_generateText.setInputType(InputType.TYPE_CLASS_TEXT);
                            tv_generateText.requestFocus();
                            break;
                        case "Aztec":
                            v_codeFormat = "AZTEC";
                            tv_generateText.setInputType(InputType.TYPE_CLASS_TEXT);
                            tv_generateText.requestFocus();
                            break;
                        case "Data Matrix":
                            v_codeFormat = "DATA_MATRIX";
                            tv_generateText.setInputType(InputType.TYPE_CLASS_TEXT);
                            tv_generateText.requestFocus();
                            break;
                        case "MaxiCode":
                            v_codeFormat = "MAXICODE";
                            tv_generateText.setInputType(InputType.TYPE_CLASS_TEXT);
                            tv_generateText.requestFocus();
                            break;
                        case "RSS-14":
                            v_codeFormat = "RSS_14";
                            tv_generateText.setInputType(InputType.TYPE_CLASS_TEXT);
                            tv_generateText.requestFocus();
                            break;
                        case "RSS-Expanded":
                            v_codeFormat = "RSS_EXPANDED";
                            tv_generateText.setInputType(InputType.TYPE_CLASS_TEXT);
                            tv_generateText.requestFocus();
                            break;
                    }
                });
                // The dialog title is the localized "other codes" string.
                builder.setTitle(getResources().getString(R.string.other_codes));
                builder.show();
            }
        });

        ib_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing sets null text, which leaves the field empty.
                tv_generateText.setText(null);
            }
        });
        return view;
    }

    /**
     * Backs the format dialog list; the count, items and ids all come from listItemsFirstRow, with
     * the position used as the id.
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
            // A recycled row is reused, and a new one is inflated only when none is supplied.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.alert_dialog_list, null);
            }
            // Rebuilt on each call in the same order as listItemsFirstRow; for example position 4
            // pairs "Code 128" with other_codes_code_128.
            String[] alertListBarcodeDescription = {getActivity().getResources().getString(R.string.other_codes_ean_13),
                    getActivity().getResources().getString(R.string.other_codes_ean_8),
                    getActivity().getResources().getString(R.string.other_codes_upc_e),
                    getActivity().getResources().getString(R.string.other_codes_upc_a),
                    getActivity().getResources().getString(R.string.other_codes_code_128),
                    getActivity().getResources().getString(R.string.other_codes_code_93),
                    getActivity().getResources().getString(R.string.other_codes_code_39),
                    getActivity().getResources().getString(R.string.other_codes_codabar),
                    getActivity().getResources().getString(R.string.other_codes_itf),
                    getActivity().getResources().getString(R.string.other_codes_pdf_417),
                    getActivity().getResources().getString(R.string.other_codes_aztec),
                    getActivity().getResources().getString(R.string.other_codes_data_matrix)};
            // text1 shows the format label and text2 its description.
            TextView firstLine = convertView.findViewById(R.id.text1);
            firstLine.setText(listItemsFirstRow[position]);
            TextView secondLine = convertView.findViewById(R.id.text2);
            secondLine.setText(alertListBarcodeDescription[position]);
            return convertView;
        }
    }
}
