/*
 * One SQLite file holds four tables with the same columns: an event id, free text and the time of
 * the insert. Callers pass a table name from TABLES to insert, getEvent, deleteEid and deleteDate.
 * The name is placed into SQL as is, so only those names fit.
 */
package com.zalnomex.ohccharge;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/** The offerwall's local record of events (joined CPI apps, rewarded, failed, open to inquiry), each row dated. */
public class DbHelper extends SQLiteOpenHelper {
    static final String[] TABLES = {"cpi_event", "cpi_result", "error_event", "inquiry_event"};

    public DbHelper(Context context) {
        // onCreate runs only when the file does not exist yet; with version 1, onUpgrade is never
        // reached.
        super(context, "ohc_charge.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String t : TABLES)
            db.execSQL("CREATE TABLE " + t + " (eId TEXT, extra TEXT, date INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(String table, String eId, String extra) {
        ContentValues v = new ContentValues();
        v.put("eId", eId);
        v.put("extra", extra);
        // Milliseconds since the epoch, the unit deleteDate compares against.
        v.put("date", System.currentTimeMillis());
        // No duplicate check: inserting the same eId twice gives two rows, and getEvent then lists
        // it twice.
        getWritableDatabase().insert(table, null, v);
    }

    /** The event ids recorded in the table. */
    public ArrayList<String> getEvent(String table) {
        ArrayList<String> ids = new ArrayList<>();
        // try-with-resources closes the cursor even if reading fails. An empty table gives an
        // empty list.
        try (Cursor c = getReadableDatabase().query(table, new String[]{"eId"}, null, null, null, null, null)) {
            while (c.moveToNext()) ids.add(c.getString(0));
        }
        return ids;
    }

    public void deleteEid(String table, String eId) {
        // Removes every row with that id, including duplicates.
        getWritableDatabase().delete(table, "eId = ?", new String[]{eId});
    }

    /** Drops the rows recorded more than the given number of days ago. */
    public void deleteDate(String table, int days) {
        // For example, days = 7 takes 604,800,000 ms off now. The 24L keeps the product in long
        // arithmetic.
        long before = System.currentTimeMillis() - days * 24L * 60 * 60 * 1000;
        // The column's INTEGER affinity makes SQLite compare the bound text as a number.
        getWritableDatabase().delete(table, "date < ?", new String[]{String.valueOf(before)});
    }
}
