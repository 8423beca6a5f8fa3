package com.fennovik.lib.prefs;

import android.content.Context;

/**
 * Stand-in for the beacon library's start condition (not in the tree): scanning may start once the
 * host app has asked for it.
 */
public final class StartCondition {

    private StartCondition() {
    }

    public static boolean canStart(Context context) {
        return LocationPrefs.isScanRequested(context);
    }
}
