/*
 * Exercises the history tab of MainActivity on rows written by ScanResults and by the CSV import.
 * It covers list order, counter, type icons and notes; the multi-select action mode for copy,
 * favourites and delete; delete-all behind a confirm dialog; CSV and text export through share
 * intents; and import, including a cancelled pick and a round trip of an export. Rows come from
 * building ScanResults with the extras the scan and generate screens send, with both auto-save
 * settings on, and are read back from the RecyclerView children or straight from
 * DataBaseHelperScanHistory through store(). The tall-screen qualifier lets each row be laid out
 * as a child, so row(activity, i) can reach it.
 */
package com.calrolix.qrandbarcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * History jobs on the history tab, on rows saved by ScanResults (scans, a generated code)
 * and by the CSV import.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class HistoryJobsTest {

    /**
     * The column order the export writes as its first line and the import reads back.
     */
    private static final String HEADER = "Date and Time,Format,Text,Easy to read Text,Notes,Favorite,Type";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void settings() {
        // Both auto-save settings are stored as the string "true", alongside the firstrun flag set
        // to false.
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putBoolean("firstrun", false)
                .putString("autoSaveScanHistory", "true").putString("autoSaveGenerateHistory", "true").commit();
        // FileProvider keeps the roots it parsed in a static map, which outlives each test's data dir.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    /** A scan, with the extras HomeFragment sends. */
    private void scan(String text, String format) {
        // scanning "true" and generate "false" mark the row as a scan; no scanType extra is
        // passed.
        Robolectric.buildActivity(ScanResults.class, new Intent(app, ScanResults.class).putExtra("scanText", text)
                .putExtra("scanFormat", format).putExtra("generate", "false").putExtra("scanning", "true")).setup();
    }

    /** A generated website code, with the extras GenerateUrl sends. */
    private void generate(String url) {
        Robolectric.buildActivity(ScanResults.class, new Intent(app, ScanResults.class).putExtra("scanText", url)
                .putExtra("scanFormat", "QR_CODE").putExtra("scanType", "URL").putExtra("generate", "true")
                .putExtra("scanning", "false")).setup();
    }

    /**
     * Each call builds a fresh MainActivity on the history tab, so the list shows the database as
     * it is at that moment.
     */
    private MainActivity history() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_notifications);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private View row(Activity activity, int position) {
        // getChildAt indexes laid-out children, which match adapter positions only while the list
        // is unscrolled and tall enough to lay out every row.
        return ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(position);
    }

    private List<String> shownTexts(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.scanText)).getText().toString());
        return texts;
    }

    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Picks an item of the selection's action mode, in its bar or in its overflow menu. */
    private void actionItem(Activity activity, int id) {
        // An item with room in the action bar has its own view, found by its id; otherwise it sits
        // in the overflow popup.
        if (activity.findViewById(id) != null) {
            click(activity, id);
            return;
        }
        ((ActionBarContextView) activity.findViewById(androidx.appcompat.R.id.action_context_bar)).showOverflowMenu();
        ShadowLooper.idleMainLooper();
        // The overflow opens as a popup whose content is a ListView of MenuItems.
        ListView menu = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++)
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == id) menu.performItemClick(null, i, 0);
        ShadowLooper.idleMainLooper();
    }

    /** Every stored row as text|notes|date|favourite|formatted text|type|format, newest date first. */
    private List<String> store() {
        Cursor cursor = new DataBaseHelperScanHistory(app).getData();
        List<String> rows = new ArrayList<>();
        // Reads columns 2 to 8 by index: text, notes, date, favourite, formatted text, type,
        // format; columns 0 and 1 are left out.
        while (cursor.moveToNext())
            rows.add(cursor.getString(2) + "|" + cursor.getString(3) + "|" + cursor.getString(4) + "|" + cursor.getString(5)
                    + "|" + cursor.getString(6) + "|" + cursor.getString(7) + "|" + cursor.getString(8));
        cursor.close();
        return rows;
    }

    /** The import: fab item, then the picker's answer as the fragment receives it. */
    private void importCsv(Activity activity, int resultCode, String csv) throws IOException {
        click(activity, R.id.fabMiniImport);
        // The import starts a chooser for a result, and its EXTRA_INTENT carries the GET_CONTENT
        // pick.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Intent result = null;
        // A null csv leaves the result data null, as a cancelled pick would.
        if (csv != null) {
            File file = new File(app.getCacheDir(), "picked.csv");
            try (FileWriter writer = new FileWriter(file)) {
                writer.write(csv);
            }
            result = new Intent().setData(Uri.fromFile(file));
        }
        // receiveResult delivers the result for the chooser request to whatever started it, here
        // the history fragment.
        shadowOf(activity).receiveResult(chooser, resultCode, result);
    }

    /** The shared file, read from the files dir its content Uri names. */
    private String read(Uri uri) throws IOException {
        // The export shares through the app's FileProvider authority, and the last path segment is
        // the file name under the files dir.
        assertEquals("com.calrolix.qrandbarcodescanner.fileprovider", uri.getAuthority());
        return new String(Files.readAllBytes(new File(app.getFilesDir(), uri.getLastPathSegment()).toPath()),
                StandardCharsets.UTF_8);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void listOrderCounterIconsNotesAndTap() throws IOException {
        scan("4006381333931", "EAN_13");
        scan("12345", "QR_CODE");
        generate("https://example.org");
        // Three rows from ScanResults and seven imported rows make the counter read 10.
        importCsv(history(), Activity.RESULT_OK, HEADER
                + "\n01.01.2020 10:00:00,QR_CODE,\"geo:40.4,49.8\",\"geo:40.4,49.8\",at home,Y,GEO"
                + "\n31.12.2099 10:00:00,QR_CODE,\"late\",\"late\",null,N,TEXT"
                + "\n01.01.2020 09:00:00,CODE_128,\"early\",\"early\",null,N,TEXT"
                + "\n30.11.2026 10:00:00,QR_CODE,\"nov\",\"nov\",null,N,TEXT"
                + "\n02.01.2027 10:00:00,QR_CODE,\"jan\",\"jan\",null,N,TEXT"
                + "\nsomeday,QR_CODE,\"undated\",\"undated\",null,N,TEXT"
                + "\n01.12.2026 10:00:00,QR_CODE,\"dec\",\"dec\",null,N,TEXT");

        MainActivity activity = history();
        assertEquals("10", ((TextView) activity.findViewById(R.id.counter)).getText().toString());
        List<String> shown = shownTexts(activity);
        // Favourites first, then the times the date texts stand for, newest first; an unreadable one last.
        assertEquals(Arrays.asList("geo:40.4,49.8", "late"), shown.subList(0, 2));
        List<String> dated = new ArrayList<>(shown);
        dated.retainAll(Arrays.asList("nov", "dec", "jan"));
        assertEquals(Arrays.asList("jan", "dec", "nov"), dated);
        // The three rows saved by this test fall somewhere in positions 2 to 7 among the dated
        // imports; only their presence there is checked.
        assertTrue(shown.subList(2, 8).containsAll(Arrays.asList("4006381333931", "12345", "https://example.org")));
        // The earliest imported time comes ninth, and the row whose date text cannot be read comes
        // last.
        assertEquals(Arrays.asList("early", "undated"), shown.subList(8, 10));

        // Type icons; a product in a QR code (12345) gets the QR icon.
        Map<String, Integer> icons = Map.of("geo:40.4,49.8", R.drawable.ic_round_location_on_24,
                "late", R.drawable.ic_round_qr_code_2_24, "early", R.drawable.ic_barcode_scan,
                "12345", R.drawable.ic_round_qr_code_2_24, "4006381333931", R.drawable.ic_barcode_scan,
                "https://example.org", R.drawable.ic_round_link_24, "nov", R.drawable.ic_round_qr_code_2_24,
                "dec", R.drawable.ic_round_qr_code_2_24, "jan", R.drawable.ic_round_qr_code_2_24);
        // Only the first six rows are checked; getCreatedFromResId gives the drawable resource the
        // background was made from.
        for (int i = 0; i < 6; i++)
            assertEquals(shown.get(i), (int) icons.get(shown.get(i)),
                    shadowOf(((ImageView) row(activity, i).findViewById(R.id.flag)).getBackground()).getCreatedFromResId());
        TextView note = row(activity, 0).findViewById(R.id.scanNote);
        assertEquals("at home", note.getText().toString());
        assertEquals(View.VISIBLE, note.getVisibility());
        // The second row's notes were imported as the text null, and its note view stays hidden.
        assertEquals(View.GONE, row(activity, 1).findViewById(R.id.scanNote).getVisibility());
        // A favourite row shows the favourite icon in its preferred slot.
        assertEquals(R.drawable.resized_png_image,
                shadowOf(((ImageView) row(activity, 0).findViewById(R.id.preffered_icon)).getDrawable()).getCreatedFromResId());

        row(activity, 0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanResults.class.getName(), open.getComponent().getClassName());
        // ScanResults is built from the intent the tap sent, so it shows that row's favourite star
        // and notes.
        ScanResults result = Robolectric.buildActivity(ScanResults.class, open).setup().get();
        assertEquals(android.R.drawable.btn_star_big_on,
                shadowOf(((ImageView) result.findViewById(R.id.starChosen)).getDrawable()).getCreatedFromResId());
        assertEquals("at home", ((TextView) result.findViewById(R.id.scanNotes)).getText().toString());
        assertEquals(View.VISIBLE, result.findViewById(R.id.scanNotes).getVisibility());
    }

    @Test
    public void selectionCopiesDeletesAndSetsFavourites() {
        scan("first", "QR_CODE");
        scan("second", "QR_CODE");
        scan("third", "QR_CODE");
        MainActivity activity = history();
        List<String> before = shownTexts(activity);

        // The first long press starts the selection action mode; the second adds row 2 to the same
        // selection.
        row(activity, 0).performLongClick();
        row(activity, 2).performLongClick();
        ShadowLooper.idleMainLooper();
        actionItem(activity, R.id.title_copy);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each selected text is preceded by three newlines, and row 2's text comes before row 0's,
        // although row 0 was selected first.
        assertEquals("\n\n\n" + before.get(2) + "\n\n\n" + before.get(0),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        String last = before.get(2);
        row(activity, 2).performLongClick();
        actionItem(activity, R.id.title_add_to_preffered);
        // Making the row a favourite moves it to the top of the list and sets its favourite column
        // to Y.
        assertEquals(last, shownTexts(activity).get(0));
        assertTrue(store().toString(), store().stream().anyMatch(r -> r.startsWith(last + "|") && r.contains("|Y|")));

        row(activity, 0).performLongClick();
        actionItem(activity, R.id.title_delete_from_preffered);
        // Removing the favourite from the top row leaves no row marked Y in the store.
        assertTrue(store().stream().noneMatch(r -> r.contains("|Y|")));

        String gone = shownTexts(activity).get(1);
        row(activity, 1).performLongClick();
        actionItem(activity, R.id.title_delete);
        assertEquals("2", ((TextView) activity.findViewById(R.id.counter)).getText().toString());
        assertEquals(2, shownTexts(activity).size());
        // Deleting one of the three rows leaves two in the counter, the list and the store.
        assertTrue(store().size() == 2 && store().stream().noneMatch(r -> r.startsWith(gone + "|")));
    }

    @Test
    public void deleteAllOnlyAfterOk() {
        scan("first", "QR_CODE");
        generate("https://example.org");
        MainActivity activity = history();

        click(activity, R.id.fabMiniDeleteAll);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button leaves both store and list unchanged.
        assertEquals(2, store().size());
        assertEquals(2, shownTexts(activity).size());

        click(activity, R.id.fabMiniDeleteAll);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button, idling lets the list and counter refresh before they are
        // checked.
        ShadowLooper.idleMainLooper();
        assertEquals(0, store().size());
        assertEquals("0", ((TextView) activity.findViewById(R.id.counter)).getText().toString());
        assertEquals(0, shownTexts(activity).size());
    }

    @Test
    public void exportCsvAndShareTexts() throws IOException {
        scan("12345", "EAN_13");
        generate("https://example.org");
        MainActivity activity = history();
        // Store rows read before the export give the expected CSV lines, in the same order.
        List<String> rows = store();

        click(activity, R.id.fabMiniExport);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/csv", share.getType());
        // The receiving app needs read permission on the shared content Uri.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        String[] lines = read(share.getParcelableExtra(Intent.EXTRA_STREAM)).split("\n");
        assertEquals(HEADER, lines[0]);
        // One header line plus one line for each of the two rows.
        assertEquals(3, lines.length);
        for (int i = 0; i < 2; i++) {
            String[] r = rows.get(i).split("\\|");
            // Each line is date, format, quoted text, quoted formatted text, quoted notes, then
            // favourite and type unquoted.
            assertEquals(r[2] + "," + r[6] + ",\"" + r[0] + "\",\"" + r[4] + "\",\"" + r[1] + "\"," + r[3] + "," + r[5], lines[i + 1]);
        }

        click(activity, R.id.fabMiniExportTxt);
        Intent text = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, text.getAction());
        assertEquals("text/plain", text.getType());
        // The text export is each row's text followed by a newline, in store order.
        assertEquals(rows.get(0).split("\\|")[0] + "\n" + rows.get(1).split("\\|")[0] + "\n",
                text.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void importsTheExportedCsvAndACancelledPickChangesNothing() throws IOException {
        // The text holds quotes, a comma, a backslash and a semicolon, so the export has to quote
        // it for the round trip to match.
        scan("say \"hi\", S:a\\;b", "QR_CODE");
        generate("https://example.org");
        MainActivity activity = history();
        // A blank line is skipped; quoted fields keep their commas and doubled quotes.
        importCsv(activity, Activity.RESULT_OK, HEADER + "\n\n01.01.2020 10:00:00,QR_CODE,\"a,b\",\"a,b\",\"n, \"\"q\"\"\",Y,TEXT");
        List<String> rows = store();
        assertEquals(3, rows.size());
        // The quoted a,b stays one field, and the doubled quotes in the notes come back as single
        // quotes.
        assertTrue(rows.contains("a,b|n, \"q\"|01.01.2020 10:00:00|Y|a,b|TEXT|QR_CODE"));
        ShadowLooper.idleMainLooper();
        // The counter updates once the looper has run after the import.
        assertEquals("3", ((TextView) activity.findViewById(R.id.counter)).getText().toString());
        assertEquals(3, shownTexts(activity).size());

        importCsv(activity, Activity.RESULT_CANCELED, null);
        // A cancelled pick with no data leaves every row as it was.
        assertEquals(rows, store());

        // Round trip: the exported file imported back gives each row again, field for field.
        click(activity, R.id.fabMiniExport);
        // The exported file is read back through the Uri it was shared with.
        String exported = read(shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM));
        // Emptying the store means every row afterwards comes only from the import.
        new DataBaseHelperScanHistory(app).deleteAllRecords();
        importCsv(activity, Activity.RESULT_OK, exported);
        // The set comparison ignores order; the size check then rules out duplicate rows.
        assertEquals(new HashSet<>(rows), new HashSet<>(store()));
        assertEquals(3, store().size());
    }
}
