package com.fennovik.lib.nearby;

import android.annotation.SuppressLint;
import android.content.Context;

import com.fennovik.lib.prefs.LocationPrefs;

/**
 * Stand-in for the beacon library's Nearby Messages subscription (not in the tree). Nearby is not
 * served here (see com.google.android.gms.nearby.Nearby): starting and stopping only record whether
 * the library is subscribed.
 */
public class NearbyManager {

    @SuppressLint("StaticFieldLeak")
    private static NearbyManager instance;

    private final Context context;

    private NearbyManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized NearbyManager getInstance(Context context) {
        if (instance == null) {
            instance = new NearbyManager(context);
        }
        return instance;
    }

    public void start() {
        LocationPrefs.setNearbyActive(context, true);
    }

    public void stop() {
        LocationPrefs.setNearbyActive(context, false);
    }
}
