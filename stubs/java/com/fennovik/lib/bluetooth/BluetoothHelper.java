package com.fennovik.lib.bluetooth;

import android.content.Context;

import com.fennovik.lib.log.AppLogger;

/**
 * Stand-in for the beacon library's bluetooth switch (not in the tree). There is no bluetooth
 * radio here to switch on; releasing stops the scanner.
 */
public final class BluetoothHelper {

    private BluetoothHelper() {
    }

    public static void startBluetooth(Context context, String from) {
        AppLogger.debug("[[ BLUETOOTH ]] startBluetooth() from " + from + ": no bluetooth radio");
    }

    public static void startScan(Context context, String from) {
        AppLogger.debug("[[ BLUETOOTH ]] startScan() from " + from + ": no bluetooth radio");
    }

    public static void release(Context context) {
        BleScanner.getInstance(context).stopScan();
    }
}
