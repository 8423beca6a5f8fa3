/*
 * Tells whether the active network reports internet capability, and moves a pager to its first
 * page without animation.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.viewpager.widget.ViewPager;

/**
 * Whether the device has a working network connection.
 */
public final class NetworkChecker {

    private NetworkChecker() {
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a connectivity service the device counts as offline.
        if (manager == null) {
            return false;
        }
        // A null capabilities result, as when no network is active, also counts as offline.
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean check(Context context) {
        return isOnline(context);
    }

    /** The online pages are swiped from the first one. */
    public static void configurePager(ViewPager pager) {
        // False jumps straight to the page with no smooth scroll.
        pager.setCurrentItem(0, false);
    }
}
