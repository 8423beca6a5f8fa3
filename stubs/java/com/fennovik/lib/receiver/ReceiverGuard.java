package com.fennovik.lib.receiver;

import android.app.ActivityManager;
import android.content.Context;

import com.fennovik.lib.YapScanner;
import com.fennovik.lib.log.AppLogger;
import com.fennovik.lib.service.ScanService;

import java.util.List;

/**
 * Stand-in for the beacon library's receiver guard (not in the tree): marks a scan started by a
 * receiver (geofence, location check) as running, so other receivers hold back until it is marked
 * stopped; start and stop also start and stop the scan service. isServiceRunning asks the system
 * whether ScanService runs.
 */
public final class ReceiverGuard {

    private static final String FILE = "com.fennovik.lib.guard";

    private ReceiverGuard() {
    }

    public static boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                if (ScanService.class.getName().equals(info.service.getClassName())
                        && context.getPackageName().equals(info.service.getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isRunning(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE).getBoolean("running", false);
    }

    public static boolean isBlocked(Context context) {
        return isRunning(context);
    }

    public static void markRunning(Context context, String from) {
        AppLogger.debug("[[ RECEIVER GUARD ]] running from " + from);
        context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putBoolean("running", true).apply();
    }

    public static void markStopped(Context context, String from) {
        AppLogger.debug("[[ RECEIVER GUARD ]] stopped from " + from);
        context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putBoolean("running", false).apply();
    }

    public static void start(Context context, String from) {
        markRunning(context, from);
        new YapScanner(context).startScanService();
    }

    public static void stop(Context context, String from) {
        markStopped(context, from);
        new YapScanner(context).stopScanService();
    }
}
