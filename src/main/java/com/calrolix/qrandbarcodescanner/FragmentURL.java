/*
 * Fragment with a URL text field and a clear button; the field's hint comes from
 * GenerateSocial.v_url, and the clear button empties the field.
 */
package com.calrolix.qrandbarcodescanner;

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
public class FragmentURL extends Fragment {

    EditText tv_url;
    AlertDialog.Builder builder;

    ImageButton ib_urlClear;
    EditText et_generateQRText;
    TextView tv_barcodeType;

    String v_generateText = "";

    public FragmentURL() {
    }

    public static FragmentURL newInstance() {
        return new FragmentURL();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ChangeLocalization.setLocale(getActivity());

        View rootView = inflater.inflate(R.layout.fragment_url, container, false);
        tv_url = rootView.findViewById(R.id.url);
        // The hint is read once each time the view is created, so a later change to
        // GenerateSocial.v_url shows only after the view is created again.
        tv_url.setHint(GenerateSocial.v_url);
        ib_urlClear = rootView.findViewById(R.id.urlClear);

        getActivity().getIntent();

        ib_urlClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes only the typed text; the hint set above stays visible in the empty
                // field.
                tv_url.setText(null);
            }
        });

        return rootView;
    }
}
