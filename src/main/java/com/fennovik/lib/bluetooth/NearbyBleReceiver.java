/*
 * Receives Nearby message broadcasts and turns each found message into a Beacon that is passed to
 * the static BeaconEventHandler. Every callback first reloads the logger's debug mode from
 * LocationPrefs, so a changed preference takes effect on the next message. The message content is
 * read as JSON with "major" and "minor" keys, and a Beacon object is always produced, even when
 * parsing fails.
 */
package com.fennovik.lib.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.nearby.messages.Message;
import com.google.android.gms.nearby.messages.MessageListener;
import com.fennovik.lib.LibComponent;
import com.fennovik.lib.log.AppLogger;
import com.fennovik.lib.prefs.LocationPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public class NearbyBleReceiver extends BroadcastReceiver implements LibComponent {

    @Override
    public void onReceive(Context context, Intent intent) {
        // hands the Nearby messages carried by the intent to the listener
        Nearby.Messages.handleIntent(intent, new MessageListener() {
            @Override
            public void onFound(Message message) {
                // Done on every callback rather than once, so the current preference is used each
                // time.
                AppLogger.setDebugMode(LocationPrefs.getDebugMode(context));
                Beacon beacon = parseBeacon(message.getContent());
                // The handler is static, so its context is set before each beacon is handed over.
                BeaconEventHandler.setContext(context);
                BeaconEventHandler.handleBeacon(beacon);
            }

            @Override
            public void onLost(Message message) {
                // A lost message only refreshes the debug mode; no beacon event is raised.
                AppLogger.setDebugMode(LocationPrefs.getDebugMode(context));
            }
        });
    }

    /**
     * Never returns null. For content {"major":10,"minor":3} the result has major 10, minor 3 and
     * rssi -100. If either key is missing, the JSON is malformed or the content is empty, the
     * Beacon keeps its constructor defaults. A real value of -1 is treated as missing.
     */
    private Beacon parseBeacon(byte[] decodedBytes) {
        // Decodes with the platform default charset.
        String decodedMessage = new String(decodedBytes);
        int major, minor;
        Beacon tempBeacon = new Beacon();
        if (!TextUtils.isEmpty(decodedMessage)) {
            try {
                JSONObject jObject = new JSONObject(decodedMessage);
                if (jObject.has("major")) major = jObject.getInt("major");
                else major = -1;
                if (jObject.has("minor")) minor = jObject.getInt("minor");
                else minor = -1;
            } catch (JSONException e) {
                major = -1;
                minor = -1;
            }
            if ((major != -1) && (minor != -1)) {
                tempBeacon.major = major;
                tempBeacon.minor = minor;
                tempBeacon.rssi = -100;
            }
        }
        return tempBeacon;
    }
}
