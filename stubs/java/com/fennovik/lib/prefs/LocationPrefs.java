package com.fennovik.lib.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.fennovik.lib.bluetooth.Beacon;
import com.fennovik.lib.geofence.GeofenceManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the beacon library's stored state (not in the tree): the flags, times and counters
 * its receivers and services share, kept in the library's own SharedPreferences file.
 */
public final class LocationPrefs {

    private static final String FILE = "com.fennovik.lib.prefs";

    private LocationPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static int getLogSetting(Context context) {
        return prefs(context).getInt("log_setting", Log.INFO);
    }

    public static void applyLogSetting(Context context, int logSetting) {
        prefs(context).edit().putInt("log_setting", logSetting).apply();
        com.fennovik.lib.log.AppLogger.setLogSetting(logSetting);
    }

    public static boolean getDebugMode(Context context) {
        return prefs(context).getBoolean("debug_mode", false);
    }

    public static String getLogTag(Context context) {
        return prefs(context).getString("log_tag", "FennovikLib");
    }

    public static String getSavedId(Context context) {
        return prefs(context).getString("saved_id", "");
    }

    public static String getDebugInfo(Context context) {
        return "scanRequested=" + isScanRequested(context) + ", libraryStarted=" + isLibraryStarted(context)
                + ", nearbyChecking=" + isNearbyChecking(context) + ", busCheckCount=" + getBusCheckCount(context)
                + ", lastFound=" + getLastFoundTime(context) + ", lastBeacon=" + getLastBeaconTime(context);
    }

    public static void addConnectedDevice(Context context, String address) {
        Set<String> devices = new HashSet<>(prefs(context).getStringSet("connected_devices", new HashSet<>()));
        devices.add(address);
        prefs(context).edit().putStringSet("connected_devices", devices).apply();
    }

    public static void removeConnectedDevice(Context context, String address) {
        Set<String> devices = new HashSet<>(prefs(context).getStringSet("connected_devices", new HashSet<>()));
        devices.remove(address);
        prefs(context).edit().putStringSet("connected_devices", devices).apply();
    }

    public static boolean isScanRequested(Context context) {
        return prefs(context).getBoolean("scan_requested", false);
    }

    public static void setScanRequested(Context context, boolean requested) {
        prefs(context).edit().putBoolean("scan_requested", requested).apply();
    }

    public static boolean isLibraryStarted(Context context) {
        return prefs(context).getBoolean("library_started", false);
    }

    public static void setLibraryStarted(Context context) {
        prefs(context).edit().putBoolean("library_started", true).apply();
    }

    public static boolean isLocationEnabled(Context context) {
        return prefs(context).getBoolean("location_enabled", false);
    }

    public static boolean isEnabled(Context context) {
        return isLocationEnabled(context);
    }

    public static void setLocationMode(Context context, int mode) {
        prefs(context).edit().putInt("location_mode", mode).apply();
    }

    public static void setGeofenceState(Context context, int state) {
        prefs(context).edit().putInt("geofence_state", state).apply();
    }

    public static boolean isGeofenceRegistered(Context context) {
        return GeofenceManager.isRegistered(context);
    }

    public static void setStatus(Context context, String status) {
        prefs(context).edit().putString("status", status).apply();
    }

    public static boolean isFrontApp(Context context) {
        return prefs(context).getBoolean("front_app", true);
    }

    public static boolean isTestMode(Context context) {
        return prefs(context).getBoolean("test_mode", false);
    }

    public static int getScanSetting(Context context) {
        return prefs(context).getInt("scan_setting", 0);
    }

    public static void setLmsRequesting(Context context, boolean requesting) {
        prefs(context).edit().putBoolean("lms_requesting", requesting).apply();
    }

    public static long getLastBeaconTime(Context context) {
        return prefs(context).getLong("last_beacon_time", 0L);
    }

    public static void setLastBeaconTime(Context context, long time) {
        prefs(context).edit().putLong("last_beacon_time", time).apply();
    }

    public static long getLastFoundTime(Context context) {
        return prefs(context).getLong("last_found_time", 0L);
    }

    public static void setLastFoundTime(Context context, long time) {
        prefs(context).edit().putLong("last_found_time", time).apply();
    }

    public static long getLastCheckTime(Context context) {
        return prefs(context).getLong("last_check_time", 0L);
    }

    public static void setLastCheckTime(Context context, long time) {
        prefs(context).edit().putLong("last_check_time", time).apply();
    }

    public static boolean isNearbyChecking(Context context) {
        return prefs(context).getBoolean("nearby_checking", false);
    }

    public static void setNearbyChecking(Context context, boolean checking) {
        prefs(context).edit().putBoolean("nearby_checking", checking).apply();
    }

    public static void setNearbyCheckEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("nearby_check_enabled", enabled).apply();
    }

    public static void setNearbyActive(Context context, boolean active) {
        prefs(context).edit().putBoolean("nearby_active", active).apply();
    }

    /** Ends a nearby round: no check running, no beacon found or checked. */
    public static void resetNearbyState(Context context) {
        prefs(context).edit().putBoolean("nearby_checking", false).remove("last_found_time")
                .remove("last_check_time").apply();
    }

    public static Beacon getBusCheckBeacon(Context context) {
        String stored = prefs(context).getString("bus_check_beacon", null);
        if (stored == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(stored);
            Beacon beacon = new Beacon();
            beacon.major = object.getInt("major");
            beacon.minor = object.getInt("minor");
            beacon.rssi = object.getInt("rssi");
            beacon.apId = object.optString("apId", null);
            return beacon;
        } catch (JSONException e) {
            return null;
        }
    }

    public static void setBusCheckBeacon(Context context, Beacon beacon) {
        try {
            JSONObject object = new JSONObject().put("major", beacon.major).put("minor", beacon.minor)
                    .put("rssi", beacon.getAverageRssi()).put("apId", beacon.apId);
            prefs(context).edit().putString("bus_check_beacon", object.toString()).apply();
        } catch (JSONException e) {
            // a beacon's numbers always serialise
        }
    }

    public static void clearBusCheckBeacon(Context context) {
        prefs(context).edit().remove("bus_check_beacon").apply();
    }

    public static int getBusCheckCount(Context context) {
        return prefs(context).getInt("bus_check_count", 0);
    }

    public static void increaseBusCheckCount(Context context) {
        prefs(context).edit().putInt("bus_check_count", getBusCheckCount(context) + 1).apply();
    }

    public static void resetBusCheckCount(Context context) {
        prefs(context).edit().putInt("bus_check_count", 0).apply();
    }

    /** Boarded once the same bus beacon was seen more than four checks in a row. */
    public static boolean isBusBoarded(Context context) {
        return getBusCheckBeacon(context) != null && getBusCheckCount(context) > 4;
    }
}
