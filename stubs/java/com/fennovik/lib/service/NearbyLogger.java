package com.fennovik.lib.service;

import android.content.Context;

import com.fennovik.lib.YapScanner;
import com.fennovik.lib.log.AppLogger;
import com.fennovik.lib.prefs.LocationPrefs;

/**
 * Stand-in for the beacon library's nearby event helper (not in the tree): records when a nearby
 * beacon was last found, and starts the scan service for a named cause.
 */
public final class NearbyLogger {

    private NearbyLogger() {
    }

    public static void logEvent(Context context, String from) {
        LocationPrefs.setLastFoundTime(context, System.currentTimeMillis());
        AppLogger.debug("[[ NEARBY ]] found from " + from);
    }

    public static void startScan(Context context, String reason) {
        AppLogger.info("[[ NEARBY ]] startScan() " + reason);
        new YapScanner(context).startScanService();
    }
}
