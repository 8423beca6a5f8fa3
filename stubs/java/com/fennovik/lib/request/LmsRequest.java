package com.fennovik.lib.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fennovik.lib.bluetooth.Beacon;
import com.fennovik.lib.dto.lms.LmsResDto;

import java.util.ArrayList;

/**
 * Stand-in for the beacon library's LMS request (not in the tree). The library's LMS server is not
 * here: every request answers ERROR_NO_SERVER with no result, on the main thread.
 */
public class LmsRequest {

    public static final int ERROR_NO_SERVER = -1;

    public interface LmsRequestCallback {
        void onResponse(int errorCode, LmsResDto response);
    }

    public static void send(Context context, String pattern, ArrayList<Beacon> beacons, final LmsRequestCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(ERROR_NO_SERVER, null);
            }
        });
    }
}
