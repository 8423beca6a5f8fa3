package ge;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preference file chosen with getInstance(context, name); the static getters and
 * setters read and write that file.
 */
public final class ConfigPrefs {

    private static SharedPreferences prefs;

    private ConfigPrefs() {
    }

    public static synchronized void getInstance(Context context, String name) {
        prefs = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs != null ? prefs.getBoolean(key, defValue) : defValue;
    }

    public static void putBoolean(String key, boolean value) {
        if (prefs != null) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    public static String getString(String key, String defValue) {
        return prefs != null ? prefs.getString(key, defValue) : defValue;
    }

    public static void putString(String key, String value) {
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }
}
