package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored "do not show again" choices of popups: load opens a named store, save and get use
 * the store opened last.
 */
public final class HideStore {
    private static SharedPreferences store;

    private HideStore() {
    }

    public static synchronized SharedPreferences load(Context context, String name) {
        store = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        return store;
    }

    public static synchronized void save(String key, String value) {
        if (store != null) {
            store.edit().putString(key, value).apply();
        }
    }

    public static synchronized String get(String key) {
        return store != null ? store.getString(key, null) : null;
    }
}
