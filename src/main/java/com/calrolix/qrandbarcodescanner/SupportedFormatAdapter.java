/*
 * Supplies the cells of the supported barcode formats grid from a list of maps, each holding a
 * format ID under "ID". getView inflates a fresh supported_formats_item per call and sets the raw
 * ID as a fallback title. It then replaces that title with a readable name and a sample image for
 * each recognised ID, and marks some formats with a red cancel icon. getCount, getItem and
 * getItemId all index the same list handed in by the constructor.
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

public class SupportedFormatAdapter extends BaseAdapter {

    // Declare Variables
    Context context;
    ArrayList<HashMap<String, String>> data;
    /**
     * Holds the map of the cell drawn last; each getView call replaces it.
     */
    HashMap<String, String> resultp = new HashMap<>();

    public SupportedFormatAdapter(Context context,
                           ArrayList<HashMap<String, String>> arraylist) {
        this.context = context;
        data = arraylist;

        // Each entry is logged under the "barList" tag, e.g. {ID=QR_CODE}.
        for (int i = 0; i<data.size(); i++) {
            Log.d("barList", String.valueOf(data.get(i)));
        }
    }

    @Override
    public int getCount() {
        // An empty list still reports one cell, not zero.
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
        // The position doubles as the item ID.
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
        // Inflated anew on every call; the recycled view argument is overwritten.
        view = inflater.inflate(R.layout.supported_formats_item, parent, false);

        resultp = data.get(position);

        // Locate the TextViews in supported_formats_item.xml
        title = view.findViewById(R.id.title);

        // Locate the ImageViews in supported_formats_item.xml
        barcode = view.findViewById(R.id.barcode);
        supportedImg = view.findViewById(R.id.supported);

        // Capture position and set to the TextViews
        title.setText(resultp.get("ID"));

        // The checks are separate ifs, but IDs are distinct, so at most one runs; e.g. "CODE_128"
        // sets the image code_128 and the title "Code 128".
        if (resultp.get("ID").equals("QR_CODE")) {
            barcode.setImageResource(R.drawable.qr_code);
            title.setText("QR");
        }

        if (resultp.get("ID").equals("AZTEC")) {
            barcode.setImageResource(R.drawable.aztec);
            title.setText("Aztec");
        }

        if (resultp.get("ID").equals("DATA_MATRIX")) {
            barcode.setImageResource(R.drawable.data_matrix);
            title.setText("Data Matrix");
        }
        if (resultp.get("ID").equals("CODABAR")) {
            barcode.setImageResource(R.drawable.codabar);
            title.setText("Codabar");
        }

        if (resultp.get("ID").equals("CODE_128")) {
            barcode.setImageResource(R.drawable.code_128);
            title.setText("Code 128");
        }

        if (resultp.get("ID").equals("CODE_39")) {
            barcode.setImageResource(R.drawable.code_39);
            title.setText("Code 39");
        }
        if (resultp.get("ID").equals("CODE_93")) {
            barcode.setImageResource(R.drawable.code_93);
            title.setText("Code 93");
        }

        if (resultp.get("ID").equals("EAN_13")) {
            barcode.setImageResource(R.drawable.ean_13);
            title.setText("EAN/JAN-13");
        }

        if (resultp.get("ID").equals("EAN_8")) {
            barcode.setImageResource(R.drawable.ean_8);
            title.setText("EAN/JAN-8");
        }

        // The ITF entry shows the itf_14 sample image.
        if (resultp.get("ID").equals("ITF")) {
            barcode.setImageResource(R.drawable.itf_14);
            title.setText("ITF");
        }
        if (resultp.get("ID").equals("ISBN")) {
            barcode.setImageResource(R.drawable.isbn);
            title.setText("ISBN");
        }
        if (resultp.get("ID").equals("PDF_417")) {
            barcode.setImageResource(R.drawable.pdf_417);
            title.setText("PDF417");
        }
        if (resultp.get("ID").equals("UPC_A")) {
            barcode.setImageResource(R.drawable.upc_a);
            title.setText("UPC A");
        }
        if (resultp.get("ID").equals("UPC_E")) {
            barcode.setImageResource(R.drawable.upc_e);
            title.setText("UPC E");
        }
        // A "\n" in the label splits the name over two lines in the cell, as here and for
        // RSS_EXPANDED, whose image is rss_extended.
        if (resultp.get("ID").equals("RSS_14")) {
            barcode.setImageResource(R.drawable.rss_14);
            title.setText("RSS-14/GS1 \n Databar");
        }

        if (resultp.get("ID").equals("RSS_EXPANDED")) {
            barcode.setImageResource(R.drawable.rss_extended);
            title.setText("RSS-\nExpanded");
        }

        // MICRO_QR, MODEL_1_QR, MICRO_PDF417 and EAN_5 are the only IDs that switch the supported
        // icon to the red cancel drawable; every other format keeps whatever icon the layout
        // supplies.
        if (resultp.get("ID").equals("MICRO_QR")) {
            barcode.setImageResource(R.drawable.micro_qr);
            title.setText("Micro QR");
            supportedImg.setImageResource(R.drawable.ic_baseline_cancel_24_red);
        }

        if (resultp.get("ID").equals("MODEL_1_QR")) {
            barcode.setImageResource(R.drawable.model_1_qr);
            title.setText("Model 1 QR");
            supportedImg.setImageResource(R.drawable.ic_baseline_cancel_24_red);
        }

        if (resultp.get("ID").equals("MICRO_PDF417")) {
            barcode.setImageResource(R.drawable.micro_pdf417);
            title.setText("Micro PDF417");
            supportedImg.setImageResource(R.drawable.ic_baseline_cancel_24_red);
        }

        if (resultp.get("ID").equals("EAN_5")) {
            barcode.setImageResource(R.drawable.ean_5);
            title.setText("EAN-5");
            supportedImg.setImageResource(R.drawable.ic_baseline_cancel_24_red);
        }

        return view;
    }
}
