/*
 * Opens the SQLite database behind ClipContract and creates its one table with an autoincrement
 * row id plus text columns for the item id and its JSON data.
 */
package qe;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ClipDatabaseHelper extends SQLiteOpenHelper implements ClipContract {
    private static final int VERSION = 1;

    public ClipDatabaseHelper(Context context) {
        super(context, TABLE + ".db", null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_ITEM_ID + " TEXT, "
                + COLUMN_DATA + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, so every saved row is lost before it is recreated.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }
}
