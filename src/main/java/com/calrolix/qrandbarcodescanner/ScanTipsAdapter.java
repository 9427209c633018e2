/*
 * Supplies the cells of the scanning tips grid from a list of maps, each holding a tip ID under
 * "ID". getView inflates a new scan_tips_item on each call and turns the ID into a numbered tip
 * string and a sample image. getCount, getItem and getItemId all index straight into the same
 * list.
 */
package com.calrolix.qrandbarcodescanner;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class ScanTipsAdapter extends BaseAdapter {

    // Declare Variables
    Context context;
    ArrayList<HashMap<String, String>> data;
    /**
     * Holds the map of the most recently drawn cell; getView overwrites it on every call.
     */
    HashMap<String, String> resultp = new HashMap<>();

    public ScanTipsAdapter(Context context,
                                 ArrayList<HashMap<String, String>> arraylist) {
        this.context = context;
        data = arraylist;

        // Logs each entry under the "barList" tag, the same tag SupportedFormatAdapter uses.
        for (int i = 0; i<data.size(); i++) {
            Log.d("barList", String.valueOf(data.get(i)));
        }
    }

    @Override
    public int getCount() {
        // An empty list still reports one cell rather than zero.
        if(data.size() <= 0)
            return 1;
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Declare Variables
        TextView title;
        ImageView barcode;
        ImageView supportedImg;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated every time; the recycled view passed in is discarded.
        view = inflater.inflate(R.layout.scan_tips_item, parent, false);

        resultp = data.get(position);

        // Locate the TextViews in scan_tips_item.xml
        title = view.findViewById(R.id.title);

        // Locate the ImageViews in scan_tips_item.xml
        barcode = view.findViewById(R.id.barcode);
        supportedImg = view.findViewById(R.id.supported);

        // Capture position and set to the TextViews
        title.setText(resultp.get("ID"));

        if (resultp.get("ID").equals("TIP1")) {
            title.setText("1. "+context.getResources().getString(R.string.scanning_tips_text1));
            barcode.setImageResource(R.drawable.scan_tips_1);
        }

        // The branches are separate ifs, but IDs are distinct, so at most one applies; "TIP2" gets
        // "2. " plus scanning_tips_text2, the image scan_tips_2 and the red cancel icon, the only
        // tip that changes that icon.
        if (resultp.get("ID").equals("TIP2")) {
            title.setText("2. "+context.getResources().getString(R.string.scanning_tips_text2));
            barcode.setImageResource(R.drawable.scan_tips_2);
            supportedImg.setImageResource(R.drawable.ic_baseline_cancel_24_red);
        }

        if (resultp.get("ID").equals("TIP3")) {
            title.setText("3. "+context.getResources().getString(R.string.scanning_tips_text3));
            barcode.setImageResource(R.drawable.scan_tips_3);
        }
        if (resultp.get("ID").equals("TIP4")) {
            title.setText("4. "+context.getResources().getString(R.string.scanning_tips_text4));
            barcode.setImageResource(R.drawable.scan_tips_4);
        }

        return view;
    }
}
