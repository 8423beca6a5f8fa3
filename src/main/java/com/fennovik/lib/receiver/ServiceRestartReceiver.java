/*
 * Keeps the scan service alive across the app's own alive broadcast, device boot and app updates.
 * Before any action it reads three values: scan requested, service running per ReceiverGuard, and
 * started per ServiceStatus. Every decision depends on these three. Restarting means stopping the
 * service and starting it again 3 s later on the main looper.
 */
package com.fennovik.lib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.cubemst.placetime.PlaceTimeRecord;
import com.fennovik.lib.AppConfig;
import com.fennovik.lib.LibComponent;
import com.fennovik.lib.YapScanner;
import com.fennovik.lib.config.ConfigChecker;
import com.fennovik.lib.receiver.ReceiverGuard;
import com.fennovik.lib.prefs.LocationPrefs;
import com.fennovik.lib.prefs.StartCondition;
import com.fennovik.lib.state.ScanStateChecker;
import com.fennovik.lib.log.AppLogger;
import com.fennovik.lib.service.NotificationHelper;
import com.fennovik.lib.service.ServiceScheduler;
import com.fennovik.lib.service.ServiceStatus;

/**
 * Application install 업데이트 혹은 시작 시 broadcast를 수신하여 service 시작하도록 명령
 */
public class ServiceRestartReceiver extends BroadcastReceiver implements LibComponent {

    public static String logPrefix = "[[ RESTART RECEIVER ]] ";

    private void restartScanService(final Context applicationContext) {

        AppLogger.error(logPrefix + "restartScanService()");

        // The runnable captures this scanner, so the start 3000 ms later runs on the same instance
        // that was stopped, after onReceive has returned.
        final YapScanner scanner = new YapScanner(applicationContext);
        scanner.stopScanService();

        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scanner.startScanService();
            }
        }, 3000);
    }

    @Override
    public void onReceive(final Context context, Intent intent) {

        if(intent == null) {
            return;
        }

        // The application context stays valid for the delayed restart, which outlives the receiver
        // context.
        final Context applicationContext = context.getApplicationContext();

        AppLogger.verbose(applicationContext.getPackageName());
        AppLogger.verbose(LocationPrefs.getDebugInfo(applicationContext));

        String action = intent.getAction();

        AppLogger.debug(logPrefix + action);
        YapScanner scanner = new YapScanner(applicationContext);

        boolean isServiceRunning = ReceiverGuard.isServiceRunning(applicationContext);
        boolean isServiceStatusStarted = ServiceStatus.isStarted(applicationContext);
        boolean scanRequest = LocationPrefs.isScanRequested(applicationContext);

        AppLogger.info(logPrefix + "scanRequest : " + scanRequest + ", isServiceRunning : " + isServiceRunning + ", isServiceStatusStarted : " + isServiceStatusStarted);

        switch(action) {
            case "com.fennovik.lib.action.ALIVE":

                // The alive time is recorded on every ALIVE, even when nothing else happens.
                NotificationHelper.setAliveTime(applicationContext, System.currentTimeMillis());

                if(scanRequest && (isServiceRunning || isServiceStatusStarted)) {
                    // A service silent for over 120 s is restarted, e.g. last active 150 s ago;
                    // otherwise, e.g. 30 s ago, the next check is scheduled 10 minutes out. The
                    // restart path schedules nothing here.
                    if(System.currentTimeMillis() - NotificationHelper.getLastServiceActiveTime(applicationContext) > 120 * 1000) {
                        restartScanService(applicationContext);
                    } else {
                        ServiceScheduler.schedule(applicationContext, 10 * 60 * 1000);
                    }
                }

                break;
            case "android.intent.action.BOOT_COMPLETED":
                // After boot the service starts only if a scan had been requested before.
                if(scanRequest) {
                    scanner.startScanService();
                }

                break;
            case "android.intent.action.MY_PACKAGE_REPLACED":
            case "android.intent.action.PACKAGE_REPLACED":

                // For one configured app name an update returns at once, skipping both the
                // first-start handling and the restart checks.
                if(AppConfig.getAppName().equals("HappyScreen")) {
                    //리스타트 하지 않음.
                    return;
                } else if(!LocationPrefs.isLibraryStarted(applicationContext)) { //2.0업데이트 최초 시작일 경우.
                    // 1. solo link flag clear, time clear
                    final PlaceTimeRecord placeTimeRecord = new PlaceTimeRecord();
                    // Marking the library started makes this first-start block run only once, on
                    // the first update that finds the flag unset.
                    placeTimeRecord.clear(applicationContext);
                    LocationPrefs.setLibraryStarted(applicationContext);

                    //2. 스캔처리 조건 확인
                    if(StartCondition.canStart(applicationContext)) {
                        AppLogger.debug(logPrefix + "2.0 Library first start");
                        scanner.startScanService();
                    }
                }

                // scanRequest was read before the first-start block, so a start made there is not
                // seen here and the chain below can restart the service again. No request means
                // nothing happens; a non-scan task type always restarts; a scan type restarts only
                // when the scan is stopped.
                if(!scanRequest) {
                    // do nothing
                } else if(!ConfigChecker.isScanTaskType(AppConfig.getTaskType())) {
                    restartScanService(applicationContext);
                } else if(!ScanStateChecker.isScanStopped(applicationContext)) {
                    // handled
                } else { //스캔 시작 조건 and 서비스 미 돌고 있으면 리스타트
                    restartScanService(applicationContext);
                }

                break;

            default:
                //unknown action
                break;

        }
    }
}
