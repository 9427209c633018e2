/*
 * Exercises the scan history store by calling the database helper directly, except where it
 * launches the result screen. The first test takes one record through insert, list read, favourite
 * flag, full update and delete, and checks the other record alongside it. The second checks that
 * the duplicate count matches on text and format together. The third launches ScanResults with a
 * scan intent and counts the rows each duplicate setting lets it save.
 */
package com.calrolix.qrandbarcodescanner;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The history store through DataBaseHelperScanHistory's own calls. */
@RunWith(RobolectricTestRunner.class)
public class HistoryStoreTest {

    /**
     * Opened on the Robolectric application context; every assertion below counts rows through
     * this one helper.
     */
    private final DataBaseHelperScanHistory db = new DataBaseHelperScanHistory(RuntimeEnvironment.getApplication());

    @Test
    public void insertReadFavouriteDelete() {
        // InsertData returns the new row's id as a string, and every later by-id call (favourite,
        // update, read, delete) is keyed on it.
        String first = db.InsertData("Text", "hello", "", "2026-01-01 10:00:00", "false", "hello", "text", "QR_CODE");
        db.InsertData("URL", "http://a.b", "", "2026-01-02 10:00:00", "false", "http://a.b", "url", "QR_CODE");

        Cursor cursor = db.getData();
        assertEquals(2, cursor.getCount());
        // The URL row, inserted second, comes back first from getData, so the list is read newest
        // first.
        cursor.moveToFirst();
        assertEquals("http://a.b", cursor.getString(cursor.getColumnIndexOrThrow("scan_text")));

        // Only the favourite column of this one record changes; the by-id read below confirms the
        // stored "true".
        db.updatePrefferedByRecordId(first, "true");
        Cursor row = db.getDataByRecordID(first);
        row.moveToFirst();
        assertEquals("true", row.getString(row.getColumnIndexOrThrow("scan_preffered")));

        // The arguments follow InsertData's order after the id, so this rewrites every column of
        // the first record, notes included.
        db.updateByRecordId(first, "", "hello", "a note", "2026-01-01 10:00:00", "true", "hello", "text", "QR_CODE");
        row = db.getDataByRecordID(first);
        row.moveToFirst();
        assertEquals("a note", row.getString(row.getColumnIndexOrThrow("scan_notes")));
        // The list's first row is still the URL record, and its empty note shows that the by-id
        // update touched only the record it was given.
        cursor = db.getData();
        cursor.moveToFirst();
        assertEquals("", cursor.getString(cursor.getColumnIndexOrThrow("scan_notes")));

        // Count goes from 2 to 1 after the single delete, then to 0 after clearing the table.
        db.deleteRecord(first);
        assertEquals(1, db.getData().getCount());
        db.deleteAllRecords();
        assertEquals(0, db.getData().getCount());
    }

    @Test
    public void duplicateCountIsTheNumberOfMatchingRows() {
        // With nothing stored the count is 0, so zero means "not seen before".
        assertEquals(0, db.searchIdByTextAndFormat("123", "EAN_13"));
        db.InsertData("Product", "123", "", "2026-01-01", "false", "123", "product", "EAN_13");
        db.InsertData("Product", "123", "", "2026-01-02", "false", "123", "product", "EAN_13");
        assertEquals(2, db.searchIdByTextAndFormat("123", "EAN_13"));
        // Same text, other format: no match, so format is part of the duplicate key.
        assertEquals(0, db.searchIdByTextAndFormat("123", "QR_CODE"));
    }

    /** ScanResults saves a repeated scan (same text and format) only while duplicatesOnOff is not "false". */
    @Test
    public void duplicatesSettingDecidesWhetherARepeatedScanIsSaved() {
        // Each pair is a duplicatesOnOff value and the rows expected after three launches: two
        // identical QR_CODE scans and one EAN_13 scan of the same text. With "false" the repeated
        // QR_CODE launch saves nothing, leaving 2; "true" and the empty string both keep it,
        // giving 3.
        String[][] cases = {{"false", "2"}, {"true", "3"}, {"", "3"}};
        for (String[] c : cases) {
            // Cleared for each case so the counts do not build up across cases.
            db.deleteAllRecords();
            // Written with commit, which is synchronous, so the activity built next already reads
            // these values.
            RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                    .putString("autoSaveScanHistory", "true").putString("duplicatesOnOff", c[0]).commit();
            for (String format : new String[]{"QR_CODE", "QR_CODE", "EAN_13"})
                Robolectric.buildActivity(ScanResults.class, new Intent(RuntimeEnvironment.getApplication(), ScanResults.class)
                        .putExtra("scanText", "hello").putExtra("scanFormat", format)
                        .putExtra("generate", "false").putExtra("scanning", "true")).setup();
            // The failure message is the setting under test.
            assertEquals(c[0], Integer.parseInt(c[1]), db.getData().getCount());
        }
    }
}
