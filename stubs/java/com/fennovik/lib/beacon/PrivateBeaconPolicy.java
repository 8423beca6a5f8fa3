package com.fennovik.lib.beacon;

import android.annotation.SuppressLint;
import android.content.Context;

import com.fennovik.lib.bluetooth.Beacon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the beacon library's private-beacon boarding policy (not in the tree). The policy is
 * a server option that this build does not turn on (isEnabled is false). Its state is the last
 * rssi of each of the library's own beacons seen, 0 once lost.
 */
public final class PrivateBeaconPolicy {

    private static final Map<String, Integer> tracked = new HashMap<>();

    @SuppressLint("StaticFieldLeak")
    private static PrivateBeaconPolicy instance;

    private PrivateBeaconPolicy() {
    }

    public static synchronized PrivateBeaconPolicy getInstance(Context context) {
        if (instance == null) {
            instance = new PrivateBeaconPolicy();
        }
        return instance;
    }

    private static String key(Beacon beacon) {
        return beacon.major + ":" + beacon.minor;
    }

    public static boolean isEnabled() {
        return false;
    }

    public static synchronized boolean isTracked(Beacon beacon) {
        return beacon != null && tracked.containsKey(key(beacon));
    }

    public static synchronized void updateBeacon(Context context, Beacon beacon) {
        if (BeaconFilter.isPrivateMajor(context, beacon)) {
            tracked.put(key(beacon), beacon.rssi == 0 ? 0 : beacon.getAverageRssi());
        }
    }

    public static void updateBeacons(Context context, List<Beacon> beacons) {
        if (beacons != null) {
            for (Beacon beacon : beacons) {
                updateBeacon(context, beacon);
            }
        }
    }

    public static synchronized boolean isAllLost(Context context) {
        for (int rssi : tracked.values()) {
            if (rssi != 0) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPrivateBeacon(List<Beacon> beacons) {
        if (beacons != null) {
            for (Beacon beacon : beacons) {
                if (BeaconFilter.isPrivateMajor(null, beacon)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Boarding is decided by the server, which is not here: never decided locally. */
    public static boolean isBoardingDecided(List<Beacon> beacons) {
        return false;
    }

    public synchronized void reset() {
        tracked.clear();
    }

    /** The scanned beacons that are still tracked as present. */
    public synchronized ArrayList<Beacon> applyPolicy(List<Beacon> beacons) {
        ArrayList<Beacon> result = new ArrayList<>();
        if (beacons != null) {
            for (Beacon beacon : beacons) {
                Integer rssi = tracked.get(key(beacon));
                if (rssi != null && rssi != 0) {
                    result.add(beacon);
                }
            }
        }
        return result;
    }

    /** 1 (boarded) when one of the library's own beacons is present, else 0. */
    public int getBoardingState(List<Beacon> beacons) {
        return hasPrivateBeacon(beacons) ? 1 : 0;
    }

    public synchronized int getMatchCount(List<Beacon> beacons) {
        int count = 0;
        if (beacons != null) {
            for (Beacon beacon : beacons) {
                if (tracked.containsKey(key(beacon))) {
                    count++;
                }
            }
        }
        return count;
    }
}
