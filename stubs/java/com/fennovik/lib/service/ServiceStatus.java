package com.fennovik.lib.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fennovik.lib.dto.status.ServiceStatusDto;
import com.fennovik.lib.AppConfig;
import com.fennovik.lib.prefs.IntervalConfig;

/**
 * Stand-in for the beacon library's shared-mode status (not in the tree): several apps may run the
 * library, and in shared mode only one scans at a time. Each app records its own status beside the
 * ones the others report; a check calls back when no other app's service is running.
 */
public class ServiceStatus {

    public interface Listener {
        void onServiceCheck();
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    public ServiceStatus(Context context) {
        this.context = context.getApplicationContext();
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    /** Calls listener.onServiceCheck on the main thread unless another app's service is running. */
    public void check(final Listener listener) {
        if (!started || NotificationHelper.isOtherServiceRunning(context)) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    listener.onServiceCheck();
                }
            }
        });
    }

    public static boolean isStarted(Context context) {
        int status = NotificationHelper.getServiceStatus(context);
        return status == 101 || status == 103;
    }

    /** Records this app's current service status among the shared statuses. */
    public static void syncStatus(Context context) {
        NotificationHelper.saveServiceStatus(context, new ServiceStatusDto(context.getPackageName(),
                AppConfig.getTaskType(), NotificationHelper.getServiceStatus(context), false, false,
                NotificationHelper.isAdvertiseEnabled(context), NotificationHelper.isLocationEnabled(context),
                AppConfig.getOperationType().getValue(), IntervalConfig.getIntervalTimeSec(context)));
    }
}
