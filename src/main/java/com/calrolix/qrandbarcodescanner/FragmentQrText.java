/*
 * Fragment holding an editable text field for QR content and a button that clears it. When its
 * view is created, it reads the string extra "buffer" from the host activity's intent and, if the
 * extra is present, shows it in the field. The literal value "v_generateText" is mapped to an
 * empty field.
 */
package com.calrolix.qrandbarcodescanner;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentQrText extends Fragment {

    EditText tv_generateText;
    AlertDialog.Builder builder;

    ImageButton ib_clear;
    EditText et_generateQRText;
    TextView tv_barcodeType;

    String v_generateText = "";

    public FragmentQrText() {
    }

    public static FragmentQrText newInstance() {
        return new FragmentQrText();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ChangeLocalization.setLocale(getActivity());

        View rootView = inflater.inflate(R.layout.fragment_qr_text, container, false);
        tv_generateText = rootView.findViewById(R.id.generateQRText);
        ib_clear = rootView.findViewById(R.id.generateQRTextClear);

        final Intent intent = getActivity().getIntent();

        String buffer = intent.getStringExtra("buffer");
        // Mirrors buffer, so it stays null when the extra is absent. Example: buffer "hello" shows
        // "hello", buffer "v_generateText" shows nothing, and no extra leaves the layout's own
        // text in place.
        v_generateText = buffer;

        if (buffer != null) {
            if (buffer.equals("v_generateText")) {
                v_generateText = "";
            }
            tv_generateText.setText(v_generateText);
        }

        // Clearing passes null, which an EditText shows as an empty field.
        ib_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_generateText.setText(null);
            }
        });

        return rootView;
    }
}
