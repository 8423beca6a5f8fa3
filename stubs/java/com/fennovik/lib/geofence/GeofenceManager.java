package com.fennovik.lib.geofence;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennovik.lib.AppConfig;
import com.fennovik.lib.config.ConfigChecker;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the beacon library's geofence bookkeeping (not in the tree): the ids of the
 * geofences the device is inside, as the transition receivers register and unregister them.
 * Geofencing is on when the build has the feature and the host app has not turned it off.
 */
public final class GeofenceManager {

    private static final String FILE = "com.fennovik.lib.geofence";

    private GeofenceManager() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static Set<String> ids(Context context) {
        return new HashSet<>(prefs(context).getStringSet("entered_ids", new HashSet<String>()));
    }

    public static boolean isGeofenceEnabled(Context context) {
        return ConfigChecker.isGeofenceEnabled(AppConfig.getFeatureFlags()) && prefs(context).getBoolean("enabled", true);
    }

    public static void register(Context context, List<String> requestIds) {
        Set<String> ids = ids(context);
        ids.addAll(requestIds);
        prefs(context).edit().putStringSet("entered_ids", ids).apply();
    }

    /** Returns true when one of the ids was registered. */
    public static boolean unregister(Context context, List<String> requestIds) {
        Set<String> ids = ids(context);
        boolean removed = ids.removeAll(requestIds);
        prefs(context).edit().putStringSet("entered_ids", ids).apply();
        return removed;
    }

    public static void refresh(Context context, List<String> requestIds) {
        prefs(context).edit().putStringSet("entered_ids", new HashSet<>(requestIds)).apply();
    }

    public static boolean isRegistered(Context context) {
        return !ids(context).isEmpty();
    }
}
