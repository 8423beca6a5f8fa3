package com.fennovik.lib.type;

/**
 * Stand-in for the beacon library's scan modes (not in the tree): how a Nearby message leads to a
 * request: CONTENT sends it, BLE_SCAN scans first, PERIODIC_SCAN scans and keeps checking.
 */
public enum ScanMode {
    CONTENT("content"),
    BLE_SCAN("ble scan"),
    PERIODIC_SCAN("periodic scan");

    private final String label;

    ScanMode(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
