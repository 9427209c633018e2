package com.calrolix.qrandbarcodescanner;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.qrandbarcodescanner.ui.GeneratePhoneListAdapter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Dialog of GeneratePhone that lists the countries with their calling codes, read from
 * res/raw/countries.txt ("code;name" per line). Typing in the search field keeps the rows whose
 * name or code contains the text; tapping a row hands its code to GeneratePhone and closes.
 */
public class DialogFragmentCountryList extends DialogFragment {

    EditText et_searchCountry;
    RecyclerView recyclerView;
    GeneratePhoneListAdapter adapter;
    ArrayList<HashMap<String, String>> arraylist;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_country_list, container, false);

        et_searchCountry = view.findViewById(R.id.searchCountry);
        recyclerView = view.findViewById(R.id.countryList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Each country becomes a map with "ID" (the code, e.g. "+994") and "COUNTRY_NAME", the
        // shape GeneratePhoneListAdapter reads.
        arraylist = readCountries();

        adapter = new GeneratePhoneListAdapter(this, getActivity(), arraylist);
        recyclerView.setAdapter(adapter);

        et_searchCountry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without this the dialog wraps its content and the rows are squeezed.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Case-insensitive substring match on the name and the code, always over the full list, so an
     * empty text shows every country again.
     */
    private void filter(String text) {
        ArrayList<HashMap<String, String>> filteredList = new ArrayList<>();
        String query = text.trim().toLowerCase();

        for (int i = 0; i < arraylist.size(); i++) {
            HashMap<String, String> map = arraylist.get(i);
            if (map.get("COUNTRY_NAME").toLowerCase().contains(query) || map.get("ID").contains(query)) {
                filteredList.add(map);
            }
        }

        adapter.filterList(filteredList);
    }

    /**
     * Reads res/raw/countries.txt; blank lines and lines without ';' are skipped.
     */
    private ArrayList<HashMap<String, String>> readCountries() {
        ArrayList<HashMap<String, String>> countries = new ArrayList<>();
        InputStream inputStream = getResources().openRawResource(R.raw.countries);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int separator = line.indexOf(';');
                if (separator <= 0) {
                    continue;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("ID", line.substring(0, separator).trim());
                map.put("COUNTRY_NAME", line.substring(separator + 1).trim());
                countries.add(map);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return countries;
    }

    /**
     * Called by GeneratePhoneListAdapter when a row is tapped: the code goes to GeneratePhone's
     * country-code label, then the dialog closes.
     */
    public void Dismee(String code) {
        if (getActivity() instanceof GeneratePhone) {
            ((GeneratePhone) getActivity()).setCountryPhoneCode(code);
        }
        dismiss();
    }
}
