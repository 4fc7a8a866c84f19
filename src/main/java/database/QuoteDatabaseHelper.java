package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Table main: one row a bundled quote, its favourite flag in column "false" ("true" or "false"),
 * its unique key in qnique and its text in quota.
 */
public final class QuoteDatabaseHelper extends SQLiteOpenHelper {
    public static final String createSql = "CREATE TABLE main(" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "false TEXT DEFAULT 'false', " +
            "qnique TEXT, " +
            "quota TEXT);";

    public QuoteDatabaseHelper(Context context) {
        super(context, "quotes.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Rows whose _id lies between start and end, both included. */
    public Cursor getQuotesBetween(int start, int end) {
        // Both bounds are included, so start 1 and end 20 returns up to 20 rows. A start above end
        // returns none.
        return getReadableDatabase().rawQuery("SELECT * FROM main WHERE _id BETWEEN ? AND ?",
                new String[]{String.valueOf(start), String.valueOf(end)});
    }

    /** Sets the favourite flag of the row with this _id. */
    public void updateFavorite(String id, String flag) {
        ContentValues values = new ContentValues(1);
        values.put("false", flag);
        // The flag is stored exactly as given, so callers pass "true" or "false". An id that
        // matches no row changes nothing.
        getWritableDatabase().update("main", values, "_id=?", new String[]{id});
    }
}
