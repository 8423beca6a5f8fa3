package com.fennovik.lib.prefs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fennovik.lib.AppConfig;
import com.fennovik.lib.service.NotificationHelper;

/**
 * Stand-in for the beacon library's scan interval settings (not in the tree): the interval between
 * scans and the bluetooth option, and the wait for the interval to pass since the last scan.
 */
public final class IntervalConfig {

    private static final String FILE = "com.fennovik.lib.interval";

    public interface Callback {
        void onChecked(boolean timeover);
    }

    private IntervalConfig() {
    }

    public static int getIntervalTimeSec(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE)
                .getInt("interval_time_sec", AppConfig.getBaseIntervalSec());
    }

    public static boolean isBluetoothOption(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE)
                .getBoolean("bluetooth_option", false);
    }

    /**
     * Calls back at once with timeover true when the interval has passed since the last scan;
     * otherwise calls back with false once the rest of the interval has passed.
     */
    public static void checkInterval(Context context, final Callback callback) {
        long elapsed = System.currentTimeMillis() - NotificationHelper.getLastScanTime(context);
        long interval = getIntervalTimeSec(context) * 1000L;
        if (elapsed >= interval) {
            callback.onChecked(true);
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onChecked(false);
                }
            }, interval - elapsed);
        }
    }
}
