package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * Stand-in for the log helper that R8 merged into Google Mobile Ads' internal class a2 (the
 * offerwall SDK logs through it); the ads SDK is not served here. Writes to android.util.Log.
 */
public final class a2 {

    private static final String TAG = "PointClick";

    private a2() {
    }

    /** Debug message. */
    public static void n(String message) {
        Log.d(TAG, message);
    }

    /** Info message. */
    public static void q(String message) {
        Log.i(TAG, message);
    }

    /** Error message. */
    public static void o(String message) {
        Log.e(TAG, message);
    }

    /** Error message with its cause. */
    public static void m(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }
}
