package com.fennovik.remote.sender;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fennovik.remote.data.event.GeofenceEvent;

/**
 * Stand-in for the beacon library's geofence event upload (not in the tree). The library's server
 * is not here: every send reports failure, on the main thread.
 */
public class GeofenceEventSender {

    public interface Callback {
        void onResult(boolean success);
    }

    public void send(Context context, GeofenceEvent event, final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(false);
            }
        });
    }
}
