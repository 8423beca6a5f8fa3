package com.fennovik.lib.service;

import android.annotation.SuppressLint;
import android.content.Context;

import com.fennovik.lib.bluetooth.Beacon;
import com.fennovik.lib.bluetooth.BleScanner;
import com.fennovik.lib.listener.ScanListener;
import com.fennovik.lib.prefs.LocationPrefs;
import com.fennovik.lib.type.ScanResultCode;

import java.util.ArrayList;

/**
 * Stand-in for the beacon library's scan cycle driver (not in the tree): runs one BLE scan through
 * BleScanner and reports its end to the listener. When no scan can start, it asks the listener to
 * wait.
 */
public class ScanManager {

    private static final int SCAN_SECONDS = 4;

    @SuppressLint("StaticFieldLeak")
    private static ScanManager instance;

    private final Context context;
    private ScanListener scanListener;

    private ScanManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ScanManager getInstance(Context context) {
        if (instance == null) {
            instance = new ScanManager(context);
        }
        return instance;
    }

    public void setScanListener(ScanListener listener) {
        scanListener = listener;
    }

    public void startScan() {
        boolean started = BleScanner.getInstance(context).startScan(SCAN_SECONDS, new BleScanner.ScanResultCallback() {
            @Override
            public void onBleCheckListComplete(ArrayList<Beacon> beacons) {
                int code = beacons == null || beacons.isEmpty() ? ScanResultCode.NO_BEACON : ScanResultCode.SUCCESS;
                if (scanListener != null) {
                    scanListener.onScanComplete2(code, ScanResultCode.getReason(code), null,
                            Beacon.toYBeacons(beacons == null ? new ArrayList<Beacon>() : beacons), "");
                }
            }
        }, LocationPrefs.getScanSetting(context));
        if (!started && scanListener != null) {
            scanListener.onWaitRequested();
        }
    }

    public void stopScan() {
        BleScanner.getInstance(context).stopScan();
    }
}
