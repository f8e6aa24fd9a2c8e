/*
 * Manages one SQLite table of pending event rows. Each row has an auto-increment _id, two integer
 * columns that default to 0, a text column and an event_eid text column. onCreate builds the table
 * from createTableSql, and onUpgrade does nothing, so a version change keeps the existing table as
 * it is. query, insert and delete each open the database themselves and return without acting when
 * it is not open; in that case query returns null.
 */
package app.events;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Locale;

/**
 * SQLite implementation for persisting pending event rows.
 */
public final class EventDatabase extends SQLiteOpenHelper {

    public static final String createTableSql;

    static {
        Locale locale = Locale.ENGLISH;
        // String.format gets no arguments here, so it returns the text unchanged, and the column
        // list is appended on the next line.
        String sql = String.format(locale, "CREATE TABLE IF NOT EXISTS " + "jTwHXhEf" + " (");
        createTableSql = sql + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, " + "B0UWIWiXP" + " INTEGER NOT NULL DEFAULT 0, " + "FHlhOnH8" + " INTEGER NOT NULL DEFAULT 0, " + "B5RMVwSa5" + " TEXT, " + "event_eid" + " TEXT);";
    }

    public EventDatabase(final Context context, final String dbName, final SQLiteDatabase.CursorFactory cursorFactory, final int version) {
        super(context, dbName, cursorFactory, version);
    }

    @Override
    public final void onCreate(final SQLiteDatabase db) {
        db.execSQL(createTableSql);
    }

    @Override
    public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
    }

    public final Cursor query(final String orderBy, final String limit, final String[] columns) {
        final SQLiteDatabase db = super.getReadableDatabase();
        // A null return means there is no usable database, and EventStore treats that the same as
        // finding no rows.
        if (db == null || !db.isOpen()) return null;
        return db.query(
                "jTwHXhEf",
                columns, null, null, null, null,
                orderBy, limit);
    }

    public final void insert(ContentValues values) {
        final SQLiteDatabase db = super.getWritableDatabase();
        if (db == null || !db.isOpen()) return;
        // insertOrThrow raises an exception on failure instead of returning -1, so the caller sees
        // any error as an exception.
        db.insertOrThrow("jTwHXhEf", null, values);
    }

    public final void delete(String where, String[] args) {
        final SQLiteDatabase db = super.getWritableDatabase();
        if (db == null || !db.isOpen()) return;
        db.beginTransaction();
        try {
            db.delete("jTwHXhEf", where, args);
        } finally {
            // setTransactionSuccessful runs in finally, so endTransaction commits on every path,
            // while an exception from delete still reaches the caller.
            db.setTransactionSuccessful();
            db.endTransaction();
        }
    }

    @Override
    public final SQLiteDatabase getReadableDatabase() {
        return super.getReadableDatabase();
    }

    @Override
    public final SQLiteDatabase getWritableDatabase() {
        return super.getWritableDatabase();
    }
}
