/*
 * Shows a list of maps in a RecyclerView, reading the "ID" and "COUNTRY_NAME" keys from each map
 * into a row. Tapping a row passes that row's ID to the owning DialogFragmentCountryList through
 * its Dismee method. filterList swaps in a new backing list, and every later bind and count reads
 * that list.
 */
package com.calrolix.qrandbarcodescanner.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.qrandbarcodescanner.DialogFragmentCountryList;
import com.calrolix.qrandbarcodescanner.R;

import java.util.ArrayList;
import java.util.HashMap;

public class GeneratePhoneListAdapter extends RecyclerView.Adapter<GeneratePhoneListAdapter.ViewHolder> {

    Context context;
    /**
     * Each bind overwrites this map with the current row's map, so it only ever holds the row
     * bound most recently.
     */
    HashMap<String, String> resultp = new HashMap<>();
    ArrayList<HashMap<String, String>> data;
    DialogFragmentCountryList dialogFragmentCountryList;
    String v_countryCode,v_countryName;
    View itemView;

    public GeneratePhoneListAdapter(DialogFragmentCountryList dialogFragmentCountryList, FragmentActivity activity, ArrayList<HashMap<String, String>> arraylist) {

        context = activity;
        data = arraylist;
        this.dialogFragmentCountryList = dialogFragmentCountryList;
    }

    @NonNull
    @Override
    public GeneratePhoneListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The field keeps only the view inflated last, because each new holder overwrites it.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.countries_phone_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(GeneratePhoneListAdapter.ViewHolder viewholder, final int position) {

        // The position indexes whichever list is current, which may be one that filterList
        // supplied.
        resultp = data.get(position);

        v_countryCode = resultp.get("ID");
        v_countryName = resultp.get("COUNTRY_NAME");

        viewholder.tv_countryCode.setText(v_countryCode);
        viewholder.tv_countryName.setText(v_countryName);

        // Final locals are copied so the listener keeps this row's values; the shared fields above
        // change on the next bind.
        final String rowCountryCode = resultp.get("ID");
        final String rowCountryName = resultp.get("COUNTRY_NAME");

        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the ID is handed over; the country name is read but not passed on.
                dialogFragmentCountryList.Dismee(rowCountryCode);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_countryName;
        private final TextView tv_countryCode;

        public ViewHolder(View view) {
            super(view);

            // text1 receives the country name and text2 the ID, so the layout's order is name
            // first.
            tv_countryName = view.findViewById(R.id.text1);
            tv_countryCode = view.findViewById(R.id.text2);
        }

        public TextView getText1View() {
            return tv_countryName;
        }

        public TextView getText2View() {
            return tv_countryCode;
        }
    }

    /**
     * The suppressed lint warning is about notifyDataSetChanged, which redraws every row because
     * no diff is computed.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void filterList(ArrayList<HashMap<String, String>> filteredList) {
        // The list is stored by reference, so later changes to filteredList show up here too.
        data = filteredList;
        notifyDataSetChanged();
    }
}
