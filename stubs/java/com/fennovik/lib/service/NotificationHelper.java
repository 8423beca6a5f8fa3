package com.fennovik.lib.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennovik.lib.dto.status.ServiceStatusDto;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the beacon library's service state store (not in the tree): the scan service status
 * (101 start, 102 stop, 103 wait), its times, the foreground notification's text, and the statuses
 * other apps running the library have reported, one entry per package.
 */
public final class NotificationHelper {

    private static final String FILE = "com.fennovik.lib.service";
    private static final int NOTIFICATION_ID = 2417;

    private NotificationHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static int getServiceStatus(Context context) {
        return prefs(context).getInt("service_status", 102);
    }

    public static void setServiceStatus(Context context, int status) {
        prefs(context).edit().putInt("service_status", status).apply();
    }

    public static int getNotificationId(Context context) {
        return NOTIFICATION_ID;
    }

    public static long getLastScanTime(Context context) {
        return prefs(context).getLong("last_scan_time", 0L);
    }

    public static void setLastScanTime(Context context, long time) {
        prefs(context).edit().putLong("last_scan_time", time).apply();
    }

    /** The service was last active when it last started or paused a scan. */
    public static long getLastServiceActiveTime(Context context) {
        return getLastScanTime(context);
    }

    public static void setAliveTime(Context context, long time) {
        prefs(context).edit().putLong("alive_time", time).apply();
    }

    public static String getTitle(Context context) {
        return prefs(context).getString("title", "");
    }

    public static void setTitle(Context context, String title) {
        prefs(context).edit().putString("title", title).apply();
    }

    public static String getContent(Context context) {
        return prefs(context).getString("content", "");
    }

    public static void setContent(Context context, String content) {
        prefs(context).edit().putString("content", content).apply();
    }

    public static boolean isAdvertiseEnabled(Context context) {
        return prefs(context).getBoolean("advertise_enabled", true);
    }

    public static boolean isLocationEnabled(Context context) {
        return prefs(context).getBoolean("location_enabled", true);
    }

    /** Replaces the stored entry of dto's package, or adds one. */
    public static void saveServiceStatus(Context context, ServiceStatusDto dto) {
        JSONArray saved = loadStatuses(context);
        JSONArray updated = new JSONArray();
        try {
            for (int i = 0; i < saved.length(); i++) {
                JSONObject entry = saved.getJSONObject(i);
                if (!entry.optString("packageName").equals(dto.getPackageName())) {
                    updated.put(entry);
                }
            }
            updated.put(new JSONObject()
                    .put("packageName", dto.getPackageName())
                    .put("taskTypeId", dto.getTaskTypeId())
                    .put("serviceStatus", dto.getServiceStatus())
                    .put("isBleJobServiceStarted", dto.isBleJobServiceStarted())
                    .put("isNearbySubscribe", dto.isNearbySubscribe())
                    .put("advertiseOption", dto.isAdvertiseOption())
                    .put("locationOption", dto.isLocationOption())
                    .put("operationTypeId", dto.getOperationTypeId())
                    .put("listenIdleSec", dto.getListenIdleSec()));
        } catch (JSONException e) {
            return;
        }
        prefs(context).edit().putString("other_status", updated.toString()).apply();
    }

    /** True when another package has reported a running service. */
    public static boolean isOtherServiceRunning(Context context) {
        JSONArray saved = loadStatuses(context);
        for (int i = 0; i < saved.length(); i++) {
            ServiceStatusDto dto = new ServiceStatusDto();
            try {
                dto.importFromJson(saved.getJSONObject(i));
            } catch (Exception e) {
                continue;
            }
            if (!context.getPackageName().equals(dto.getPackageName()) && dto.isServiceRunning()) {
                return true;
            }
        }
        return false;
    }

    private static JSONArray loadStatuses(Context context) {
        try {
            return new JSONArray(prefs(context).getString("other_status", "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }
}
