package com.fennovik.lib.bluetooth;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the beacon library's scanned beacon (not in the tree): one beacon seen by a scan
 * or a Nearby message, with the rssi samples taken of it. Two beacons are equal when their major
 * and minor are.
 */
public class Beacon {

    public static int DEFAULT_VALUE = -1;

    public String apId;
    public int major = DEFAULT_VALUE;
    public int minor = DEFAULT_VALUE;
    public int rssi = -200;
    public ArrayList<Integer> rssiList = new ArrayList<>();

    public Beacon() {
    }

    /** Mean of the rssi samples, or rssi when there are none. */
    public int getAverageRssi() {
        if (rssiList.isEmpty()) {
            return rssi;
        }
        long sum = 0;
        for (int sample : rssiList) {
            sum += sample;
        }
        return (int) (sum / rssiList.size());
    }

    public static ArrayList<YBeacon> toYBeacons(List<Beacon> beacons) {
        ArrayList<YBeacon> result = new ArrayList<>();
        for (Beacon beacon : beacons) {
            if (beacon != null) {
                result.add(new YBeacon(beacon));
            }
        }
        return result;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Beacon && ((Beacon) other).major == major && ((Beacon) other).minor == minor;
    }

    @Override
    public int hashCode() {
        return major * 31 + minor;
    }

    @Override
    public String toString() {
        return "Beacon{apId=" + apId + ", major=" + major + ", minor=" + minor + ", rssi=" + rssi + "}";
    }
}
