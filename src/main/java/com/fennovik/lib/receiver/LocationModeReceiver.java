/*
 * Restarts scanning through NearbyLogger.startScan when the device's location settings change. It
 * does so only when the configured task type is a scan type and a scan has been requested.
 */
package com.fennovik.lib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.text.TextUtils;

import com.fennovik.lib.AppConfig;
import com.fennovik.lib.config.ConfigChecker;
import com.fennovik.lib.prefs.LocationPrefs;
import com.fennovik.lib.service.NearbyLogger;
import com.fennovik.lib.log.AppLogger;

/**
 * 위치 모드 변경에 따라 scan 명령을 보냄
 */
public class LocationModeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {

        if(intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }

        String action = intent.getAction();

        AppLogger.debug("[[ LOCATION MODE RECEIVER ]] onReceive : " + action);

        switch(action) {
            case "android.location.GPS_ENABLED_CHANGE":
                // This legacy GPS broadcast carries an "enabled" extra; only a switch to enabled
                // starts a scan, and switching off is ignored.
                boolean enabled = intent.getBooleanExtra("enabled", false);
                if(enabled && ConfigChecker.isScanTaskType(AppConfig.getTaskType()) && LocationPrefs.isScanRequested(context)) {
                    NearbyLogger.startScan(context, "GPS_ENABLED_CHANGE");
                }
                break;
            // Provider and mode changes start a scan whether location was turned on or off, and
            // both report the same reason label.
            case LocationManager.PROVIDERS_CHANGED_ACTION:
                if(ConfigChecker.isScanTaskType(AppConfig.getTaskType()) && LocationPrefs.isScanRequested(context)) {
                    NearbyLogger.startScan(context, "PROVIDERS_CHANGED or MODE_CHANGED");
                }
                break;
            case LocationManager.MODE_CHANGED_ACTION:
                if(ConfigChecker.isScanTaskType(AppConfig.getTaskType()) && LocationPrefs.isScanRequested(context)) {
                    NearbyLogger.startScan(context, "PROVIDERS_CHANGED or MODE_CHANGED");
                }
                break;

            default:
                //unknown action
                break;

        }
    }
}
