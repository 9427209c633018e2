/*
 * Shows a single channel ID text field with a clear button that empties it, and holds no other
 * behaviour; newInstance only constructs the fragment.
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

public class FragmentChannelID extends Fragment {

    EditText et_generateQRText;

    EditText tv_generateText;
    TextView tv_barcodeType;
    String v_generateText = "";
    AlertDialog.Builder builder;
    ImageButton ib_clear;

    EditText channelID;

    public static FragmentChannelID newInstance() {
        return new FragmentChannelID();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        ChangeLocalization.setLocale(getActivity());

        View view = inflater.inflate(R.layout.fragment_channel_id, container, false);

        channelID = view.findViewById(R.id.channelID);
        ib_clear = view.findViewById(R.id.channelIDClear);

        getActivity().getIntent();

        ib_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting null text leaves the field empty.
                channelID.setText(null);
            }
        });

        return view;
    }


}
