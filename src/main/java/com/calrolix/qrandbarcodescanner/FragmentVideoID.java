/*
 * Fragment with a single video ID text field and a button that clears it; no hint is set from
 * code, so any hint comes from the fragment_video_id layout.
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
public class FragmentVideoID extends Fragment {

    EditText tv_videoID;
    AlertDialog.Builder builder;

    ImageButton ib_clear;
    EditText et_generateQRText;
    TextView tv_barcodeType;

    public FragmentVideoID() {
    }

    public static FragmentVideoID newInstance() {
        return new FragmentVideoID();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ChangeLocalization.setLocale(getActivity());

        View rootView = inflater.inflate(R.layout.fragment_video_id, container, false);

        // Both ids must exist in fragment_video_id; if one is missing, findViewById gives null and
        // the listener setup below throws.
        tv_videoID = rootView.findViewById(R.id.videoID);
        ib_clear = rootView.findViewById(R.id.videoIDClear);

        getActivity().getIntent();

        ib_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing null leaves the field empty, the same as an empty string.
                tv_videoID.setText(null);
            }
        });

        return rootView;
    }
}
