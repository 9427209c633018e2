/*
 * Grid adapter that turns a list of maps into tiles, one per map, each with a label and an icon
 * chosen by the map's "ID" value. getView inflates generate_gridview_item and writes the raw ID as
 * the title. It then replaces the title and icon when the ID is one of twelve known keys, such as
 * CONTACT, WIFI or APPS. The shared resultp field is overwritten on every getView call.
 */
package com.calrolix.qrandbarcodescanner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class GenerateAdapter extends BaseAdapter {

    /**
     * Holds the caller's list by reference, so changes to that list appear once the grid is
     * refreshed.
     */
    ArrayList<HashMap<String, String>> data;
    HashMap<String, String> resultp = new HashMap<String, String>();

    Context context;

    public GenerateAdapter(Context context, ArrayList<HashMap<String, String>> arraylist) {
        this.context = context;
        data = arraylist;
        for (int i = 0; i < data.size(); i++) {
        }
    }

    @Override
    public int getCount() {
        // An empty list yields 0, the same value size() gives, so the grid shows no tiles.
        if (data.size() <= 0)
            return 0;
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new view is inflated for every position; convertView is not reused.
        View itemView = inflater.inflate(R.layout.generate_gridview_item, parent, false);

        resultp = data.get(position);

        TextView title = itemView.findViewById(R.id.title);
        ImageView barcode = itemView.findViewById(R.id.barcode);
        // If the ID matches none of the checks below, the raw ID stays as the title and the icon
        // stays as the layout sets it. Every row map must hold an "ID" key, because a missing one
        // makes the equals calls throw. Example: ID "MAIL" ends with the title "E-mail" and the
        // email icon.
        title.setText(resultp.get("ID"));

        if (resultp.get("ID").equals("CONTACT")) {
            title.setText("Contact");
            barcode.setImageResource(R.drawable.ic_baseline_person_add_24);
        }
        if (resultp.get("ID").equals("WEBSITE")) {
            title.setText("Website");
            barcode.setImageResource(R.drawable.ic_baseline_public_24);
        }
        if (resultp.get("ID").equals("WIFI")) {
            title.setText("Wi-Fi");
            barcode.setImageResource(R.drawable.ic_baseline_wifi_24);
        }
        if (resultp.get("ID").equals("LOCATION")) {
            title.setText("Location");
            barcode.setImageResource(R.drawable.ic_baseline_add_location_alt_18);
        }
        if (resultp.get("ID").equals("CALENDAR")) {
            title.setText("Calendar");
            barcode.setImageResource(R.drawable.ic_baseline_event_24);
        }
        if (resultp.get("ID").equals("CLIPBOARD")) {
            title.setText("Clipboard");
            barcode.setImageResource(R.drawable.ic_baseline_content_paste_24);
        }
        if (resultp.get("ID").equals("TEXT")) {
            title.setText("Text");
            barcode.setImageResource(R.drawable.ic_baseline_text_fields_24);
        }
        if (resultp.get("ID").equals("SMS")) {
            title.setText("SMS");
            barcode.setImageResource(R.drawable.ic_baseline_sms_24);
        }
        if (resultp.get("ID").equals("MAIL")) {
            title.setText("E-mail");
            barcode.setImageResource(R.drawable.ic_baseline_email_24);
        }
        if (resultp.get("ID").equals("PHONE")) {
            title.setText("Phone");
            barcode.setImageResource(R.drawable.ic_baseline_phone_24);
        }
        if (resultp.get("ID").equals("SOCIAL")) {
            title.setText("Social");
            barcode.setImageResource(R.drawable.ic_baseline_facebook_24);
        }
        if (resultp.get("ID").equals("APPS")) {
            title.setText("Apps");
            barcode.setImageResource(R.drawable.ic_baseline_apps_24);
        }

        return itemView;
    }
}
