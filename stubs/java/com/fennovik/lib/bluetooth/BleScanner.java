package com.fennovik.lib.bluetooth;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Stand-in for the beacon library's BLE scanner (not in the tree). There is no BLE radio here: a
 * scan runs for the seconds asked and then reports that it saw no beacon.
 */
public class BleScanner {

    public interface ScanResultCallback {
        void onBleCheckListComplete(ArrayList<Beacon> beacons);
    }

    @SuppressLint("StaticFieldLeak")
    private static BleScanner instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean scanning;

    private BleScanner() {
    }

    public static synchronized BleScanner getInstance(Context context) {
        if (instance == null) {
            instance = new BleScanner();
        }
        return instance;
    }

    public boolean isScanning() {
        return scanning;
    }

    public boolean startScan(int seconds, final ScanResultCallback callback, int scanSetting) {
        handler.removeCallbacksAndMessages(null);
        scanning = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scanning = false;
                callback.onBleCheckListComplete(new ArrayList<Beacon>());
            }
        }, seconds * 1000L);
        return true;
    }

    public void stopScan() {
        handler.removeCallbacksAndMessages(null);
        scanning = false;
    }

    public void stop() {
        stopScan();
    }
}
