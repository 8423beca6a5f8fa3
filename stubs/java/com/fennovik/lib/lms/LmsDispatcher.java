package com.fennovik.lib.lms;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.fennovik.lib.bluetooth.YBeacon;
import com.fennovik.lib.dto.lms.LmsResDto;
import com.fennovik.lib.log.AppLogger;
import com.fennovik.lib.prefs.LocationPrefs;

import java.util.ArrayList;

/**
 * Stand-in for the beacon library's LMS result dispatcher (not in the tree): ends the pending LMS
 * request and keeps the last scan result (code, pattern, beacon count, time) where the host app can
 * read it. In shared mode the result is handed by broadcast to LmsDataReceiver, which saves it.
 */
public class LmsDispatcher {

    private static final String FILE = "com.fennovik.lib.lms";

    @SuppressLint("StaticFieldLeak")
    private static LmsDispatcher instance;

    private final Context context;

    private LmsDispatcher(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized LmsDispatcher getInstance(Context context) {
        if (instance == null) {
            instance = new LmsDispatcher(context);
        }
        return instance;
    }

    public void handleResult(Context context, int resultCode, LmsResDto result, ArrayList<YBeacon> beacons, String pattern) {
        LocationPrefs.setLmsRequesting(context, false);
        context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
                .putInt("result_code", resultCode)
                .putString("pattern", pattern)
                .putInt("beacon_count", beacons == null ? 0 : beacons.size())
                .putLong("time", System.currentTimeMillis())
                .apply();
        AppLogger.info("[[ LMS ]] result " + resultCode + ", beacons : " + (beacons == null ? 0 : beacons.size()));
    }

    public void dispatch(Context context, int resultCode, LmsResDto result, ArrayList<YBeacon> beacons, String pattern) {
        handleResult(context, resultCode, result, beacons, pattern);
    }

    public void sendResult(int resultCode, String reason, LmsResDto result, ArrayList<YBeacon> beacons, String pattern) {
        Intent intent = new Intent("yap.lib.service.LMS_SEND_TO_SAVE");
        intent.setPackage(context.getPackageName());
        intent.putExtra("com.fennovik.lib.extra.SCAN_RESULT", resultCode);
        intent.putExtra("com.fennovik.lib.extra.PATTERN", pattern);
        context.sendBroadcast(intent);
    }

    /** Ends a pending LMS request without a result. */
    public void send(Context context) {
        LocationPrefs.setLmsRequesting(context, false);
    }

}
