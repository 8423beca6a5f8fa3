package com.fennovik.lib.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the beacon library's package helper (not in the tree): whether an app is installed.
 */
public final class PackageUtils {

    private PackageUtils() {
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
