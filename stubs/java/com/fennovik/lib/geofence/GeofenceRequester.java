package com.fennovik.lib.geofence;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fennovik.lib.geofence.data.GeofenceMessageData;

/**
 * Stand-in for the beacon library's geofence message request (not in the tree). The library's
 * geofence server is not here: every request ends in onError, on the main thread, and the callers
 * fall back to the stored message.
 */
public class GeofenceRequester {

    public interface Callback {
        void onError();

        void onMessage(GeofenceMessageData geofenceMessageData);
    }

    public GeofenceRequester(Context context) {
    }

    public void request(String requestId, final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError();
            }
        });
    }
}
