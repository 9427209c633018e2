/*
 * Fragment with a username field, whose hint comes from GenerateSocial.v_userName, and a button
 * that clears it. The field is kept in a static reference so that update can set both its text and
 * its hint from outside the fragment's view setup.
 */
package com.calrolix.qrandbarcodescanner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentUsername extends Fragment {

    EditText tv_generateText;
    AlertDialog.Builder builder;

    ImageButton ib_clear;
    EditText et_generateQRText;
    TextView tv_barcodeType;

    String v_generateText = "";

    public FragmentUsername() {
    }

    public static FragmentUsername newInstance() {
        return new FragmentUsername();
    }

    /**
     * Static, so it refers to the field of whichever instance created its view last.
     */
    public static EditText tv_username;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ChangeLocalization.setLocale(getActivity());

        View rootView = inflater.inflate(R.layout.fragment_username, container, false);
        tv_username = rootView.findViewById(R.id.frag_username);
        tv_username.setHint(GenerateSocial.v_userName);
        ib_clear = rootView.findViewById(R.id.usernameClear);

        getActivity().getIntent();

        ib_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_username.setText(null);
            }
        });

        return rootView;
    }

    /**
     * Needs onCreateView to have run first, since tv_username is only assigned there; it shows the
     * id in a toast, then writes it as both the text and the hint.
     */
    public Fragment update(String id) {

        Toast.makeText(getActivity(), id, Toast.LENGTH_LONG).show();

        tv_username.setText(id);
        tv_username.setHint(id);

        return null;
    }

}
