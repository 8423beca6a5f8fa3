/*
 * Runs a periodic nearby check while the scan service is not running, using the nearby-checking
 * flag in LocationPrefs as the single on/off switch that every entry point reads. callNearbyCheck
 * sets the flag, posts a delayed CHECK broadcast through a Handler, and schedules an ALIVE alarm
 * 30 s out. While the last find is under 60 s old, CHECK re-posts itself every 5 s and ALIVE
 * re-arms itself every 30 s. A last find 60 s or older, or a running service, ends both loops.
 * Clearing the flag makes onReceive drop every action, including CANCEL.
 */
package com.fennovik.lib.nearby;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.fennovik.report.ErrorReporter;
import com.fennovik.lib.AppConfig;
import com.fennovik.lib.LibComponent;
import com.fennovik.lib.beacon.PrivateBeaconPolicy;
import com.fennovik.lib.bluetooth.BleScanner;
import com.fennovik.lib.prefs.LocationPrefs;
import com.fennovik.lib.lms.LmsDispatcher;
import com.fennovik.lib.receiver.ReceiverGuard;
import com.fennovik.lib.log.AppLogger;

/**
 * 주기적으로 주변을 검사
 */
public class NearbyPeriodicCheckReceiver extends BroadcastReceiver implements LibComponent {

    /**
     * Minimum delay for a posted check, 5000 ms; the ALIVE alarm uses 6× this (30 000 ms) and the
     * lost-nearby report uses 12× (60 000 ms).
     */
    private final static long DELAY_TIME = 1000 * 5;

    private final static String ACTION_CHECK = "com.fennovik.lib.action.nearby.CHECK";
    private final static String ACTION_ALIVE = "com.fennovik.lib.action.nearby.ALIVE";
    private final static String ACTION_CANCEL = "com.fennovik.lib.action.nearby.CANCEL";

    public NearbyPeriodicCheckReceiver() {
    }

    // 체크 플래그를 끄면 이후 수신되는 알람은 무시됨
    public static void stopNearbyCheck(Context context){
        AppLogger.error("[[ NEARBY CHECK RECEIVER ]] stopNearbyCheckReceiver()");
        LocationPrefs.setNearbyChecking(context, false);
    }

    // alive 알람 등록
    public static void scheduleAlive(Context context, long delay) {
        final Intent alarmIntent = new Intent(context, NearbyPeriodicCheckReceiver.class);
        alarmIntent.setAction(ACTION_ALIVE);
        alarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        final AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        // A fixed request code with the same action and component yields the same PendingIntent,
        // so a new call replaces the pending ALIVE alarm instead of adding a second one.
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                2419, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // From API 23 the alarm can fire during Doze idle; API 19–22 use an exact one-shot alarm;
        // below 19 the alarm repeats by itself every delay ms, while newer versions depend on each
        // ALIVE calling scheduleAlive again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 6.0
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + delay, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 5.0
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + delay, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 4.4
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + delay, pendingIntent);
        } else {
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + delay, delay, pendingIntent);
        }
    }

    // 서비스가 실행 중이 아니면 일정 시간 후 주변 체크
    public static void startDelayedCheck(final Context context, long delayMillis, final String tag) {

        // No polling is needed while the scan service runs, so nothing is posted.
        if(ReceiverGuard.isServiceRunning(context)) {
            return;
        }

        // Clamps short delays up to the minimum, e.g. a 1000 ms request becomes 5000 ms.
        if(delayMillis < DELAY_TIME) {
            delayMillis = DELAY_TIME;
        }

        // A Handler built this way binds to the calling thread's Looper, so this must be called
        // from a thread that has one, such as the main thread where onReceive runs.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NearbyPeriodicCheckReceiver.checkNearby(context);
            }
        }, delayMillis);
    }

    /**
     * Unlike stopNearbyCheck, this also stops the NearbyManager scan right away instead of only
     * letting later alarms be ignored.
     */
    public static void clearNearby(Context context){
        AppLogger.error("[[ NEARBY CHECK RECEIVER ]] clearNearbyCheckReceiver()");
        LocationPrefs.setNearbyChecking(context, false);
        NearbyManager.getInstance(context).stop();
    }

    public static void callNearbyCheck(Context context) {
        // An already-set flag means the loops are running, so a second call does not start a
        // duplicate chain.
        if(LocationPrefs.isNearbyChecking(context)) {
            return;
        }

        AppLogger.info("[[ NEARBY CHECK RECEIVER ]] callNearbyCheckReceiver()");
        // The flag must be set before the delayed check, because sendCheckIntent drops the
        // broadcast when the flag is off.
        LocationPrefs.setNearbyChecking(context, true);

        startDelayedCheck(context, DELAY_TIME, "from handler");
        scheduleAlive(context, DELAY_TIME * 6);
    }

    public static void cancelNearbyCheck(Context context) {
    }

    public static void checkNearby(Context context) {
        sendCheckIntent(context);
    }

    public static void sendCheckIntent(Context context) {
        // send pending intent
        String pkgName = context.getPackageName();
        Intent intent = new Intent();
        // An explicit component aims the broadcast at this receiver in the app's own package.
        intent.setClassName(pkgName, NearbyPeriodicCheckReceiver.class.getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(ACTION_CHECK);
        // Checked when the delayed runnable fires, so a stop issued during the 5 s wait cancels
        // the pending check.
        if(!LocationPrefs.isNearbyChecking(context)) {
            return;
        }

        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            LocationPrefs.setNearbyChecking(context, true);
            pi.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        } catch(Exception e){

        }
    }

    /**
     * Returns false after the lost-nearby handling when the last find is more than 60 s old, true
     * after restarting the NearbyManager otherwise; callers ignore the result.
     */
    private boolean stopIfLastFoundOld(Context context) {

        // 마지막으로 찾은 시간이 1분이 경과되었으면 종료 처리.
        if(System.currentTimeMillis() - LocationPrefs.getLastFoundTime(context) > 60 * 1000) {
            AppLogger.error("[[ NEARBY CHECK RECEIVER ]] stop periodic check because old last found time ");

            // Full teardown happens only under the private beacon policy; without it the checking
            // flag stays set, and only the LMS send and the delayed report run.
            if (PrivateBeaconPolicy.isEnabled()) {
                LocationPrefs.setNearbyChecking(context, false);
                LocationPrefs.resetNearbyState(context);

                PrivateBeaconPolicy.getInstance(context).reset();
                LocationPrefs.setNearbyActive(context, false);
                BleScanner.getInstance(context).stop();
            }

            LmsDispatcher.getInstance(context).send(context);

            // The error report is posted to the main looper and runs 60 s later, independent of
            // whether checking resumes meanwhile.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new ErrorReporter(context).report("private nearby lost");
                }
            }, DELAY_TIME * 12);

            return false;

        } else {

            // 일단은 계속 스캔
            NearbyManager.getInstance(context).stop();

            // Stopping and then starting again 300 ms later restarts the scan while finds are
            // still recent.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NearbyManager.getInstance(context).start();
                }
            }, 300);

            return true;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if(intent == null) {
            return;
        }

        // Later calls and posted runnables use the application context rather than the short-lived
        // receiver context.
        context = context.getApplicationContext();

        AppLogger.verbose(context.getPackageName());
        AppLogger.verbose(LocationPrefs.getDebugInfo(context));
        
        String action = intent.getAction();

        // With the flag off, every action is dropped here, so stopping is done simply by clearing
        // the flag.
        if(!LocationPrefs.isNearbyChecking(context)) {
            return;
        }

        switch(action) {
            case ACTION_CHECK:
                if(ReceiverGuard.isServiceRunning(context)) {
                    AppLogger.error("[[ NEARBY CHECK RECEIVER ]] stop periodic check because service is running");
                    return;
                }

                // With a find under 60 s old, the next check is re-posted in 5 s; lastCheckTime is
                // updated before the restart, so the NearbyManager restart happens at most once
                // per base interval.
                if(System.currentTimeMillis() - LocationPrefs.getLastFoundTime(context) < 60 * 1000) {

                    startDelayedCheck(context, DELAY_TIME, "from handler");

                    // base interval보다 오래되었으면 체크 시간 갱신 후 재확인
                    if(System.currentTimeMillis() - LocationPrefs.getLastCheckTime(context) > AppConfig.getBaseIntervalSec()* 1000){
                        LocationPrefs.setLastCheckTime(context, System.currentTimeMillis());
                        stopIfLastFoundOld(context);
                    }

                } else {
                    // No new check is posted on this path, so the CHECK loop ends here. At exactly
                    // 60 000 ms the strict comparison in stopIfLastFoundOld fails and the manager
                    // is restarted instead of torn down.
                    stopIfLastFoundOld(context);
                }

                break;
            // lastCheckTime changes only in the CHECK branch, so after 30 s without a recorded
            // check, ALIVE posts a check. The alarm is re-armed only while the last find is within
            // 60 s and no service runs.
            case ACTION_ALIVE:

                // 서비스가 실행 중이면 알람을 동작시킬 필요 없음.
                if(ReceiverGuard.isServiceRunning(context)) {
                    AppLogger.error("[[ NEARBY CHECK RECEIVER ]] stop loop alarm manager because service is running");
                }
                else {

                    // 마지막 발견 후 60초 이내에만 alarm manager 동작 시키기.
                    if(System.currentTimeMillis() - LocationPrefs.getLastFoundTime(context) > 60 * 1000) {
                        AppLogger.error("[[ NEARBY CHECK RECEIVER ]] stop loop alarm manager because old last found time ");
                    } else {

                        // 30초 이상 체크가 없었다면 스캔 수행
                        if(System.currentTimeMillis() - LocationPrefs.getLastCheckTime(context) > 30 * 1000) {
                            startDelayedCheck(context, DELAY_TIME, "from alarm manager");
                        }

                        // 계속 alarm manager에 의한 주기 동작이 이루어지도록 설정
                        scheduleAlive(context, DELAY_TIME * 6);
                    }
                }
                break;
            // Reached only while the checking flag is on; the label passed to ReceiverGuard.stop
            // is a fixed string.
            case ACTION_CANCEL:

                cancelNearbyCheck(context);

                ReceiverGuard.stop(context, "Test Code");
                break;
        }
    }
}
