package com.fennovik.lib.bluetooth;

import android.annotation.SuppressLint;
import android.content.Context;

import com.fennovik.lib.beacon.BeaconFilter;
import com.fennovik.lib.dto.lms.LmsResDto;
import com.fennovik.lib.lms.LmsDispatcher;
import com.fennovik.lib.prefs.LocationPrefs;
import com.fennovik.lib.request.LmsRequest;

import java.util.ArrayList;

/**
 * Stand-in for the beacon library's beacon event handler (not in the tree): a beacon of the
 * library's own that a Nearby broadcast found is sent to LMS and the answer dispatched, as the
 * Nearby receiver does.
 */
public final class BeaconEventHandler {

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    private BeaconEventHandler() {
    }

    public static void setContext(Context newContext) {
        context = newContext.getApplicationContext();
    }

    public static void handleBeacon(Beacon beacon) {
        if (context == null || !BeaconFilter.isPrivateMajor(context, beacon)) {
            return;
        }
        final Context appContext = context;
        final ArrayList<Beacon> beacons = new ArrayList<>();
        beacons.add(beacon);
        LocationPrefs.setLmsRequesting(appContext, true);
        LmsRequest.send(appContext, "", beacons, new LmsRequest.LmsRequestCallback() {
            @Override
            public void onResponse(int errorCode, LmsResDto response) {
                LmsDispatcher.getInstance(appContext).dispatch(appContext, errorCode, response, Beacon.toYBeacons(beacons), "");
            }
        });
    }
}
