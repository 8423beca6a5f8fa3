/*
 * Logs Bluetooth adapter state changes and keeps the set of currently connected devices in
 * LocationPrefs. An ACL connect adds a device's address and an ACL disconnect removes it, while
 * state changes are only logged and trigger nothing else.
 */
package com.fennovik.lib.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fennovik.lib.prefs.LocationPrefs;
import com.fennovik.lib.log.AppLogger;

/**
 * bluetooth state / connection BroadcastReceiver
 * not singleton class
 */
public class BluetoothBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {

        final String action = intent.getAction();
        AppLogger.log("[[ BLUETOOTH STATE ]] BluetoothBroadcastReceiver", "Action " + action + " received");

        switch (action) {

            case BluetoothAdapter.ACTION_STATE_CHANGED:
                // -1 is the fallback when the extra is absent; that value and any state not listed
                // below, such as turning on, fall through without a log line.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);

                switch (state) {

                    case BluetoothAdapter.STATE_TURNING_OFF :
                        AppLogger.info("[[ BLUETOOTH STATE ]] BluetoothBroadcastReceiver() Bluetooth is turning off");
                        break;

                    case BluetoothAdapter.STATE_OFF :
                        AppLogger.info("[[ BLUETOOTH STATE ]] BluetoothBroadcastReceiver() Bluetooth is off");
                        break;

                    case BluetoothAdapter.STATE_ON :
                        AppLogger.info("[[ BLUETOOTH STATE ]] BluetoothBroadcastReceiver() Bluetooth is on");
                        break;
                }

                break;

            case BluetoothDevice.ACTION_ACL_CONNECTED:
                BluetoothDevice connectedDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                AppLogger.info("[[ BLUETOOTH STATE ]] BluetoothBroadcastReceiver() Connected to " + connectedDevice.getName());
                // Devices are tracked by hardware address, so a later disconnect from the same
                // address removes the entry added here.
                LocationPrefs.addConnectedDevice(context, connectedDevice.getAddress());
                break;

            case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                BluetoothDevice disconnectedDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                AppLogger.info("[[ BLUETOOTH STATE ]] BluetoothBroadcastReceiver() Disconnected from " + disconnectedDevice.getName());
                LocationPrefs.removeConnectedDevice(context, disconnectedDevice.getAddress());
                break;
        }

    }
}
