/*
 * SQLite helper for favorite.db at version 1, holding favourite quotes in favorite_table. The
 * columns qnique, quota and the one literally named false share their names with
 * QuoteDatabaseHelper's main table. The table also adds category and icon.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Table favorite_table: the favourite quotes, newest last, each with its flag, unique key, text,
 * category name and category icon id.
 */
public final class FavoriteDatabaseHelper extends SQLiteOpenHelper {
    public static final String CREATE_TABLE = "CREATE TABLE favorite_table(" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "false TEXT DEFAULT 'false', " +
            "qnique TEXT, " +
            "quota TEXT, " +
            "category TEXT, " +
            "icon TEXT);";

    public FavoriteDatabaseHelper(Context context) {
        super(context, "favorite.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Each call inserts one new row flagged "true" without looking for an existing unique key, so
     * adding the same quote twice gives two rows. The autoincrement _id keeps rows in insert
     * order.
     */
    public void addFavorite(String unique, String quote, String category, String icon) {
        ContentValues values = new ContentValues(5);
        values.put("false", "true");
        values.put("qnique", unique);
        values.put("quota", quote);
        values.put("category", category);
        values.put("icon", icon);
        getWritableDatabase().insert("favorite_table", null, values);
    }
}
