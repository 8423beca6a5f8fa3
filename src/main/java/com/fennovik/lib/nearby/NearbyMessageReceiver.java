/*
 * Receives Nearby Messages broadcasts, passes each intent to Nearby.Messages.handleIntent with a
 * new listener, and turns found or lost beacon messages into LMS server requests or BLE scans.
 * Both onFound and onLost drop messages with no content and stop unless LocationPrefs marks the
 * app as in front and ReceiverGuard does not block it. The branch taken follows
 * AppConfig.getScanMode(). In CONTENT mode the parsed beacon is sent at once. In BLE_SCAN and
 * PERIODIC_SCAN modes a scan is started, and its results drive a bus boarding check that counts
 * repeated sightings of one bus beacon. All state between broadcasts lives in LocationPrefs: last
 * beacon time, stored bus-check beacon, check count and the LMS-requesting flag.
 */
package com.fennovik.lib.nearby;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.nearby.messages.Message;
import com.google.android.gms.nearby.messages.MessageListener;
import com.fennovik.lib.AppConfig;
import com.fennovik.lib.LibComponent;
import com.fennovik.lib.beacon.BeaconFilter;
import com.fennovik.lib.beacon.BusBeaconCheck;
import com.fennovik.lib.beacon.PrivateBeaconPolicy;
import com.fennovik.lib.bluetooth.Beacon;
import com.fennovik.lib.bluetooth.BleScanner;
import com.fennovik.lib.bluetooth.YBeacon;
import com.fennovik.lib.dto.lms.LmsResDto;
import com.fennovik.lib.log.AppLogger;
import com.fennovik.lib.prefs.LocationPrefs;
import com.fennovik.lib.request.LmsRequest;
import com.fennovik.lib.lms.LmsDispatcher;
import com.fennovik.lib.service.NearbyLogger;
import com.fennovik.lib.receiver.ReceiverGuard;
import com.fennovik.report.ErrorReporter;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 근처 메시지 수신기
 */
public class NearbyMessageReceiver extends BroadcastReceiver implements LibComponent {
    /**
     * Overwritten by every onReceive before handleIntent runs; every private helper and every scan
     * or LMS callback reads this field, not the listener's captured context.
     */
    public Context appContext;

    /**
     * LMS 서버 리퀘스트 전송
     *
     * @param message 수신된 비콘신호 정보
     */
    private void sendLmsRequest(Message message) {
        // The request always carries a one-element list holding the beacon parsed from the message
        // content, so its rssi is the fixed -200 set by parseBeacon.
        ArrayList<Beacon> beacons = new ArrayList<>();
        Beacon currBeacon = parseBeacon(message.getContent());
        beacons.add(currBeacon);

        // 사용자 LMS 서버 리퀘스트 처리중 플래그 설정
        LocationPrefs.setLmsRequesting(appContext, true);

        new LmsRequest();
        // The callback converts the same one-element list to YBeacons, so the dispatcher sees
        // exactly the beacon that was sent.
        LmsRequest.send(appContext, "", beacons, new LmsRequest.LmsRequestCallback() {

            @Override
            public void onResponse(int errorCode, LmsResDto response) {
                ArrayList<YBeacon> yBeacons = com.fennovik.lib.bluetooth.Beacon.toYBeacons(beacons);
                // LMS 인터페이스로 전달
                LmsDispatcher.getInstance(appContext).dispatch(appContext, errorCode, response, yBeacons, "");
            }
        });
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Must be assigned before handleIntent at the end of this method, because the listener's
        // callbacks call helpers that depend on appContext.
        appContext = context;

        // 근처 메시지 인스턴스
        com.google.android.gms.nearby.messages.Messages messages = Nearby.Messages;

        // A fresh listener is built for each broadcast, so nothing is remembered across broadcasts
        // except appContext and the values kept in LocationPrefs.
        MessageListener nearbyMessageListener = new MessageListener() {

            // Checked first in both onFound and onLost, which guarantees that parseBeacon below
            // always receives non-null bytes.
            private boolean ignore(com.google.android.gms.nearby.messages.Message message) {
                // 정보가 없으면 무시함
                if (message == null) {
                    return true;
                }
                if (message.getContent() == null) {
                    return true;
                }

                return false;
            }

            // Both conditions are needed: the front-app flag must be set and ReceiverGuard must
            // not report a block, otherwise the message is dropped.
            private boolean isReady() {
                boolean isFrontApp = LocationPrefs.isFrontApp(context);
                boolean receiverGuard = ReceiverGuard.isBlocked(context);

                // 수신 조건이 맞지 않으면 무시함
                if (!isFrontApp || receiverGuard) {
                    return false;
                }

                return true;
            }

            @Override
            public void onFound(com.google.android.gms.nearby.messages.Message message) {

                if (ignore(message)) {
                    return;
                }

                AppLogger.setTag(LocationPrefs.getLogTag(context));

                if (!isReady()) {
                    return;
                }

                NearbyLogger.logEvent(context, "NearbyMessageReceiver");
                switch (AppConfig.getScanMode()) {
                    case CONTENT: {
                        // Throttle window in seconds. Example: with the last beacon saved at
                        // 1,000,000 ms and now 1,005,000 ms, the 5,000 ms gap is below 10,000 and
                        // the message is dropped; in test mode the limit is 1,000 ms, so the same
                        // gap passes.
                        int requestIgnoreTime = 10;
                        if (LocationPrefs.isTestMode(context)) {
                            requestIgnoreTime = 1;
                        }

                        if ((System.currentTimeMillis() - LocationPrefs.getLastBeaconTime(context)) < (requestIgnoreTime * 1000)) {
                            return;
                        }

                        // CONTENT mode does nothing unless the beacon filter is enabled, so every
                        // request from this branch has passed the private-major test.
                        if (!AppConfig.useBeaconFilter()) {
                            return;
                        }

                        // BLE 스캔 중지
                        if (BleScanner.getInstance(context).isScanning()) {
                            BleScanner.getInstance(context).stopScan();
                        }

                        Beacon currBeacon = parseBeacon(message.getContent());

                        // 정상적인 비콘 신호 아니면 무시
                        if (!BeaconFilter.isPrivateMajor(context, currBeacon)) {
                            return;
                        }

                        logMessageEvent(message, true);

                        // 마지막 비콘 실행 시간 저장
                        LocationPrefs.setLastBeaconTime(context, System.currentTimeMillis());

                        // LMS 서버 리퀘스트
                        sendLmsRequest(message);

                        break;
                    }
                    case BLE_SCAN: {
                        // A fixed 120,000 ms window that ignores test mode; for example, a message
                        // 60,000 ms after the last saved time returns without scanning.
                        if ((System.currentTimeMillis() - LocationPrefs.getLastBeaconTime(context)) < (120 * 1000)) {
                            return;
                        }

                        // The filter is optional here: with it disabled, every found message
                        // outside the window starts a 4-second scan.
                        if (AppConfig.useBeaconFilter()) {
                            Beacon beacon = parseBeacon(message.getContent());
                            if (!BeaconFilter.isPrivateMajor(context, beacon)) {
                                return;
                            }
                        }

                        // 마지막 비콘 실행 시간 저장
                        LocationPrefs.setLastBeaconTime(context, System.currentTimeMillis());

                        logMessageEvent(message, true);

                        // BLE 스캔 시작
                        startBleScan();
                        break;
                    }
                    case PERIODIC_SCAN: {
                        // This mode has no time throttle; each found private-major message starts
                        // a new periodic-length scan and saves the time.
                        if (!AppConfig.useBeaconFilter()) {
                            return;
                        }

                        // private beacon, 우리 비콘이면
                        Beacon beacon = parseBeacon(message.getContent());
                        if (BeaconFilter.isPrivateMajor(context, beacon)) {
                            logMessageEvent(message, true);

                            // 마지막 비콘 실행 시간 저장
                            LocationPrefs.setLastBeaconTime(context, System.currentTimeMillis());

                            // LMS 서버 리퀘스트 전 BLE SCAN 수행
                            startBleScanFromPeriodic();
                        }
                        break;
                    }
                }
            }

            @Override
            public void onLost(com.google.android.gms.nearby.messages.Message message) {

                if (ignore(message)) {
                    return;
                }

                if (!isReady()) {
                    return;
                }

                AppLogger.setTag(LocationPrefs.getLogTag(context));

                switch (AppConfig.getScanMode()) {
                    // In CONTENT mode a lost message is only logged, and only when the filter is
                    // on and the beacon has a private major.
                    case CONTENT: {
                        if (!AppConfig.useBeaconFilter()) {
                            return;
                        }
                        // private beacon, 우리 비콘이면
                        Beacon beacon = parseBeacon(message.getContent());


                        if (BeaconFilter.isPrivateMajor(context, beacon)) {
                            logMessageEvent(message, false);
                        }
                        break;
                    }
                    case BLE_SCAN: {
                        Beacon currBeacon = parseBeacon(message.getContent());
                        Beacon prevBeacon = LocationPrefs.getBusCheckBeacon(context);

                        // Logging happens when the filter is off or the beacon passes it; the
                        // bus-check test below runs whether or not it was logged.
                        if (!AppConfig.useBeaconFilter() || BeaconFilter.isPrivateMajor(context, currBeacon)) {
                            logMessageEvent(message, false);
                        }

                        // Losing the very beacon that started a bus check ends the check, which
                        // cancels the alarm and clears the stored beacon and count; this relies on
                        // Beacon.equals.
                        if (prevBeacon != null && currBeacon != null && BusBeaconCheck.isBusBeacon(prevBeacon)) {
                            if (currBeacon.equals(prevBeacon)) {
                                stopNearbyBusCheck();
                            }
                        }
                        break;
                    }
                    case PERIODIC_SCAN: {
                        if (!AppConfig.useBeaconFilter()) {
                            return;
                        }
                        // private beacon, 우리 비콘이면
                        Beacon beacon = parseBeacon(message.getContent());
                        Beacon prevBeacon = LocationPrefs.getBusCheckBeacon(context);

                        if (BeaconFilter.isPrivateMajor(context, beacon)) {
                            logMessageEvent(message, false);
                        }

                        if (prevBeacon != null && beacon != null && BusBeaconCheck.isBusBeacon(prevBeacon)) {
                            if (beacon.equals(prevBeacon)) {
                                stopNearbyBusCheck();
                            }
                        }

                        // Only beacons the policy tracks take this path. Their rssi is set to 0
                        // before updateBeacon, and isAllLost then decides whether the whole
                        // periodic check is torn down.
                        if (PrivateBeaconPolicy.isEnabled() && PrivateBeaconPolicy.isTracked(beacon)) {
                            beacon.rssi = 0;
                            PrivateBeaconPolicy.updateBeacon(context, beacon);
                            if (PrivateBeaconPolicy.isAllLost(context)) {
                                // Teardown in order: cancel the periodic alarm, clear the
                                // bus-check beacon, reset the policy instance, then turn the
                                // nearby-check flag off.
                                NearbyPeriodicCheckReceiver.stopNearbyCheck(context);

                                LocationPrefs.clearBusCheckBeacon(context);

                                PrivateBeaconPolicy.getInstance(context).reset();

                                LocationPrefs.setNearbyCheckEnabled(context, false);

                                // 모든 비콘이 Lost 되었으면, 1분 후에 에러 리포팅
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        new ErrorReporter(context).report("Acme nearby lost");
                                    }
                                }, 60 * 1000);
                            }
                            // This break skips the clearing below, so a lost tracked beacon never
                            // clears the bus-check beacon through that line.
                            break;
                        }

                        // For an untracked private-major beacon only the stored beacon is cleared;
                        // the bus-check count is left as it is.
                        if (BeaconFilter.isPrivateMajor(context, beacon)) {
                            LocationPrefs.clearBusCheckBeacon(context);
                        }
                        break;
                    }
                }
            }
        };

        // 메시지 인스턴스가 없으면 예외
        if (messages == null) {
            throw null;
        }

        // 인텐트의 메시지를 리스너로 전달
        Nearby.Messages.handleIntent(intent, nearbyMessageListener);
    }

    /**
     * 수신된 메시지 로그
     *
     * @param message 수신된 메시지
     * @param found   onFound 이면 true, onLost 이면 false
     */
    private void logMessageEvent(Message message, boolean found) {
        // Content bytes are turned into text with the platform default charset, the same
        // conversion parseBeacon uses.
        AppLogger.info("[[ NEARBY RECEIVER ]] Nearby.Messages " + (found ? "onFound() " : "onLost() ")
                + AppConfig.getScanMode().getLabel() + ", message content : "
                + (message != null && message.getContent() != null ? new String(message.getContent()) : "null") + ", name : "
                + message.getType());
    }

    /**
     * 문자열 형식의 비콘정보를 객체로 변환 처리
     *
     * @param bytes 비콘정보 문자열
     * @return 비콘정보 객체
     */
    private Beacon parseBeacon(byte[] bytes) {
        // Returns this default Beacon unchanged when the text is empty, is not JSON, or lacks
        // either major or minor. Example: {"major":100,"minor":7} yields major 100, minor 7, rssi
        // -200, apId null, while {"major":100} yields the default beacon.
        Beacon currBeacon = new Beacon();

        String message = new String(bytes);
        if (TextUtils.isEmpty(message)) {
            return currBeacon;
        }

        // The message content carries no signal strength, so every parsed beacon gets this fixed
        // rssi.
        int rssiSample = -200;
        String apId = null;

        int majorId = -1;
        int minorId = -1;

        try {
            JSONObject json = new JSONObject(message);
            if (json.has("major")) {
                // getInt throws JSONException for a non-numeric value; the catch leaves the
                // remaining ids at -1, which the check below turns into an empty beacon.
                majorId = json.getInt("major");
            }
            if (json.has("minor")) {
                minorId = json.getInt("minor");
            }

            if (json.has("apId")) {
                apId = json.getString("apId");
            }
        } catch (JSONException e) {
            // JSON 형식이 아니면 빈 비콘 반환
        }

        // A real id of -1 cannot be told apart from a missing one and also produces the empty
        // beacon.
        if (majorId == -1 || minorId == -1) {
            return currBeacon;
        }

        currBeacon.major = majorId;
        currBeacon.minor = minorId;
        currBeacon.rssi = rssiSample;
        currBeacon.apId = apId;

        return currBeacon;
    }


    /**
     * BLE SCAN 4초간 수행 (NOT PERIODIC)
     */
    private void startBleScan() {

        // Scans for 4 seconds; the returned start status is only logged, and all work happens in
        // the callback after the scan completes.
        boolean result = BleScanner.getInstance(appContext).startScan(4, new BleScanner.ScanResultCallback() {
            @Override
            public void onBleCheckListComplete(ArrayList<com.fennovik.lib.bluetooth.Beacon> beacons) {

                // The scan is stopped first, and an empty or null result ends the callback before
                // any report or request is made.
                BleScanner.getInstance(appContext).stopScan();

                if (beacons == null || beacons.isEmpty()) {
                    return;
                }

                if (AppConfig.isReportEnabled()) {
                    ErrorReporter reporter = new ErrorReporter(appContext);
                    reporter.reportBeacons(appContext, beacons, null);
                }

                // Only the first beacon in the scan list is judged for the bus check, but every
                // LMS request below sends the whole list.
                Beacon currBeacon = beacons.get(0);
                Beacon prevBeacon = LocationPrefs.getBusCheckBeacon(appContext);

                AppLogger.debug("[[ NEARBY RECEIVER ]] onBleCheckListComplete() currBeacon : " + currBeacon.toString() + ", prevBeacon : " + prevBeacon + ", busCheckCount : " + LocationPrefs.getBusCheckCount(appContext) + ", isBusBeacon : " + BusBeaconCheck.isBusBeacon(currBeacon) + "");

                // A bus beacon counts only when its average rssi is above -80; for example -75
                // enters the bus check, while -85 or any non-bus beacon falls to the else branch
                // and is sent straight away.
                if (BusBeaconCheck.isBusBeacon(currBeacon) && currBeacon.getAverageRssi() > -80) {
                    if (prevBeacon == null) {
                        // 버스 승차체크 시작
                        startNearbyBusCheck(currBeacon);
                        return;
                    }

                    // The stored beacon was not a bus beacon: an already boarded user has the
                    // check stopped, otherwise a new check starts from this beacon.
                    if (!BusBeaconCheck.isBusBeacon(prevBeacon)) {
                        // 마지막 수행이 버스 비콘이 아니면 그냥 다시 초기화
                        if (LocationPrefs.isBusBoarded(appContext)) {
                            stopNearbyBusCheck();
                        } else {
                            startNearbyBusCheck(currBeacon);
                        }
                        return;
                    }

                    // A different bus beacon ends the check without starting a new one; the next
                    // found message starts over from an empty state.
                    if (!currBeacon.equals(prevBeacon)) {
                        // 마지막 수행과 다른 비콘이면 그냥 다시 초기화
                        stopNearbyBusCheck();
                        return;
                    }

                    // 카운트 증가
                    LocationPrefs.increaseBusCheckCount(appContext);

                    // 카운트가 4회를 넘기 전까지는 대기
                    if (LocationPrefs.getBusCheckCount(appContext) <= 4) {
                        return;
                    }

                    // 버스 체크 종료
                    stopNearbyBusCheck();

                    LocationPrefs.setLmsRequesting(appContext, true);

                    new LmsRequest();
                    LmsRequest.send(appContext, "", beacons, new LmsRequest.LmsRequestCallback() {

                        @Override
                        public void onResponse(int errorCode, LmsResDto response) {
                            // LMS 인터페이스로 전달
                            LmsDispatcher.getInstance(appContext).dispatch(appContext, errorCode, response, com.fennovik.lib.bluetooth.Beacon.toYBeacons(beacons), "");
                        }
                    });
                } else {
                    // LMS 작업중 플래그 활성화
                    LocationPrefs.setLmsRequesting(appContext, true);

                    new LmsRequest();
                    LmsRequest.send(appContext, "", beacons, new LmsRequest.LmsRequestCallback() {

                        @Override
                        public void onResponse(int errorCode, LmsResDto response) {
                            // LMS 인터페이스로 전달
                            LmsDispatcher.getInstance(appContext).dispatch(appContext, errorCode, response, com.fennovik.lib.bluetooth.Beacon.toYBeacons(beacons), "");
                        }
                    });
                }
            }
        }, LocationPrefs.getScanSetting(appContext));

        AppLogger.debug("[[ NEARBY RECEIVER ]] startBleScan() 4sec From NearbyMessage. Start status : " + result);
    }


    /**
     * 버스 승하차 체크 시작
     *
     * @param currBeacon 현재 스캔한 비콘
     */
    private void startNearbyBusCheck(Beacon currBeacon) {
        AppLogger.debug("[[ NEARBY RECEIVER ]] startNearbyBusCheck() beacon : " + currBeacon.toString());

        // The beacon and count are saved before the alarm is scheduled, so the periodic check
        // already finds them stored.
        LocationPrefs.setBusCheckBeacon(appContext, currBeacon);
        // 승하차 체크 카운트 증가시켜서 저장
        LocationPrefs.increaseBusCheckCount(appContext);

        // Nearby Check Alarm 시작
        NearbyPeriodicCheckReceiver.callNearbyCheck(appContext);
    }


    /**
     * BLE SCAN 수행 (PERIODIC)
     */
    private void startBleScanFromPeriodic() {

        AppLogger.debug("[[ NEARBY RECEIVER ]] startBleScanFromPeriodic() " + (AppConfig.getScanInterval() - 2) + " sec From NearbyMessage");


        // The scan lasts two seconds less than the configured scan interval; for example, an
        // interval of 10 gives an 8-second scan.
        BleScanner.getInstance(appContext).startScan((AppConfig.getScanInterval() - 2), new BleScanner.ScanResultCallback() {

            @Override
            public void onBleCheckListComplete(ArrayList<com.fennovik.lib.bluetooth.Beacon> beaconList) {

                AppLogger.debug("[[ NEARBY RECEIVER ]] onBleCheckListComplete() : " + ((beaconList != null && !beaconList.isEmpty()) ? (Arrays.toString(beaconList.toArray())) : "null"));

                BleScanner.getInstance(appContext).stopScan();

                // Reporting runs before the empty check, so a null or empty result can still be
                // reported when reporting is enabled.
                if (AppConfig.isReportEnabled()) {
                    ErrorReporter reporter = new ErrorReporter(appContext);
                    reporter.reportBeacons(appContext, beaconList, null);
                }

                // A null or empty result is replaced by a default Beacon, which keeps the tests
                // below from failing on a missing first element.
                Beacon currBeacon = (beaconList != null && !beaconList.isEmpty()) ? beaconList.get(0) : new Beacon();
                Beacon prevBeacon = LocationPrefs.getBusCheckBeacon(appContext);
                boolean isPrivateMajor = BeaconFilter.isPrivateMajor(appContext, currBeacon);


                AppLogger.debug("[[ NEARBY RECEIVER ]] onBleCheckListComplete() currBeacon : " + currBeacon.toString() + ", prevBeacon : " + prevBeacon + ", isPrivateMajor : " + isPrivateMajor + ", busCheckCount : " + LocationPrefs.getBusCheckCount(appContext) + ", isBusBeacon : " + BusBeaconCheck.isBusBeacon(currBeacon) + ", busLimitRssiCheck : " + (currBeacon.getAverageRssi() > -80));


                // private beacon 이면 알람예약
                if (isPrivateMajor) {
                    // Seeing a private-major beacon schedules the next periodic check, which keeps
                    // the periodic cycle going.
                    NearbyPeriodicCheckReceiver.callNearbyCheck(appContext);
                }

                if (BusBeaconCheck.isBusBeacon(currBeacon)) {

                    // Unlike startBleScan, a weak bus beacon at -80 or below is not sent. A
                    // boarded user has the check cleared; otherwise the beacon is stored and
                    // counted.
                    if (currBeacon.getAverageRssi() <= -80) {
                        if (LocationPrefs.isBusBoarded(appContext)) {
                            LocationPrefs.clearBusCheckBeacon(appContext);
                            LocationPrefs.resetBusCheckCount(appContext);
                        } else {
                            LocationPrefs.setBusCheckBeacon(appContext, currBeacon);
                            LocationPrefs.increaseBusCheckCount(appContext);
                        }
                        return;
                    }

                    // Starts counting without scheduling an alarm, unlike startNearbyBusCheck; the
                    // private-major step above is what schedules it.
                    if (prevBeacon == null) {
                        // 버스 승차체크 시작
                        LocationPrefs.setBusCheckBeacon(appContext, currBeacon);
                        LocationPrefs.increaseBusCheckCount(appContext);
                        return;
                    }

                    if (!BusBeaconCheck.isBusBeacon(prevBeacon)) {
                        // 마지막 수행이 버스 비콘이 아니면 그냥 다시 초기화
                        if (LocationPrefs.isBusBoarded(appContext)) {
                            LocationPrefs.clearBusCheckBeacon(appContext);
                            LocationPrefs.resetBusCheckCount(appContext);
                        } else {
                            LocationPrefs.setBusCheckBeacon(appContext, currBeacon);
                            LocationPrefs.increaseBusCheckCount(appContext);
                        }
                        return;
                    }

                    // A different bus beacon clears the stored beacon and count in place, without
                    // cancelling the periodic alarm.
                    if (!currBeacon.equals(prevBeacon)) {
                        // 마지막 수행과 다른 비콘이면 그냥 다시 초기화
                        LocationPrefs.clearBusCheckBeacon(appContext);
                        LocationPrefs.resetBusCheckCount(appContext);
                        return;
                    }

                    // 카운트 증가
                    LocationPrefs.increaseBusCheckCount(appContext);

                    // 카운트가 4회를 넘기 전까지는 대기
                    if (LocationPrefs.getBusCheckCount(appContext) <= 4) {
                        return;
                    }

                    // Unlike startBleScan, the stored beacon and count are kept after sending. A
                    // later matching scan increases the count again, stays above 4 and sends once
                    // more.
                    LocationPrefs.setLmsRequesting(appContext, true);

                    new LmsRequest();
                    LmsRequest.send(appContext, "", beaconList, new LmsRequest.LmsRequestCallback() {

                        @Override
                        public void onResponse(int errorCode, LmsResDto response) {
                            // LMS 인터페이스로 전달
                            LmsDispatcher.getInstance(appContext).dispatch(appContext, errorCode, response, Beacon.toYBeacons(beaconList), "");
                        }
                    });
                } else if (PrivateBeaconPolicy.isEnabled()) {

                    // The policy first takes in the raw scan list, then applyPolicy returns the
                    // list that is judged and possibly sent.
                    PrivateBeaconPolicy.updateBeacons(appContext, beaconList);

                    // 프라이빗 비콘 정책 적용
                    ArrayList<Beacon> newList = PrivateBeaconPolicy.getInstance(appContext).applyPolicy(beaconList);

                    AppLogger.debug("[[ NEARBY RECEIVER ]] onBleCheckListComplete() newBeaconList : " + ((newList != null && !newList.isEmpty()) ? (Arrays.toString(newList.toArray())) : "null"));

                    // 발송여부 판단
                    boolean sendRequestNeed = PrivateBeaconPolicy.isBoardingDecided(newList) ? (PrivateBeaconPolicy.getInstance(appContext).getBoardingState(newList) == 1) :
                            (!PrivateBeaconPolicy.hasPrivateBeacon(newList) || (PrivateBeaconPolicy.getInstance(appContext).getMatchCount(newList) == 4));

                    if (sendRequestNeed) {
                        LocationPrefs.setLmsRequesting(appContext, true);

                        new LmsRequest();
                        LmsRequest.send(appContext, "", newList, new LmsRequest.LmsRequestCallback() {

                            @Override
                            public void onResponse(int errorCode, LmsResDto response) {
                                // LMS 인터페이스로 전달
                                LmsDispatcher.getInstance(appContext).dispatch(appContext, errorCode, response, Beacon.toYBeacons(newList), "");
                            }
                        });
                    }
                } else {
                    // LMS 작업중 플래그 활성화
                    LocationPrefs.setLmsRequesting(appContext, true);

                    // With neither a bus beacon nor the private policy involved, the whole scan
                    // list is sent unchanged.
                    new LmsRequest();
                    LmsRequest.send(appContext, "", beaconList, new LmsRequest.LmsRequestCallback() {

                        @Override
                        public void onResponse(int errorCode, LmsResDto response) {
                            // LMS 인터페이스로 전달
                            LmsDispatcher.getInstance(appContext).dispatch(appContext, errorCode, response, com.fennovik.lib.bluetooth.Beacon.toYBeacons(beaconList), "");
                        }
                    });
                }
            }
        }, LocationPrefs.getScanSetting(appContext));
    }

    /**
     * 버스 승하차 체크 종료
     */
    private void stopNearbyBusCheck() {
        AppLogger.debug("[[ NEARBY RECEIVER ]] stopNearbyBusCheck()");

        // Used by onLost and startBleScan to end a check; it cancels the alarm, clears the stored
        // beacon and resets the count.
        NearbyPeriodicCheckReceiver.stopNearbyCheck(appContext);

        LocationPrefs.clearBusCheckBeacon(appContext);

        LocationPrefs.resetBusCheckCount(appContext);
    }
}
