/*
 * Android service that runs a repeating beacon scan cycle: start a scan, pass the result to
 * LmsDispatcher, then either rescan after an interval check or pause for a minute and check again.
 * The state asked for arrives as an intent extra in onStartCommand, while the stored state lives
 * in NotificationHelper and is read back before stopping and after each scan; in shared mode every
 * start, wait and stop is also pushed through ServiceStatus.syncStatus. The scan listener is
 * registered in onStartCommand before any branch can start a scan. A main-looper handler times the
 * wait, and onDestroy stops scanning, unregisters the listener and stops the ServiceStatus
 * instance.
 */
package com.fennovik.lib.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.fennovik.report.ErrorReporter;
import com.fennovik.lib.AppConfig;
import com.fennovik.lib.LibComponent;
import com.fennovik.lib.bluetooth.BluetoothHelper;
import com.fennovik.lib.bluetooth.YBeacon;
import com.fennovik.lib.dto.lms.LmsResDto;
import com.fennovik.lib.listener.ScanListener;
import com.fennovik.lib.lms.LmsDispatcher;
import com.fennovik.lib.log.AppLogger;
import com.fennovik.lib.prefs.IntervalConfig;
import com.fennovik.lib.prefs.LocationPrefs;
import com.fennovik.lib.config.ConfigChecker;
import com.fennovik.lib.type.OperationType;
import com.fennovik.lib.type.ScanResultCode;

import java.util.ArrayList;

public class ScanService extends Service implements LibComponent, ScanListener, ServiceStatus.Listener {

	/**
	 * Created once by createScanner and started at once; in shared mode scanner.check(this) asks
	 * it for a start or a post-wait check, and releaseScanner stops it.
	 */
	public ServiceStatus scanner ;

	/**
	 * Assigned only in onStartCommand, so the callbacks and helpers below assume a start command
	 * has already run.
	 */
	public Context context ;
	public Notification notification ;
	// service states: 101 start, 102 stop, 103 wait
	public int currentStatus ;
	/**
	 * -1 when the intent lacks the extra, which matches none of the branches in onStartCommand, so
	 * only the setup steps run.
	 */
	public int requestStatus ;
	// 3001 start, 3002 wait after scan, 3003 check
	public int status ;

	/**
	 * A pending message 4001 on this handler marks a wait in progress.
	 */
	public Handler waitHandler = null ;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		// Stopping first records state 102 and drops any pending wait, unless the stored state is
		// already 102, in which case only stopSelf runs.
		stopScanService("onDestroy");
		ScanManager.getInstance(context).setScanListener(null) ;
		releaseScanner() ;
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		context = getApplicationContext() ;

		AppLogger.setLogSetting(LocationPrefs.getLogSetting(context)) ;

		currentStatus = NotificationHelper.getServiceStatus(context);

		if (intent != null) {

			requestStatus = intent.getIntExtra("yap.lib.service.REQUEST", -1);
			AppLogger.debug("[[ SCAN SERVICE ]] onStartCommand() "
			 + "currentStatus : " + ServiceScheduler.statusName(currentStatus)
			+ ", requestStatus : " + ServiceScheduler.statusName(requestStatus)) ;


		} else {
			// The base onStartCommand normally returns START_STICKY, so a restart after the
			// process is killed can bring a null intent; the stored state then acts as the
			// request.
			requestStatus = currentStatus ;
		}

		// Runs on every start command when the flag is set, reusing the cached notification so it
		// is built once per instance.
		if (ConfigChecker.isForegroundEnabled(AppConfig.getFeatureFlags())) {

			if (notification == null) {
				notification = ServiceScheduler.createNotification(context) ;
			}

			startForeground(
					NotificationHelper.getNotificationId(context),
					notification);
		}

		// Both helpers create their object only while it is still null, so repeated start commands
		// reuse the same handler and scanner.
		createWaitHandler() ;
		createScanner() ;

		ScanManager.getInstance(context).setScanListener(this) ;

		if (requestStatus == 101) { // require scan service to Start
			status = 3001 ;
			// In shared mode the start goes through scanner.check and its callbacks instead of
			// starting the scan directly.
			if (OperationType.isSharedMode(AppConfig.getOperationType())) {

				registerScanCallback() ;

			} else {
				startScanService() ;
			}

		} else if (requestStatus == 103) {
			status = 3003 ;
			checkAndStartService() ;

		} else if (requestStatus == 102) {

			// Geofence state 3 from the intent is stored before stopping; other values, or a null
			// intent, leave the stored geofence state as it was.
			if (ConfigChecker.isGeofenceEnabled(AppConfig.getFeatureFlags())
					&& intent != null) {

				int geoState = intent.getIntExtra("yap.lib.service.GEOFENCE_STATE", -1) ;
				if (geoState == 3) {
					LocationPrefs.setGeofenceState(context, 3) ;
				}
			}

			stopScanService("Request stop");
		}

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onServiceCheck() {
		checkAndStartService();
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
	}

	@Override
	public void onScanComplete2(int resultCode, String reason, LmsResDto result, ArrayList<YBeacon> scannedList, String pattern) {
		AppLogger.info("[[ SCAN SERVICE ]] onScanComplete() resultCode : " + resultCode + ", reason : " + ScanResultCode.getReason(resultCode)) ;

		if (!OperationType.isSharedMode(AppConfig.getOperationType())) {
			LmsDispatcher.getInstance(context).handleResult(context, resultCode, result, scannedList, pattern);
			
		} else {
			LmsDispatcher.getInstance(context).sendResult(resultCode, reason, result, scannedList, pattern);
		}

		// The stored state is read again because a stop may have been recorded while the scan ran;
		// only a state other than 102 continues the cycle.
		int currentStatus = NotificationHelper.getServiceStatus(context) ;

		if (currentStatus != 102) {
			status = 3002 ;
			checkAndStartService();
		}
	}

	@Override
	public void onWaitRequested() {
		waitScanService(60000);
	}

	private void waitScanService(int waitTimeMillis) {

		// A wait already pending makes repeat calls return without restarting the timer or
		// touching the stored state.
		if (waitHandler != null
		&& waitHandler.hasMessages(4001)) {
			return;
		}

		AppLogger.debug("[[ SCAN SERVICE ]] waitScanService() waitTimeMillis : " + waitTimeMillis) ;

		NotificationHelper.setLastScanTime(context, System.currentTimeMillis());
		NotificationHelper.setServiceStatus(context, 103) ;

		if (OperationType.isSharedMode(AppConfig.getOperationType())) {
			ServiceStatus.syncStatus(context);
		}
		
		ScanManager.getInstance(context).stopScan();

		waitHandler.obtainMessage().what = 4001 ;
		// When this fires, the handler sets status 3003 and, in shared mode only, asks the scanner
		// to check again; in non-shared mode the handler does nothing more.
		waitHandler.sendEmptyMessageDelayed(4001, waitTimeMillis) ;
	}

	private void clearWait() {
		AppLogger.debug("[[ SCAN SERVICE ]] clearWait()") ;
		waitHandler.removeMessages(4001) ;
	}

	private void startScanService() {

		AppLogger.debug("[[ SCAN SERVICE ]] startScanService()") ;

		NotificationHelper.setServiceStatus(context, 101) ;

		if (OperationType.isSharedMode(AppConfig.getOperationType())) {
			ServiceStatus.syncStatus(context) ;
		}

		ScanManager.getInstance(context).startScan();

		NotificationHelper.setLastScanTime(context, System.currentTimeMillis());
	}

	private void stopScanService(String reason) {

		// 이미 종료된 경우는 처리하지 않는다.
		if (NotificationHelper.getServiceStatus(context) ==
				102) {
			stopSelf() ;
			return ;
		}

		AppLogger.error("[[ SCAN SERVICE ]] stopScanService() from " + reason) ;

		NotificationHelper.setServiceStatus(context, 102) ;

		if (OperationType.isSharedMode(AppConfig.getOperationType())) {
			ServiceStatus.syncStatus(context) ;
		}

		ScanManager.getInstance(context).stopScan();

		BluetoothHelper.release(context) ;

		if (AppConfig.isReportEnabled()) {
			new ErrorReporter(context).report("Stop scan service") ;
		}

		// Removing the pending 4001 message keeps a queued wait from firing after the stop.
		clearWait() ;
		stopSelf() ;
	}

	/**
	 * In shared mode a running peer service means a 60 second wait; otherwise checkInterval is
	 * consulted and the scan starts in its callback whatever timeover says.
	 */
	private void checkAndStartService() {

		if (OperationType.isSharedMode(AppConfig.getOperationType())) {

			boolean otherServiceRunning = NotificationHelper.isOtherServiceRunning(context) ;
			AppLogger.info("[[ SCAN SERVICE ]]  checkAndStartService() otherServiceRunning : " + otherServiceRunning) ;

			if (otherServiceRunning) {
				waitScanService(60 * 1000) ;
			} else {
				IntervalConfig.checkInterval(context, new IntervalConfig.Callback() {
					@Override
					public void onChecked(boolean timeover) {
						startScanService() ;
					}
				});
			}
		} else {
			IntervalConfig.checkInterval(context, new IntervalConfig.Callback() {
				@Override
				public void onChecked(boolean timeover) {
					startScanService() ;
				}
			});
		}
	}

	private void createWaitHandler() {

		if (waitHandler == null) {
			// Bound to the main looper, so the delayed check runs on the main thread whichever
			// thread scheduled it.
			waitHandler = new Handler(Looper.getMainLooper()) {

				@Override
				public void handleMessage(Message msg) {

					if (msg.what == 4001) {
						AppLogger.debug("[[ SCAN SERVICE ]] waitHandler - WAIT_HANDLE_MSG_CHECK") ;
						status = 3003 ;

						if (OperationType.isSharedMode(AppConfig.getOperationType())) {
							registerScanCallback();
						}
					}
				}
			} ;
		}
	}

	private void createScanner() {

		if (scanner == null) {

			scanner = new ServiceStatus(getApplicationContext());
			scanner.start();
		}
	}

	private void registerScanCallback() {

		if (scanner != null) {
			scanner.check(this);
		}
	}

	private void releaseScanner() {

		if (scanner != null) {
			scanner.stop();
		}
	}
}
