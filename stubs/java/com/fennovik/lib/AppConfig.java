package com.fennovik.lib;

import com.fennovik.lib.config.ConfigChecker;
import com.fennovik.lib.type.OperationType;
import com.fennovik.lib.type.ScanMode;

/**
 * Stand-in for the beacon library's build configuration (not in the tree): the app the library is
 * built into and the features, task, modes and intervals it is built with. No library key is
 * given to this build, so ConfigChecker.isAllowed refuses it.
 */
public final class AppConfig {

    private static final String APP_NAME = "VideoPlayer";

    private AppConfig() {
    }

    public static String getAppName() {
        return APP_NAME;
    }

    public static String getKey() {
        return null;
    }

    public static int getFeatureFlags() {
        return ConfigChecker.FEATURE_FOREGROUND | ConfigChecker.FEATURE_GEOFENCE;
    }

    public static int getTaskType() {
        return ConfigChecker.BGS.getValue();
    }

    public static OperationType getOperationType() {
        return OperationType.OPERATION_TYPE_BS;
    }

    public static ScanMode getScanMode() {
        return ScanMode.BLE_SCAN;
    }

    public static boolean useBeaconFilter() {
        return true;
    }

    /** Seconds between periodic scans. */
    public static int getScanInterval() {
        return 10;
    }

    public static int getBaseIntervalSec() {
        return 60;
    }

    public static boolean isBluetoothAllowed() {
        return true;
    }

    public static boolean isDebugMode() {
        return false;
    }

    public static boolean isReportEnabled() {
        return false;
    }
}
