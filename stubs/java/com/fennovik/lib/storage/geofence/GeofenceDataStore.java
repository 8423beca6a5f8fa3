package com.fennovik.lib.storage.geofence;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fennovik.lib.geofence.data.GeofenceMessageData;

import java.util.ArrayList;

/**
 * Stand-in for the beacon library's geofence message store (not in the tree): the messages kept
 * per geofence id in the library's SQLite table, as GeofenceMessageData.Scheme describes it.
 */
public class GeofenceDataStore extends SQLiteOpenHelper {

    public GeofenceDataStore(Context context) {
        super(context.getApplicationContext(), "com.fennovik.lib.geofence.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(GeofenceMessageData.Scheme.queryCreateTable());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The message stored for the geofence id, or null. */
    public GeofenceMessageData load(String apId) {
        ArrayList<GeofenceMessageData> found = query(GeofenceMessageData.Scheme.AP_ID.getName() + " = ?", new String[]{apId});
        return found.isEmpty() ? null : found.get(0);
    }

    public ArrayList<GeofenceMessageData> loadAll() {
        return query(null, null);
    }

    private ArrayList<GeofenceMessageData> query(String selection, String[] args) {
        ArrayList<GeofenceMessageData> result = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(GeofenceMessageData.TABLE_NAME, null, selection, args, null, null, null)) {
            while (cursor.moveToNext()) {
                result.add(new GeofenceMessageData(
                        cursor.getString(cursor.getColumnIndexOrThrow(GeofenceMessageData.Scheme.TITLE.getName())),
                        cursor.getString(cursor.getColumnIndexOrThrow(GeofenceMessageData.Scheme.CONTENT.getName())),
                        cursor.getInt(cursor.getColumnIndexOrThrow(GeofenceMessageData.Scheme.IS_SERVICE.getName())),
                        cursor.getString(cursor.getColumnIndexOrThrow(GeofenceMessageData.Scheme.AP_ID.getName()))));
            }
        }
        return result;
    }
}
