// Stand-in for Kakao AdFit, which no registry serves here: its log, written to android.util.Log
// (debug messages only while the tag is loggable at DEBUG).
package com.kakao.adfit.m

import android.util.Log

object Logger {
    private const val TAG = "AdFit"

    @JvmStatic
    fun isDebugEnabled(): Boolean = Log.isLoggable(TAG, Log.DEBUG)

    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun warn(message: String) {
        Log.w(TAG, message)
    }

    @JvmStatic
    fun error(message: String) {
        Log.e(TAG, message)
    }
}
