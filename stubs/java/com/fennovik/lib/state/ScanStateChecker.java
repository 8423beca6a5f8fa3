package com.fennovik.lib.state;

import android.content.Context;

import com.fennovik.lib.receiver.ReceiverGuard;
import com.fennovik.lib.service.NotificationHelper;

/**
 * Stand-in for the beacon library's scan state check (not in the tree): scanning has stopped when
 * the saved status is 102 and ScanService is not running.
 */
public final class ScanStateChecker {

    private ScanStateChecker() {
    }

    public static boolean isScanStopped(Context context) {
        return NotificationHelper.getServiceStatus(context) == 102 && !ReceiverGuard.isServiceRunning(context);
    }
}
