/*
 * Static device queries: the tablet flag and model name, plus two network checks that both read
 * the capabilities of the active network through activeCapabilities. That helper gives null for a
 * null context, a missing connectivity service or no active network, and either check then answers
 * false rather than throwing.
 */
package app.prefs;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import com.google.android.gms.common.util.DeviceProperties;

/**
 * Device facts sent with logs and checked before network use.
 */
public final class DeviceInfo2 {

    /**
     * Private so the class is used only through its static methods.
     */
    private DeviceInfo2() {
    }

    public static boolean isTablet(Context context) {
        return DeviceProperties.isTablet(context);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** True when the active network can reach the internet. */
    public static boolean isNetworkConnected(Context context) {
        NetworkCapabilities caps = activeCapabilities(context);
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** True when the active network is Wi-Fi. */
    public static boolean isWifiConnected(Context context) {
        NetworkCapabilities caps = activeCapabilities(context);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /**
     * Shared by both network checks so they apply the same null handling.
     */
    private static NetworkCapabilities activeCapabilities(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        // With no active network there is nothing to ask about, so null is returned before
        // getNetworkCapabilities is called.
        Network network = cm.getActiveNetwork();
        return network == null ? null : cm.getNetworkCapabilities(network);
    }
}
