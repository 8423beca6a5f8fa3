/*
 * Wraps the app-private "config" SharedPreferences behind static getters and setters. getInstance
 * must run first, because it loads the shared mPref that every other method reads.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * <p>SharedPreferences Helper 클래스</p>
 * <p>"config" Prefs 저장소 사용</p>
 *
 */
public final class PrefsHelper {
    public static PrefsHelper mInstance;
    public static SharedPreferences mPref;

    public static PrefsHelper getInstance(Context c) {
        // Only the first call's context is used; later calls return the same instance without
        // touching their context.
        if (mInstance == null) {
            PrefsHelper instance = new PrefsHelper();
            mPref = c.getSharedPreferences("config", Context.MODE_PRIVATE);
            mInstance = instance;
        }

        return mInstance;
    }

    public static boolean getBoolean(String name, boolean defaultValue) {
        // If getInstance has not run, mPref is null and the caught exception makes this return the
        // default value; the put methods likewise do nothing in that case.
        try {
            return mPref.getBoolean(name, defaultValue);
        } catch (Exception e) {}

        return defaultValue;
    }

    public static String getString(String name, String defaultValue) {
        try {
            return mPref.getString(name, defaultValue);
        } catch (Exception e) {}

        return defaultValue;
    }

    public static void putBoolean(String name, boolean val) {
        try {
            SharedPreferences.Editor editor = mPref.edit();
            editor.putBoolean(name, val);
            // commit writes synchronously, and its success flag is not checked.
            editor.commit();
        } catch (Exception e) {}
    }

    public static void putString(String name, String val) {
        try {
            SharedPreferences.Editor editor = mPref.edit();
            editor.putString(name, val);
            editor.commit();
        } catch (Exception e) {}
    }
}
