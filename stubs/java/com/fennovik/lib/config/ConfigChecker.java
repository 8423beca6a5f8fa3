package com.fennovik.lib.config;

/**
 * Stand-in for the beacon library's task types and feature checks (not in the tree): the kinds of
 * background work a host app runs the library for, each with the number the library's status
 * records store, and the tests of the build's feature flags and key.
 */
public enum ConfigChecker {
    BGS(1),
    GEOFENCE(2),
    NEARBY(3);

    public static final int FEATURE_FOREGROUND = 1;
    public static final int FEATURE_GEOFENCE = 2;

    private final int value;

    ConfigChecker(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static boolean isForegroundEnabled(int featureFlags) {
        return (featureFlags & FEATURE_FOREGROUND) != 0;
    }

    public static boolean isGeofenceEnabled(int featureFlags) {
        return (featureFlags & FEATURE_GEOFENCE) != 0;
    }

    /** Background scanning is the task type that runs the scan service. */
    public static boolean isScanTaskType(int taskType) {
        return taskType == BGS.getValue();
    }

    /** Only a build given its library key may use the location features. */
    public static boolean isAllowed(String key) {
        return key != null && !key.isEmpty();
    }
}
