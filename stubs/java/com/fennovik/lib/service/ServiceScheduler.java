package com.fennovik.lib.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import com.fennovik.lib.receiver.ServiceRestartReceiver;

/**
 * Stand-in for the beacon library's service scheduling helpers (not in the tree): status names for
 * the log, the scan service's foreground notification, and the alive alarm that
 * ServiceRestartReceiver answers.
 */
public final class ServiceScheduler {

    private static final String CHANNEL_ID = "com.fennovik.lib.scan";

    private ServiceScheduler() {
    }

    public static String statusName(int status) {
        switch (status) {
            case 101:
                return "START";
            case 102:
                return "STOP";
            case 103:
                return "WAIT";
            default:
                return "UNKNOWN(" + status + ")";
        }
    }

    public static Notification createNotification(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Scan", NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_data_bluetooth)
                .setContentTitle(NotificationHelper.getTitle(context))
                .setContentText(NotificationHelper.getContent(context))
                .setOngoing(true)
                .build();
    }

    /** Sets the alive alarm delayMillis from now, replacing one already set. */
    public static void schedule(Context context, long delayMillis) {
        Intent intent = new Intent(context, ServiceRestartReceiver.class);
        intent.setAction("com.fennovik.lib.action.ALIVE");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 2418, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delayMillis, pendingIntent);
    }
}
