package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stand-in for the offerwall SDK's partner table access (not in the tree): the SQLite table
 * "pointclick" of the apps whose ads were joined, which PackageReceiver reads on install and
 * removal. JoinAdClickListener adds a row when a join is accepted.
 */
public class PartnerDao extends SQLiteOpenHelper {

    public PartnerDao(Context context) {
        super(context, "pointclick.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE pointclick (p_id TEXT, p_key TEXT, a_id TEXT, package_name TEXT PRIMARY KEY, action_type TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /** Records (or replaces) the joined ad of a package. */
    public void savePackage(String placementUid, String pickerUid, String adId, String packageName, String actionType) {
        getDatabase().execSQL("INSERT OR REPLACE INTO pointclick (p_id, p_key, a_id, package_name, action_type) VALUES (?, ?, ?, ?, ?)",
                new Object[]{placementUid, pickerUid, adId, packageName, actionType});
    }
}
