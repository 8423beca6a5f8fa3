/*
 * Exchanges scan-service status with other installed apps that carry this same receiver class.
 * sendRequestStatus sends each listed app an explicit broadcast holding this app's start/stop
 * request, task type, advertise and location options, operation type and interval. On the
 * receiving side, handleRequestStatus rebuilds those values into a ServiceStatusDto and saves it
 * through NotificationHelper. A message whose package name equals the receiver's own package is
 * dropped, and the sender likewise skips its own package.
 */
package com.fennovik.lib.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fennovik.lib.AppConfig;
import com.fennovik.lib.LibComponent;
import com.fennovik.lib.type.OperationType;
import com.fennovik.lib.prefs.IntervalConfig;
import com.fennovik.lib.dto.lms.ActDto;
import com.fennovik.lib.dto.status.ServiceStatusDto;
import com.fennovik.lib.log.AppLogger;
import com.fennovik.lib.util.PackageUtils;
import com.fennovik.lib.service.NotificationHelper;

import java.util.ArrayList;

/**
 * 다른 앱과 서비스 상태를 주고받기 위한 receiver
 */
public class LibRequestStatusReceiver extends BroadcastReceiver implements LibComponent {

    /**
     * Sender and receiver both use this constant, so both apps must agree on the exact string.
     */
    private final static String ACTION_REQUEST_STATUS = "yap.lib.action.REQUEST_STATUS";

    private void handleRequestStatus(Context context, Intent intent) {

        String packageName = intent.getStringExtra("yap.lib.service.PACKAGE_NAME");

        // A missing package extra is null, which does not equal the own package name, so such a
        // message is still stored with a null package name.
        if (context.getPackageName().equals(packageName)) return;

        // Absent extras fall back to: request false, task type -1, both options true, the BS
        // operation type, and this app's own interval setting.
        boolean requestStatus = intent.getBooleanExtra("yap.lib.extra.REQUEST_STATUS", false);
        int taskType = intent.getIntExtra("yap.lib.service.TASK_TYPE", -1);
        boolean optAdvertise = intent.getBooleanExtra("yap.lib.service.ADVERTISE_OPTION", true);
        boolean optLocation = intent.getBooleanExtra("yap.lib.service.LOCATION_OPTION", true);
        int operationType = intent.getIntExtra("yap.lib.service.OPERATION_TYPE", OperationType.OPERATION_TYPE_BS.getValue());
        int intervalTimeSec = intent.getIntExtra("yap.lib.service.INTERVAL_TIME_SEC", IntervalConfig.getIntervalTimeSec(context));

        // A start request is stored as status code 101 and a stop request as 102; the two
        // following flags are always false for entries recorded here.
        ServiceStatusDto dto = new ServiceStatusDto(packageName, taskType, requestStatus? 101 : 102, false, false, optAdvertise, optLocation, operationType, intervalTimeSec);
        NotificationHelper.saveServiceStatus(context, dto);
    }

    /**
     * Each entry is skipped if it is this app or not installed on the device, so only peer apps
     * receive the broadcast.
     */
    public static void sendRequestStatus(Context context, boolean requestStatus, ArrayList<ActDto> appList) {
        for (ActDto app : appList) {
            if (context.getPackageName().equals(app.getPkgName())) {
                continue;
            }
            if (PackageUtils.isInstalled(context, app.getPkgName())) {
                final Intent intent = new Intent();
                // Targets the same fully qualified receiver class inside the peer's package, which
                // only works if the peer app declares it.
                intent.setClassName(app.getPkgName(), LibRequestStatusReceiver.class.getName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(ACTION_REQUEST_STATUS);
                intent.putExtra("yap.lib.extra.REQUEST_STATUS", requestStatus);
                intent.putExtra("yap.lib.service.PACKAGE_NAME", context.getPackageName());
                intent.putExtra("yap.lib.service.TASK_TYPE", AppConfig.getTaskType());
                intent.putExtra("yap.lib.service.ADVERTISE_OPTION", NotificationHelper.isAdvertiseEnabled(context));
                intent.putExtra("yap.lib.service.LOCATION_OPTION", NotificationHelper.isLocationEnabled(context));
                intent.putExtra("yap.lib.service.OPERATION_TYPE", AppConfig.getOperationType().getValue());
                intent.putExtra("yap.lib.service.INTERVAL_TIME_SEC", IntervalConfig.getIntervalTimeSec(context));
                // The PendingIntent is sent immediately, and both catch blocks only log, so one
                // failed target does not stop the loop over the remaining apps.
                final PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                try {
                    pi.send();
                } catch (PendingIntent.CanceledException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    AppLogger.error("[[ LIB STATUS ]] sendLIbRequestStatus() error : " + e.toString());
                }
                // Logged after every attempt, including ones whose send threw.
                AppLogger.info("[[ LIB STATUS ]] sendLIbRequestStatus() to : " + app.getPkgName() + ", isStart : " + requestStatus);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Both guards matter: switching on a null action string would throw.
        if(intent == null || intent.getAction() == null) {
            return;
        }

        String action = intent.getAction();
        String packageName = intent.getStringExtra("yap.lib.service.PACKAGE_NAME");
        boolean requestStatus = intent.getBooleanExtra("yap.lib.extra.REQUEST_STATUS", false);

        AppLogger.debug("[[ LIB STATUS ]] LibRequestStatusReceiver onReceive() action : " + action + ", packageName : " + packageName + ", requestStatus : " + requestStatus);

        switch(action) {
            case ACTION_REQUEST_STATUS:
                handleRequestStatus(context, intent);
                break;
            default:
                break;
        }
    }
}
