/*
 * SQLite helper whose schema is the story table: an autoincrement id, a text column literally
 * named false defaulting to 'false', and a link column. The database name, cursor factory and
 * version come from the caller, and onUpgrade alters nothing.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds table story: the links of the image stories.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE story(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "false TEXT  DEFAULT 'false' ," +
                "link TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
