package com.fennovik.lib.beacon;

import com.fennovik.lib.bluetooth.Beacon;

/**
 * Stand-in for the beacon library's bus beacon check (not in the tree). Which majors belong to
 * buses is the library's server data, not here, so no beacon is taken for a bus beacon.
 */
public final class BusBeaconCheck {

    private BusBeaconCheck() {
    }

    public static boolean isBusBeacon(Beacon beacon) {
        return false;
    }
}
