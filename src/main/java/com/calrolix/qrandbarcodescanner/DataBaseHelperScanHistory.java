package com.calrolix.qrandbarcodescanner;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stores scan history in one table, tab_wrk_posts, inside the SCAN_HISTORY database.
 */
public class DataBaseHelperScanHistory extends SQLiteOpenHelper {
   private static final String COL1 = "id";
   private static final String COL2 = "scan_descr";
   private static final String COL3 = "scan_text";
   private static final String COL4 = "scan_notes";
   private static final String COL5 = "scan_date";
   private static final String COL6 = "scan_preffered";
   private static final String COL7 = "scan_text_formatted";
   private static final String COL8 = "scan_type";
   private static final String COL9 = "scan_format";
   private static String DB_NAME = "SCAN_HISTORY";
   public static final int DB_VERSION = 3;
   private static final String TABLE_NAME = "tab_wrk_posts";

   public DataBaseHelperScanHistory(Context context) {
      // Keep this literal equal to DB_VERSION. Raising it triggers onUpgrade.
      super(context, DB_NAME, null, 3);
   }

   public void onCreate(SQLiteDatabase db) {
      // The key column is declared as "ID". SQLite matches identifiers case-insensitively, so the
      // "id = ?" clauses below find it.
      db.execSQL("CREATE TABLE tab_wrk_posts (ID INTEGER PRIMARY KEY AUTOINCREMENT, scan_descr TEXT, scan_text TEXT ,scan_notes TEXT, scan_date TEXT, scan_preffered TEXT, scan_text_formatted TEXT, scan_type TEXT, scan_format TEXT )");
   }

   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      // Any version change drops the table, so all saved history is lost.
      db.execSQL("DROP TABLE IF EXISTS tab_wrk_posts");
      this.onCreate(db);
   }

   /**
    * item1 to item8 map in order to scan_descr through scan_format. Returns the new row id, or
    * "-1" if the insert fails.
    */
   public String InsertData(String item1, String item2, String item3, String item4, String item5, String item6, String item7, String item8) {
      SQLiteDatabase writableDatabase = this.getWritableDatabase();
      ContentValues values = new ContentValues();
      values.put("scan_descr", item1);
      values.put("scan_text", item2);
      values.put("scan_notes", item3);
      values.put("scan_date", item4);
      values.put("scan_preffered", item5);
      values.put("scan_text_formatted", item6);
      values.put("scan_type", item7);
      values.put("scan_format", item8);
      return String.valueOf(writableDatabase.insert("tab_wrk_posts", null, values));
   }

   public Cursor getData() {
      // scan_date is TEXT, so the sort is by string. Dates come out in time order only if their
      // text sorts that way.
      return this.getWritableDatabase().rawQuery("SELECT * FROM tab_wrk_posts ORDER BY scan_date DESC", null);
   }

   public Cursor getDataByRecordID(String id) {
      // The id is bound as an argument, not spliced into the SQL.
      return this.getWritableDatabase().rawQuery("SELECT * FROM tab_wrk_posts WHERE id = ?", new String[]{String.valueOf(id)});
   }

   public int searchIdByTextAndFormat(String text, String format) {
      SQLiteDatabase writableDatabase = this.getWritableDatabase();
      Cursor cursor = writableDatabase.rawQuery("SELECT COUNT(*) FROM tab_wrk_posts WHERE scan_text = ? AND scan_format = ?", new String[]{String.valueOf(text), String.valueOf(format)});
      cursor.moveToFirst();
      int count = cursor.getInt(0);
      writableDatabase.close();
      return count;
   }

   public void updateByRecordId(String id, String item1, String item2, String item3, String item4, String item5, String item6, String item7, String item8) {
      SQLiteDatabase writableDatabase = this.getWritableDatabase();
      ContentValues values = new ContentValues();
      values.put("scan_descr", item1);
      values.put("scan_text", item2);
      values.put("scan_notes", item3);
      values.put("scan_date", item4);
      values.put("scan_preffered", item5);
      values.put("scan_text_formatted", item6);
      values.put("scan_type", item7);
      values.put("scan_format", item8);
      String[] whereArgs = new String[1];
      whereArgs[0] = id;
      // Overwrites all eight columns. If no row has this id, nothing changes.
      writableDatabase.update("tab_wrk_posts", values, "id = ?", whereArgs);
   }

   public void updatePrefferedByRecordId(String id, String item1) {
      SQLiteDatabase writableDatabase = this.getWritableDatabase();
      ContentValues values = new ContentValues();
      values.put("scan_preffered", item1);
      String[] whereArgs = new String[]{id};
      writableDatabase.update("tab_wrk_posts", values, "id = ?", whereArgs);
   }

   public void deleteRecord(String id) {
      SQLiteDatabase writableDatabase = this.getWritableDatabase();
      writableDatabase.execSQL("DELETE FROM tab_wrk_posts WHERE id = ?", new Object[]{String.valueOf(id)});
   }

   public void deleteAllRecords() {
      SQLiteDatabase writableDatabase = this.getWritableDatabase();
      // Rows are deleted but the table remains. AUTOINCREMENT still does not reuse earlier ids.
      writableDatabase.execSQL("delete from tab_wrk_posts");
   }
}
