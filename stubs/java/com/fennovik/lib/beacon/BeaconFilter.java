package com.fennovik.lib.beacon;

import android.content.Context;

import com.fennovik.lib.bluetooth.Beacon;

/**
 * Stand-in for the beacon library's beacon filter (not in the tree). The list of the library's own
 * majors comes from its server and is not here, so any beacon with both a major and a minor counts
 * as one of its own.
 */
public final class BeaconFilter {

    private BeaconFilter() {
    }

    public static boolean isPrivateMajor(Context context, Beacon beacon) {
        return beacon != null && beacon.major != Beacon.DEFAULT_VALUE && beacon.minor != Beacon.DEFAULT_VALUE;
    }
}
