/*
 * Shows the scan history stored by DataBaseHelperScanHistory as a sorted list, and offers a
 * floating menu to delete everything, import a CSV, export a CSV file or share plain text.
 * onCreateView inflates the layout and wires the menu. onStart then calls loadHistoryList, which
 * creates the database helper, turns each row into a string map, sorts favorites first and newest
 * first, and hands the maps to ListViewHistoryAdapter. The menu handlers reuse that helper, so
 * they depend on onStart having run. Import leaves through a file picker and returns in
 * onActivityResult, which inserts the rows and reloads the list.
 */
package com.calrolix.qrandbarcodescanner.ui.history;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.calrolix.qrandbarcodescanner.ChangeLocalization;
import com.calrolix.qrandbarcodescanner.DataBaseHelperScanHistory;
import com.calrolix.qrandbarcodescanner.ListViewHistoryAdapter;
import com.calrolix.qrandbarcodescanner.R;
import com.calrolix.qrandbarcodescanner.databinding.FragmentHistoryBinding;
import com.opencsv.CSVReader;
import com.opencsv.CSVReaderBuilder;
import com.opencsv.RFC4180Parser;
import com.opencsv.exceptions.CsvValidationException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class HistoryFragment extends Fragment implements View.OnClickListener {

    /**
     * Holds the inflated views between onCreateView and onDestroyView and is null afterwards, so
     * loadHistoryList and the menu code need a live view.
     */
    private FragmentHistoryBinding binding;

    Boolean isMenuOpen = false;

    Float translationY = 100f;

    OvershootInterpolator interpolator = new OvershootInterpolator();

    /**
     * The four mini buttons of fabMain; each one is routed to onClick by its view id.
     */
    FloatingActionButton fabMiniDeleteAll, fabMiniImport, fabMiniExport, fabMiniExportTxt;

    FloatingActionMenu fabMain;

    /**
     * Created anew on every loadHistoryList call; the delete, export and import handlers all use
     * the latest instance.
     */
    DataBaseHelperScanHistory mDataBaseHelperScanHistory;

    /**
     * Public and static; it is reassigned in every onCreateView and shows the number of loaded
     * rows after each reload.
     */
    public static TextView tv_counter;

    private RecyclerView recyclerView;

    /**
     * One map per database row, keyed by column name; rebuilt on every reload and passed to the
     * adapter.
     */
    ArrayList<HashMap<String, String>> arraylist;

    ListViewHistoryAdapter adapter;

    private HistoryViewModel historyViewModel;


    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        ChangeLocalization.setLocale(getActivity());
        historyViewModel =
                new ViewModelProvider(this).get(HistoryViewModel.class);

        binding = FragmentHistoryBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        final TextView textView = binding.textHistory;
        tv_counter = binding.counter;

        initFabMenu();

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed and
        // is registered again on the next onCreateView.
        historyViewModel.getText().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {


                textView.setText(s);
            }
        });
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the fragment does not hold the destroyed views; the next
        // onCreateView and onStart rebuild everything from a new binding.
        binding = null;
    }

    @Override
    public void onStart() {
        // The binding already exists here because onCreateView runs before onStart, and
        // loadHistoryList reads the recycler view from it.
        loadHistoryList();
        super.onStart();
    }

    // Runs on every start and after an import, so the list is rebuilt from the database whenever
    // the screen becomes visible again, for example after returning from a scan.
    private void loadHistoryList() {
        mDataBaseHelperScanHistory = new DataBaseHelperScanHistory(getActivity());

        arraylist = new ArrayList<HashMap<String, String>>();

        // Columns are read by index 0 to 8 below, so the column order of getData must stay in step
        // with these keys and with the CSV export and import.
        Cursor data = mDataBaseHelperScanHistory.getData();

        while (data.moveToNext()) {

            HashMap<String, String> map = new HashMap<String, String>();
            // Add each column of the row to HashMap key & value
            map.put("ID", data.getString(0));
            map.put("SCAN_DESCR", data.getString(1));
            map.put("SCAN_TEXT", data.getString(2));
            map.put("SCAN_NOTES", data.getString(3));
            map.put("SCAN_DATETIME", data.getString(4));
            map.put("SCAN_PREFFERED", data.getString(5));
            map.put("SCAN_TEXT_FORMATTED", data.getString(6));
            map.put("SCAN_TYPE", data.getString(7));
            map.put("SCAN_FORMAT", data.getString(8));
            // Every row starts unselected, stored as a string like the other values.
            map.put("SELECTED", "false");

            arraylist.add(map);
        }
        // Closed before sorting, because all values have already been copied into the maps.
        data.close();

        recyclerView = binding.recyclerView;

        // Counts every row read, so 12 rows show "12"; sorting does not change the count.
        tv_counter.setText(String.valueOf(arraylist.size()));

        // Newest first
        arraylist.sort(new Comparator<HashMap<String, String>>() {
            @Override
            public boolean equals(Object obj) {
                return false;
            }

            // SCAN_DATETIME is read in the format ScanResults and ContinuousCaptureActivity write;
            // a text that cannot be read counts as the oldest. A null one throws.
            final SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault());

            @Override
            public int compare(HashMap<String, String> o1, HashMap<String, String> o2) {
                // Parsing with a ParsePosition returns null on a mismatch instead of throwing
                // ParseException.
                Date dateTime = format.parse(o1.get("SCAN_DATETIME"), new ParsePosition(0));
                Date dateTimePrev = format.parse(o2.get("SCAN_DATETIME"), new ParsePosition(0));
                // Arguments are swapped to sort descending. Example: o1 parses to 1000 ms and o2
                // to 2000 ms, Long.compare(2000, 1000) is 1, so o1 goes after the newer o2. Two
                // unreadable dates both become Long.MIN_VALUE and compare equal.
                return Long.compare(dateTimePrev == null ? Long.MIN_VALUE : dateTimePrev.getTime(),
                        dateTime == null ? Long.MIN_VALUE : dateTime.getTime());
            }
        });

        // Favorites first, keeping the date order within each group
        arraylist.sort(new Comparator<HashMap<String, String>>() {
            @Override
            public boolean equals(Object obj) {
                return false;
            }

            @Override
            public int compare(HashMap<String, String> o1, HashMap<String, String> o2) {
                String preffered = o1.get("SCAN_PREFFERED");
                String prefferedPrev = o2.get("SCAN_PREFFERED");
                // Swapped arguments give descending string order. For "false" in o1 and "true" in
                // o2, "true".compareTo("false") is positive, so the "true" row moves ahead. A null
                // value in o2 throws NullPointerException.
                return prefferedPrev.compareTo(preffered);
            }
        });

        // A new adapter is built on each reload, so the delete-all handler clears the list from
        // the latest load.
        adapter = new ListViewHistoryAdapter(getActivity(), arraylist);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void initFabMenu() {
        fabMain = binding.fabMain;
        fabMiniDeleteAll = binding.fabMiniDeleteAll;
        fabMiniImport = binding.fabMiniImport;
        fabMiniExport = binding.fabMiniExport;
        fabMiniExportTxt = binding.fabMiniExportTxt;


        // Shows the menu button with animation, and closes an open menu when the user touches
        // outside it.
        fabMain.showMenuButton(true);
        fabMain.setClosedOnTouchOutside(true);

        fabMain.setOnClickListener(this);
        fabMiniDeleteAll.setOnClickListener(this);
        fabMiniImport.setOnClickListener(this);
        fabMiniExport.setOnClickListener(this);
        fabMiniExportTxt.setOnClickListener(this);

        fabMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fabMain.isOpened()) {
                    fabMain.close(true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; each mini-button branch closes fabMain when it is done.
        switch (v.getId()) {

            case R.id.fabMain: {
                if (fabMain.isOpened()) fabMain.close(true);
                break;
            }

            case R.id.fabMiniDeleteAll: {
                // The message is a single-line TextView inside a FrameLayout, so the margins from
                // R.dimen.dialog_margin can apply around it.
                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                final TextView tv_msg = new TextView(getActivity());
                tv_msg.setSingleLine();

                tv_msg.setText(getResources().getString(R.string.delete_all_history_records));
                tv_msg.setTextSize(18);
                tv_msg.setTextColor(ContextCompat.getColor(requireContext(), R.color.black));

                FrameLayout container = new FrameLayout(getActivity());
                FrameLayout.LayoutParams params = new  FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                );
                // Set layout params to text view
                params.topMargin = getResources().getDimensionPixelSize(R.dimen.dialog_margin);
                params.leftMargin = getResources().getDimensionPixelSize(R.dimen.dialog_margin);
                params.rightMargin = getResources().getDimensionPixelSize(R.dimen.dialog_margin);

                tv_msg.setLayoutParams(params);

                // Add text view to the container
                container.addView(tv_msg);

                alert.setView(container);

                alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {

                        // Empties the shown list first, then removes every stored row; on Cancel
                        // nothing is deleted.
                        adapter.clearAllList();
                        mDataBaseHelperScanHistory.deleteAllRecords();
                    }
                });

                alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Canceled.
                    }
                });

                alert.show();

                // The menu closes right away while the dialog stays open on its own.
                fabMain.close(true);
                break;
            }

            case R.id.fabMiniImport: {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("text/*");
                // Request code 200 is matched in onActivityResult, which reads the chosen file as
                // CSV.
                startActivityForResult(Intent.createChooser(intent, "Open CSV"), 200);

                fabMain.close(true);
                break;
            }

            case R.id.fabMiniExport: {

                StringBuilder data = new StringBuilder();
                // Seven header names, in the same order as the fields of each row written below.
                data.append("Date and Time,Format,Text,Easy to read Text,Notes,Favorite,Type");

                Cursor rawData = mDataBaseHelperScanHistory.getData();

                // Example: a row whose text is say "hi" gives the field "say ""hi""", which an RFC
                // 4180 reader reads back as say "hi".
                while (rawData.moveToNext()){
                    // Column order must match the header and the indexes read back on import.
                    // Fields 4,8,2,6,3,5,7 become Date, Format, Text, Easy text, Notes, Favorite,
                    // Type. The two text fields and the notes are quoted, their quotes doubled. A
                    // null column is written as the text "null" by string concatenation.
                    data.append("\n" + rawData.getString(4) + "," + rawData.getString(8) + ",\"" + String.valueOf(rawData.getString(2)).replace("\"", "\"\"") + "\",\"" + String.valueOf(rawData.getString(6)).replace("\"", "\"\"") + "\",\"" + String.valueOf(rawData.getString(3)).replace("\"", "\"\"") + "\"," + rawData.getString(5) + "," + rawData.getString(7));
                }
                rawData.close();

                // Share CSV File
                try {
                    // The millisecond timestamp gives each export its own file, named like
                    // codesList_<milliseconds>.csv, in the app's private files directory.
                    String fileName = "codesList_" + new Date().getTime() + ".csv";

                    // Written to getFilesDir, the same directory passed to FileProvider below. The
                    // authority there must match a provider declared for the app, or getUriForFile
                    // throws and the catch logs it.
                    FileOutputStream out = getActivity().openFileOutput(fileName, Context.MODE_PRIVATE);
                    // getBytes uses the platform default charset, which is UTF-8 on Android.
                    out.write((data.toString()).getBytes());
                    out.close();
                    // Get a URI for the exported file
                    Uri uri = FileProvider.getUriForFile(getActivity(), "com.calrolix.qrandbarcodescanner.fileprovider", new File(getActivity().getFilesDir(), fileName));

                    // Create the intent to share the file
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/csv");
                    // Lets the app that receives the share read the private file through the
                    // content URI.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    // Started without a chooser; if no app handles text/csv, startActivity throws
                    // ActivityNotFoundException, which the catch logs.
                    startActivity(shareIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                fabMain.close(true);
                break;
            }

            case R.id.fabMiniExportTxt: {

                // Shares only column 2, one value per line; StringBuilder appends a null value as
                // "null".
                Cursor rawData = mDataBaseHelperScanHistory.getData();
                StringBuilder data = new StringBuilder();

                while (rawData.moveToNext())
                    data.append(rawData.getString(2)).append("\n");
                rawData.close();

                // The text travels in EXTRA_TEXT, so no file or URI is involved.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_TEXT, data.toString());
                intent.setType("text/plain");
                startActivity(intent);

                fabMain.close(true);
                break;
            }
        }
    }

    /**
     * Handles the import started with request code 200. Any result code other than RESULT_CANCELED
     * counts as a chosen file.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // CSV Import Result
        if (requestCode == 200 && resultCode != Activity.RESULT_CANCELED) {
            try {
                Uri selectedFile = data.getData();
                InputStream inputStream = getActivity().getContentResolver().openInputStream(selectedFile);

                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                // RFC4180Parser undoes the export's quoting and turns doubled quotes back into
                // single ones.
                CSVReader reader = new CSVReaderBuilder(inputStreamReader).withCSVParser(new RFC4180Parser()).build();
                String[] nextLine;
                // The first record is taken as the header and is not inserted.
                String[] headerLine = reader.readNext();
                while ((nextLine = reader.readNext()) != null) {

                    // A row with fewer than the seven exported fields, such as a blank line, is skipped.
                    if (headerLine != nextLine && nextLine.length >= 7) {

                        String SCAN_NOTE;

                        // A "null" note written by export is stored as empty.
                        if (nextLine[4].equals("null")){
                            SCAN_NOTE = "";
                        }else{
                            SCAN_NOTE = nextLine[4];
                        }

                        // Fields are passed in the order loadHistoryList reads columns 1 to 8: an
                        // empty description, then text, note, date, favorite, easy text, type and
                        // format, so a file from the CSV export goes back into the same columns.
                        // Fields after the seventh are ignored.
                        mDataBaseHelperScanHistory.InsertData("", nextLine[2], SCAN_NOTE, nextLine[0], nextLine[5], nextLine[3], nextLine[6], nextLine[1]);
                    }
                }
                reader.close();
            } catch (CsvValidationException | IOException e) {
                // A read or parse error stops the import, and rows inserted before it stay in the
                // database.
                e.printStackTrace();
            }
            // Reloads even after an error, so the list and counter show whatever was inserted.
            loadHistoryList();
        }
    }

}
