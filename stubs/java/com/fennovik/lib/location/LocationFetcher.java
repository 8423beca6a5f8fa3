package com.fennovik.lib.location;

import android.content.Context;
import android.location.Location;

/**
 * Stand-in for the beacon library's single location fix (not in the tree). There is no location
 * device here: a started fetch never gets a fix, so the listener is not called.
 */
public class LocationFetcher {

    public interface OnLocationListener {
        void onLocation(int tag, Location location);
    }

    private String tag;
    private OnLocationListener listener;
    private boolean started;

    public LocationFetcher(Context context) {
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setListener(OnLocationListener listener) {
        this.listener = listener;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }
}
