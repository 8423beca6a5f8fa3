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

    public LocationFetcher(Context context) {
    }

    public void setTag(String tag) {
    }

    public void setListener(OnLocationListener listener) {
    }

    public void start() {
    }

    public void stop() {
    }
}
