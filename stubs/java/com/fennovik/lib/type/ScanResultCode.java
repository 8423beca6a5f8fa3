package com.fennovik.lib.type;

/**
 * Stand-in for the beacon library's scan result codes (not in the tree), with the reason the log
 * prints for each.
 */
public final class ScanResultCode {

    public static final int SUCCESS = 0;
    public static final int NO_BEACON = 1;

    private ScanResultCode() {
    }

    public static String getReason(int resultCode) {
        switch (resultCode) {
            case SUCCESS:
                return "beacons found";
            case NO_BEACON:
                return "no beacon found";
            default:
                return "unknown result " + resultCode;
        }
    }
}
