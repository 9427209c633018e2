/*
 * Keeps scan history in one SQLite table, in which every value is stored as TEXT and rows are
 * keyed by an autoincrement id that callers pass around as a string. The methods that return a
 * Cursor leave it to the caller to read and close. The whole history is lost on any schema version
 * change.
 */
package com.calrolix.qrandbarcodescanner;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseHelperScanHistory extends SQLiteOpenHelper {
   private static final String COL_ID = "id";
   private static final String COL_SCAN_DESCR = "scan_descr";
   private static final String COL_SCAN_TEXT = "scan_text";
   private static final String COL_SCAN_NOTES = "scan_notes";
   private static final String COL_SCAN_DATE = "scan_date";
   private static final String COL_SCAN_PREFFERED = "scan_preffered";
   private static final String COL_SCAN_TEXT_FORMATTED = "scan_text_formatted";
   private static final String COL_SCAN_TYPE = "scan_type";
   private static final String COL_SCAN_FORMAT = "scan_format";
   private static String DB_NAME = "SCAN_HISTORY";
   public static final int DB_VERSION = 3;
   private static final String TABLE_NAME = "tab_wrk_posts";

   public DataBaseHelperScanHistory(Context context) {
      // Raising DB_VERSION triggers onUpgrade.
      super(context, DB_NAME, null, DB_VERSION);
   }

   public void onCreate(SQLiteDatabase db) {
      // The key is declared as ID, but SQLite column names are case-insensitive, so the "id = ?"
      // filters elsewhere match it. AUTOINCREMENT keeps deleted ids from being reused.
      db.execSQL("CREATE TABLE tab_wrk_posts (ID INTEGER PRIMARY KEY AUTOINCREMENT, scan_descr TEXT, scan_text TEXT ,scan_notes TEXT, scan_date TEXT, scan_preffered TEXT, scan_text_formatted TEXT, scan_type TEXT, scan_format TEXT )");
   }

   /**
    * Every version change drops the table and recreates it empty, whatever the old and new
    * versions are. There is no step-by-step migration.
    */
   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      db.execSQL("DROP TABLE IF EXISTS tab_wrk_posts");
      this.onCreate(db);
   }

   /**
    * The parameters map in order to scan_descr through scan_format. Returns the new row id, or
    * "-1" if the insert fails.
    */
   public String InsertData(String scanDescr, String scanText, String scanNotes, String scanDate, String scanPreffered, String scanTextFormatted, String scanType, String scanFormat) {
      SQLiteDatabase writableDatabase = this.getWritableDatabase();
      ContentValues values = new ContentValues();
      values.put("scan_descr", scanDescr);
      values.put("scan_text", scanText);
      values.put("scan_notes", scanNotes);
      values.put("scan_date", scanDate);
      values.put("scan_preffered", scanPreffered);
      values.put("scan_text_formatted", scanTextFormatted);
      values.put("scan_type", scanType);
      values.put("scan_format", scanFormat);
      return String.valueOf(writableDatabase.insert("tab_wrk_posts", null, values));
   }

   public Cursor getData() {
      // scan_date is compared as text, so newest-first order holds only when dates are stored in a
      // form whose string order follows time, such as year-first digits.
      return this.getWritableDatabase().rawQuery("SELECT * FROM tab_wrk_posts ORDER BY scan_date DESC", null);
   }

   public Cursor getDataByRecordID(String id) {
      // String.valueOf turns a null id into "null", which matches no row.
      return this.getWritableDatabase().rawQuery("SELECT * FROM tab_wrk_posts WHERE id = ?", new String[]{String.valueOf(id)});
   }

   /**
    * Returns how many rows have exactly this text and format, and 0 when there are none; it does
    * not return an id. For example, saving the same code twice with the same format gives 2. The
    * database is closed afterwards, and the next getWritableDatabase call reopens it.
    */
   public int searchIdByTextAndFormat(String text, String format) {
      SQLiteDatabase writableDatabase = this.getWritableDatabase();
      Cursor cursor = writableDatabase.rawQuery("SELECT COUNT(*) FROM tab_wrk_posts WHERE scan_text = ? AND scan_format = ?", new String[]{String.valueOf(text), String.valueOf(format)});
      cursor.moveToFirst();
      int count = cursor.getInt(0);
      writableDatabase.close();
      return count;
   }

   /**
    * All eight columns are overwritten, so a null argument stores NULL. An unknown id updates
    * nothing and raises no error.
    */
   public void updateByRecordId(String id, String scanDescr, String scanText, String scanNotes, String scanDate, String scanPreffered, String scanTextFormatted, String scanType, String scanFormat) {
      SQLiteDatabase writableDatabase = this.getWritableDatabase();
      ContentValues values = new ContentValues();
      values.put("scan_descr", scanDescr);
      values.put("scan_text", scanText);
      values.put("scan_notes", scanNotes);
      values.put("scan_date", scanDate);
      values.put("scan_preffered", scanPreffered);
      values.put("scan_text_formatted", scanTextFormatted);
      values.put("scan_type", scanType);
      values.put("scan_format", scanFormat);
      writableDatabase.update("tab_wrk_posts", values, "id = ?", new String[]{id});
   }

   /**
    * Only the scan_preffered column changes; the other columns keep their values.
    */
   public void updatePrefferedByRecordId(String id, String scanPreffered) {
      SQLiteDatabase writableDatabase = this.getWritableDatabase();
      ContentValues values = new ContentValues();
      values.put("scan_preffered", scanPreffered);
      writableDatabase.update("tab_wrk_posts", values, "id = ?", new String[]{id});
   }

   /**
    * The id is bound as a parameter, and an id that does not exist deletes nothing.
    */
   public void deleteRecord(String id) {
      SQLiteDatabase writableDatabase = this.getWritableDatabase();
      writableDatabase.execSQL("DELETE FROM tab_wrk_posts WHERE id = ?", new Object[]{String.valueOf(id)});
   }

   /**
    * The table itself is kept. SQLite's AUTOINCREMENT counter is not reset, so new ids continue
    * past the old ones.
    */
   public void deleteAllRecords() {
      SQLiteDatabase writableDatabase = this.getWritableDatabase();
      writableDatabase.execSQL("delete from tab_wrk_posts");
   }
}
