/*
 * Runs a self-rearming location check built on AlarmManager. scheduleLocationCheck arms a one-shot
 * wake-up alarm that delivers ACTION_LOCATION_CHECK back to this receiver. When it arrives,
 * onReceive asks for one location fix and re-arms the alarm for five minutes later. The fix is
 * passed to handleLocation, which returns early unless location is enabled in LocationPrefs,
 * stored geofence records exist, ConfigChecker allows the app key and ReceiverGuard reports
 * nothing running. cancelLocationCheck stops the loop by rebuilding the same PendingIntent.
 */
package com.fennovik.lib.location;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.fennovik.lib.AppConfig;
import com.fennovik.lib.LibComponent;
import com.fennovik.lib.config.ConfigChecker;
import com.fennovik.lib.bluetooth.BluetoothHelper;
import com.fennovik.lib.prefs.LocationPrefs;
import com.fennovik.lib.storage.geofence.GeofenceDataStore;
import com.fennovik.lib.receiver.ReceiverGuard;
import com.fennovik.lib.geofence.GeofenceManager;
import com.fennovik.lib.geofence.data.GeofenceMessageData;
import com.fennovik.lib.log.AppLogger;
import com.fennovik.lib.service.NotificationHelper;

import java.util.ArrayList;

/**
 * BroadcastReceiver that schedules periodic location checks via AlarmManager.
 */
public class LocationCheckReceiver extends BroadcastReceiver implements LibComponent
{
    /**
     * The action and the request code together identify the alarm's PendingIntent, so scheduling
     * and cancelling must use the same values.
     */
    public static final String ACTION_LOCATION_CHECK = "com.fennovik.lib.action.LOCATION_CHECK";
    public static final int LOCATION_CHECK_REQ_CODE = 375;


    /**
     * Request a single location fix (API 24+ only) and handle the result.
     */
    public static void requestLocationCheck(final Context context)
    {
        // Below API 24 no fix is requested at all, but onReceive still re-arms the alarm.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocationFetcher fetcher = new LocationFetcher(context);
            // The fetcher is tagged with the saved id from LocationPrefs, and the listener
            // receives that tag back.
            fetcher.setTag(LocationPrefs.getSavedId(context));
            fetcher.setListener(new LocationFetcher.OnLocationListener() {
                @Override
                public void onLocation(int tag, Location location) {
                    // Stopping on the first callback means each request handles one location at
                    // most.
                    fetcher.stop();
                    handleLocation(context, location);
                }
            });
            fetcher.start();
        }
    }

    //------------------------------------------------------------------------------------------
    //  Registration / cancellation
    //------------------------------------------------------------------------------------------

    /**
     * Schedule the next location check alarm.
     *
     * @param intervalMs delay before the alarm fires
     */
    public static void scheduleLocationCheck(final Context context, long intervalMs)
    {
        // Integer division truncates, so 300000 ms logs as 300 sec and 1500 ms logs as 1 sec.
        AppLogger.logInfo("[[ LOCATION CHECKER ]] registerLocationCheckReceiver() " + intervalMs / 1000 + " sec");

        Intent intent = new Intent(context, LocationCheckReceiver.class);
        intent.setAction(ACTION_LOCATION_CHECK);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_UPDATE_CURRENT with a fixed request code reuses one PendingIntent, so arming again
        // replaces the pending alarm instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                LOCATION_CHECK_REQ_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // On API 23+ setExactAndAllowWhileIdle fires even in Doze, and API 19 to 22 uses setExact.
        // Both are one-shot, which is why onReceive re-arms after each firing. Older releases use
        // setRepeating, which repeats by itself every intervalMs.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + intervalMs, pendingIntent);
        else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + intervalMs, pendingIntent);
        else
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + intervalMs,
                    intervalMs,
                    pendingIntent);
    }

    public static void handleLocation(Context context, Location location)
    {
        // The enabled flag is checked first, so a disabled checker never reads the geofence store.
        if (!LocationPrefs.isEnabled(context))
            return;

        GeofenceDataStore dataStore = new GeofenceDataStore(context);
        ArrayList<GeofenceMessageData> loc_record = dataStore.loadAll();
        // Both a null and an empty record list log and return before any other check.
        if (loc_record == null || loc_record.isEmpty()) {
            AppLogger.logInfo("[[ LOCATION CHECKER ]] checkScanService() saved data is null");
            return;
        }

        for (GeofenceMessageData data: loc_record) {

        }

        // Both gates return silently, leaving the alarm loop and the guard state unchanged.
        if (!ConfigChecker.isAllowed(AppConfig.getKey())) {
            return;
        }

        if (ReceiverGuard.isRunning(context)) {
            return;
        }

        String result = null;

        if (TextUtils.isEmpty(result)) {
            LocationPrefs.setStatus(context, "");
            cancelLocationCheck(context);
            ReceiverGuard.markStopped(context, "Location checker");
            return;
        }

        if (!TextUtils.isEmpty(result)) {
            ArrayList<String> apIds = new ArrayList<>();
            apIds.add(result);
            GeofenceManager.refresh(context, apIds);

            GeofenceDataStore store = new GeofenceDataStore(context);
            GeofenceMessageData data = store.load(apIds.get(0));
            if (data != null && data.getApid().equals(apIds.get(0)) && GeofenceManager.isRegistered(context)) {
                NotificationHelper.setTitle(context, data.getTitle());
                NotificationHelper.setContent(context, data.getContent());

                if (data.isService() && LocationPrefs.isEnabled(context)) {
                    if (AppConfig.isBluetoothAllowed())
                        BluetoothHelper.startScan(context, "Location Check");

                    ReceiverGuard.markRunning(context, "Location checker");
                }
            }
        }
    }

    /**
     * Cancel any pending location check alarm.
     */
    public static void cancelLocationCheck(Context context)
    {
        try {
            final Intent intent = new Intent(context, LocationCheckReceiver.class);
            intent.setAction(ACTION_LOCATION_CHECK);
            // PendingIntent matching compares component, action and request code but not intent
            // flags, so this intent finds the alarm set by scheduleLocationCheck even without
            // FLAG_ACTIVITY_NEW_TASK.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                    LOCATION_CHECK_REQ_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
        } catch (Exception e) {
        }
    }

    //------------------------------------------------------------------------------------------
    //  BroadcastReceiver
    //------------------------------------------------------------------------------------------

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent == null)
            return;

        // The application context outlives this receiver call, which matters because the fetcher
        // keeps it for an asynchronous callback.
        final Context appCtx = context.getApplicationContext();
        AppLogger.logDebug(appCtx.getPackageName());
        AppLogger.logDebug(LocationPrefs.getSavedId(appCtx));

        final String action = intent.getAction();
        final boolean GeoFencingRegistered = LocationPrefs.isGeofenceRegistered(appCtx);

        AppLogger.logVerbose("[[ LOCATION CHECKER ]] "+ action +", isGeoFencingRegistered : "+GeoFencingRegistered);

        switch (action) {
            case ACTION_LOCATION_CHECK:
            {
                // Returning here skips rescheduling, so the loop ends until something calls
                // scheduleLocationCheck again.
                if (!GeoFencingRegistered)
                    return;

                // The fix arrives asynchronously, so the next alarm is armed right away, whether
                // or not a location ever comes back.
                LocationCheckReceiver.requestLocationCheck(appCtx);
                // check again in 5 minutes
                LocationCheckReceiver.scheduleLocationCheck(appCtx, 300000L);
            }
            break;
        }
    }
}
