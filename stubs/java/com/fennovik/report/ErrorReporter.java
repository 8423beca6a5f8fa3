package com.fennovik.report;

import android.content.Context;

import com.fennovik.lib.bluetooth.Beacon;
import com.fennovik.lib.log.AppLogger;

import java.util.List;

/**
 * Stand-in for the beacon library's error reporter (not in the tree). Its report server is not
 * here: reports go to the log only.
 */
public class ErrorReporter {

    public ErrorReporter(Context context) {
    }

    public void report(String message) {
        AppLogger.error("[[ REPORT ]] " + message);
    }

    public void reportBeacons(Context context, List<Beacon> beacons, String message) {
        AppLogger.error("[[ REPORT ]] beacons : " + beacons + (message == null ? "" : ", " + message));
    }
}
