/*
 * Backs the scan-history list: each row is a string map that onBindViewHolder turns into text, a
 * type icon and a preferred marker, and a tap opens ScanResults for that scan. A long press
 * toggles a row's selection, which is recorded both in the row's "SELECTED" entry and in
 * selectedItems. The first selection starts a contextual action mode whose callbacks copy, delete,
 * or mark or unmark the selected rows as preferred. The count field tracks how many rows are
 * selected and drives the mode's title; the mode ends when count drops to zero or after a menu
 * action. Row changes are written through DataBaseHelperScanHistory, and the static
 * HistoryFragment counter is updated.
 */
package com.calrolix.qrandbarcodescanner;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.qrandbarcodescanner.ui.history.HistoryFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class ListViewHistoryAdapter extends RecyclerView.Adapter<ListViewHistoryAdapter.ViewHolder> {

    /**
     * Rows shown by the list. Each row must hold non-null SELECTED, SCAN_NOTES, SCAN_TYPE and
     * SCAN_PREFFERED values, because binding and the menu actions call equals on them.
     */
    ArrayList<HashMap<String, String>> data;
    /**
     * Reassigned on every bind, so it only reflects the most recently bound position.
     */
    HashMap<String, String> resultp = new HashMap<String, String>();
    ImageLoader imageLoader;
    Context context;

    View itemView;
    /**
     * Overwritten on each bind; the listeners use the local copies declared inside
     * onBindViewHolder instead.
     */
    String v_scanText;
    String v_scanFormat;
    String v_scanDateTime;
    /**
     * Number of rows selected by long press. The action mode starts when it reaches 1, and a
     * deselect that brings it to 0 ends the mode.
     */
    int count = 0;


    // variable for selection (focusedItem)
    private int focusedItem = 0;

    /**
     * Holds the ID of the most recently long-pressed row.
     */
    String v_id = "";


    /**
     * Stores the passed list itself, so removals and sorts done here also change the caller's
     * list.
     */
    public ListViewHistoryAdapter(FragmentActivity activity, ArrayList<HashMap<String, String>> arraylist) {
        context = activity;
        data = arraylist;
        imageLoader = new ImageLoader(context);

        // allocate the memory for selectedItems variable
        selectedItems = new SparseBooleanArray();
    }


    /**
     * Reports 0 for every position.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }


    /**
     * Looks up the row's child views once, so rebinding a recycled row does not repeat the
     * findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_scanText;
        private final TextView tv_scanNotes;
        private final ImageView iv_flagIcon;
        private final ImageView iv_prefferedIcon;
        private final TextView tv_scanDateTime;
        private final ImageView iv_checked;

        public ViewHolder(View view) {
            super(view);
            tv_scanText = view.findViewById(R.id.scanText);
            tv_scanNotes = view.findViewById(R.id.scanNote);
            iv_flagIcon = view.findViewById(R.id.flag);
            iv_prefferedIcon = view.findViewById(R.id.preffered_icon);
            tv_scanDateTime = view.findViewById(R.id.scanDateTime);
            iv_checked = view.findViewById(R.id.checked);

        }

        public TextView getTextView() {
            return tv_scanText;
        }
        public TextView getDateTimeView() {
            return tv_scanDateTime;
        }
        public ImageView getImageView() {
            return iv_flagIcon;
        }
        public ImageView getPrefferedIconView() {
            return iv_prefferedIcon;
        }

    }




    /**
     * Inflates without attaching the row to the parent, because RecyclerView attaches it itself;
     * the last inflated view is also kept in itemView.
     */
    @NonNull
    @Override
    public ListViewHistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.listview_item_history, viewGroup, false);

        return new ViewHolder(itemView);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull final ListViewHistoryAdapter.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int v_position) {
        //get the scan data selected from the list
        resultp = data.get(v_position);

        // Only the card background and the flag icon depend on SCAN_FORMAT later; the visible text
        // comes from SCAN_TEXT_FORMATTED.
        v_scanText = resultp.get("SCAN_TEXT");
        v_scanFormat = resultp.get("SCAN_FORMAT");
        v_scanDateTime = resultp.get("SCAN_DATETIME");


        // Rows are recycled, so the backgrounds are reset first; otherwise a view that once showed
        // a selected row would keep its highlight for an unselected one.
        viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        viewHolder.itemView.findViewById(R.id.card_view).setBackgroundResource(R.color.layout_background);

        // Applies the highlight colour that onLongClick also uses, so selection survives scrolling
        // and rebinding.
        if (resultp.get("SELECTED").equals("true")) {
            viewHolder.itemView.findViewById(R.id.card_view).setBackgroundColor(Color.parseColor("#70ffb300"));
        }


        //populate the TextViews with the correct data
        viewHolder.tv_scanText.setText(resultp.get("SCAN_TEXT_FORMATTED"));
        viewHolder.tv_scanDateTime.setText(resultp.get("SCAN_DATETIME"));
        // Notes show only when non-empty; GONE also removes the line's space from the layout.
        if (!resultp.get("SCAN_NOTES").equals("")) {
            viewHolder.tv_scanNotes.setText(resultp.get("SCAN_NOTES"));
            viewHolder.tv_scanNotes.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_scanNotes.setVisibility(View.GONE);
        }

        // SCAN_TYPE picks the icon. TEXT and PRODUCT rows also check SCAN_FORMAT: TEXT with
        // QR_CODE gets the QR icon, while TEXT with EAN_13 gets the barcode icon. A type that
        // matches no branch leaves whatever icon the recycled view already had.
        if (resultp.get("SCAN_TYPE").equals("CALENDAR"))
            viewHolder.iv_flagIcon.setBackgroundResource(R.drawable.ic_baseline_event_24);
        else if (resultp.get("SCAN_TYPE").equals("GEO"))
            viewHolder.iv_flagIcon.setBackgroundResource(R.drawable.ic_round_location_on_24);
        else if (resultp.get("SCAN_TYPE").equals("CONTACT"))
            viewHolder.iv_flagIcon.setBackgroundResource(R.drawable.ic_round_person_24);
            //Product result . If it's QR code v_scanFormat = QR_CODE else if it's 1D barcode it's v_scanFormat = EAN_13 or another format name
        else if (resultp.get("SCAN_TYPE").equals("PRODUCT")) {
            {
                // PRODUCT rows are tested against the stored format name; any other value
                // gets the barcode icon.
                if (resultp.get("SCAN_FORMAT").equals("QR_CODE"))
                    viewHolder.iv_flagIcon.setBackgroundResource(R.drawable.ic_round_qr_code_2_24);
                else
                    viewHolder.iv_flagIcon.setBackgroundResource(R.drawable.ic_barcode_scan);
            }
        }
        else if (resultp.get("SCAN_TYPE").equals("PHONE"))
            viewHolder.iv_flagIcon.setBackgroundResource(R.drawable.ic_round_local_phone_24);
        else if (resultp.get("SCAN_TYPE").equals("EMAIL"))
            viewHolder.iv_flagIcon.setBackgroundResource(R.drawable.ic_baseline_email_24);
        else if (resultp.get("SCAN_TYPE").equals("URL"))
            viewHolder.iv_flagIcon.setBackgroundResource(R.drawable.ic_round_link_24);
        else if (resultp.get("SCAN_TYPE").equals("WIFI"))
            viewHolder.iv_flagIcon.setBackgroundResource(R.drawable.ic_round_wifi_24);
        else if (resultp.get("SCAN_TYPE").equals("SMS"))
            viewHolder.iv_flagIcon.setBackgroundResource(R.drawable.ic_baseline_sms_24);
        else if (resultp.get("SCAN_TYPE").equals("TEXT")) {
            // Same QR-versus-barcode choice as PRODUCT rows.
            if (resultp.get("SCAN_FORMAT").equals("QR_CODE"))
                viewHolder.iv_flagIcon.setBackgroundResource(R.drawable.ic_round_qr_code_2_24);
            else
                viewHolder.iv_flagIcon.setBackgroundResource(R.drawable.ic_barcode_scan);
        }
        else if (resultp.get("SCAN_TYPE").equals("QR"))
            viewHolder.iv_flagIcon.setBackgroundResource(R.drawable.ic_round_qr_code_2_24);
        // Scan prefered enabled
        if (resultp.get("SCAN_PREFFERED").equals("Y"))
            viewHolder.iv_prefferedIcon.setImageResource(R.drawable.resized_png_image);
        else
            viewHolder.iv_prefferedIcon.setImageResource(0);

        // Per-row final copies captured by the listeners, so each row's click sends its own values
        // rather than those of the last bound row.
        final String v_scanText = resultp.get("SCAN_TEXT");
        final String v_scanFormat = resultp.get("SCAN_FORMAT");
        final String v_scanId = resultp.get("ID");
        final String v_scanType = resultp.get("SCAN_TYPE");


        // change the color of selected item
        for (int i = 0; i < selectedItems.size(); i++) {
            // Marks the view selected when this position is in selectedItems.
            viewHolder.itemView.setSelected(selectedItems.get(v_position, false));
        }

        // action on item click
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ScanResults with this row's ID, raw text and format, and passes generate
                // and scanning as "false".
                Intent intent = new Intent(v.getContext(), ScanResults.class);
                intent.putExtra("scanId", v_scanId);
                intent.putExtra("scanText", v_scanText);
                intent.putExtra("scanFormat", v_scanFormat);
                intent.putExtra("generate","false");
                intent.putExtra("scanning","false");
                v.getContext().startActivity(intent);
            }
        });



        // action on long click
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Toggles selection. A position already in selectedItems is removed and
                // un-highlighted; otherwise it is added and highlighted.
                v_id = data.get(v_position).get("ID");
                if (selectedItems.get(v_position, false)) {


                    // Remove item from selectedItems index
                    selectedItems.delete(v_position);
                    // The deselect branch decrements count, while the select branch resyncs count
                    // from selectedItems.size().
                    count--;
                    view.findViewById(R.id.card_view).setBackgroundResource(R.color.layout_background);
                    view.setSelected(false);
                    data.get(v_position).put("SELECTED","false");

                    if (count == 0) {
                        // Finishing the mode runs onDestroyActionMode, which clears any remaining
                        // SELECTED flags.
                        actionMode.finish();
                    }
                } else {
                    // Add item to selectedItems index
                    selectedItems.put(v_position, true);
                    count = selectedItems.size();
                    data.get(v_position).put("SELECTED","true");
                    view.setSelected(true);
                    view.findViewById(R.id.card_view).setBackgroundColor(Color.parseColor("#70ffb300"));
                    // Rebinding the row reapplies the highlight through the SELECTED check in
                    // onBindViewHolder.
                    notifyItemChanged(v_position);

                    if (count == 1) {
                        // Only the first selection starts the mode, and the row's context must be
                        // an AppCompatActivity for the cast.
                        actionMode = ((AppCompatActivity) view.getContext()).startSupportActionMode(actionModeCallbacks);
                    }
                }

                // The title shows the current count; selecting three rows shows "3".
                actionMode.setTitle(String.valueOf(count));


                // Returning true consumes the long press, so the normal click does not also fire.
                return true;
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Empties the shared row list, then refreshes the tab counter and the whole list.
     */
    public void clearAllList() {
        data.clear();
        // Update TAB counter
        HistoryFragment.tv_counter.setText(String.valueOf(data.size()));
        notifyDataSetChanged();
    }

    /**
     * Each menu action walks the rows itself, using the "SELECTED" flags rather than selectedItems
     * to find the chosen rows.
     */
    private final ActionMode.Callback actionModeCallbacks = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // inflate contextual menu
            mode.getMenuInflater().inflate(R.menu.history_list_menu, menu);
            return true;
        }

        @SuppressLint("ResourceType")
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
            // Each menu action opens a database helper for its writes.
            DataBaseHelperScanHistory v_db = new DataBaseHelperScanHistory(context);



            switch (menuItem.getItemId()) {



                case R.id.title_copy:
                    String v_resultText = "";
                    String v_resultFormattedText = "";

                    // Visits indices from data.size()-1 down to 0; the first pass, where i equals
                    // data.size(), is skipped.
                    for (int i = data.size(); i >= 0; i--) {
                        if (i != data.size())
                        {
                            if (data.get(i).get("SELECTED").equals("true")){
                                selectedItems.delete(i);
                                data.get(i).put("SELECTED","false");
                                notifyItemChanged(i);
                                // Texts are joined from the highest index down, each preceded by
                                // three newlines. With rows 1 and 3 selected, the result is three
                                // newlines, row 3, three newlines, then row 1.
                                v_resultText = v_resultText + "\n\n\n" + data.get(i).get("SCAN_DESCR");
                                v_resultFormattedText = v_resultFormattedText + "\n\n\n" + data.get(i).get("SCAN_TEXT_FORMATTED");

                                count--;
                            }
                            HistoryFragment.tv_counter.setText(String.valueOf(data.size()));
                            mode.setTitle(String.valueOf(count));
                        }

                    }
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The joined SCAN_DESCR values become the clip label, and the formatted texts
                    // become the copied content.
                    ClipData clip = ClipData.newPlainText(v_resultText, v_resultFormattedText);
                    clipboard.setPrimaryClip(clip);

                    Toast.makeText(context.getApplicationContext(), context.getResources().getString(R.string.сopied_to_clipboard), Toast.LENGTH_SHORT).show();
                    notifyDataSetChanged();
                    mode.finish();
                    break;



                case R.id.title_delete:
                    // Walking backwards means data.remove(i) only shifts rows already visited, so
                    // every selected row is still found at its original index.
                    for (int i = data.size(); i >= 0; i--) {
                        if (i != data.size())
                        {
                            if (data.get(i).get("SELECTED").equals("true")){
                                selectedItems.delete(i);
                                notifyItemRemoved(i);
                                count--;
                                // Delete history entry
                                v_db.deleteRecord(data.get(i).get("ID"));
                                data.remove(i);
                            }
                            HistoryFragment.tv_counter.setText(String.valueOf(data.size()));
                            notifyDataSetChanged();
                            mode.setTitle(String.valueOf(count));
                        }

                    }

                    mode.finish();
                    break;

                case R.id.title_add_to_preffered:
                    for (int i = data.size(); i >= 0; i--) {
                        if (i != data.size())
                        {
                            if (data.get(i).get("SELECTED").equals("true")){
                                selectedItems.delete(i);
                                data.get(i).put("SELECTED","false");
                                // Updates the in-memory flag so the preferred icon shows on
                                // rebind, and stores the same change in the database.
                                data.get(i).put("SCAN_PREFFERED","Y");
                                notifyItemChanged(i);
                                count--;
                                v_db.updatePrefferedByRecordId(data.get(i).get("ID"),"Y");
                            }
                            HistoryFragment.tv_counter.setText(String.valueOf(data.size()));
                            mode.setTitle(String.valueOf(count));
                        }

                    }

                    //Sort preferred entries first
                    Collections.sort(data, new Comparator<HashMap<String, String>>() {
                        @Override
                        public int compare(HashMap<String, String> row1, HashMap<String, String> row2) {
                            String v_pref1 =row1.get("SCAN_PREFFERED");
                            String v_pref2 =row2.get("SCAN_PREFFERED");

                            // Reversed string order puts "Y" before "N". Collections.sort is
                            // stable, so rows with equal flags keep their current order.
                            return (v_pref2).compareTo(v_pref1);
                        }
                    });


                    notifyDataSetChanged();
                    mode.finish();
                    break;

                case R.id.title_delete_from_preffered:
                    for (int i = data.size(); i >= 0; i--) {
                        if (i != data.size())
                        {
                            if (data.get(i).get("SELECTED").equals("true")){
                                selectedItems.delete(i);
                                data.get(i).put("SELECTED","false");
                                data.get(i).put("SCAN_PREFFERED","N");
                                notifyItemChanged(i);
                                count--;
                                v_db.updatePrefferedByRecordId(data.get(i).get("ID"),"N");
                            }
                            HistoryFragment.tv_counter.setText(String.valueOf(data.size()));
                            mode.setTitle(String.valueOf(count));
                        }

                    }

                    //Sort preferred entries first
                    Collections.sort(data, new Comparator<HashMap<String, String>>() {
                        @Override
                        public int compare(HashMap<String, String> row1, HashMap<String, String> row2) {
                            String v_pref1 =row1.get("SCAN_PREFFERED");
                            String v_pref2 =row2.get("SCAN_PREFFERED");

                            // Same ordering as the add action, so unmarked rows move behind those
                            // still marked "Y".
                            return (v_pref2).compareTo(v_pref1);
                        }
                    });
                    notifyDataSetChanged();
                    mode.finish();
                    break;

                default:
                    break;
            }
            return true;
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // remove selection
            for (int i = data.size(); i >= 0; i--) {
                // Skips i == data.size() and clears the flag and highlight of each row still
                // selected, covering a mode closed with the back button.
                if (i != data.size())
                {
                    if (data.get(i).get("SELECTED").equals("true")){
                        selectedItems.delete(i);
                        data.get(i).put("SELECTED","false");
                        notifyItemChanged(i);
                        count--;
                    }
                }
            }

        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed.
            return false;
        }

    };



    /**
     * Selected rows keyed by adapter position.
     */
    private SparseBooleanArray selectedItems;
    /**
     * Current contextual mode; null until the first selection.
     */
    private ActionMode actionMode;
}
