package com.fennovik.lib.log;

import android.util.Log;

/**
 * Stand-in for the beacon library's logger (not in the tree): writes to android.util.Log under the
 * library's tag. Messages below the level set by setLogSetting are dropped; debug mode lets every
 * level through.
 */
public final class AppLogger {

    private static String tag = "FennovikLib";
    private static int level = Log.INFO;
    private static boolean debugMode;

    private AppLogger() {
    }

    public static void setLogSetting(int logLevel) {
        level = logLevel;
    }

    public static void setDebugMode(boolean enabled) {
        debugMode = enabled;
    }

    public static void setTag(String logTag) {
        if (logTag != null && !logTag.isEmpty()) {
            tag = logTag;
        }
    }

    private static void write(int priority, String message) {
        if (debugMode || priority >= level) {
            Log.println(priority, tag, String.valueOf(message));
        }
    }

    public static void log(String where, String message) {
        write(Log.DEBUG, where + " " + message);
    }

    public static void verbose(String message) {
        write(Log.VERBOSE, message);
    }

    public static void logVerbose(String message) {
        verbose(message);
    }

    public static void debug(String message) {
        write(Log.DEBUG, message);
    }

    public static void logDebug(String message) {
        debug(message);
    }

    public static void info(String message) {
        write(Log.INFO, message);
    }

    public static void logInfo(String message) {
        info(message);
    }

    public static void error(String message) {
        write(Log.ERROR, message);
    }

    public static void e(String message) {
        error(message);
    }
}
