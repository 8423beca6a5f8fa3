package app.prefs;

import android.content.Context;
import android.text.TextUtils;

import ge.AppVersion;

/**
 * The app's identity as the player's servers see it: its user agent and version name.
 */
public final class AppInfo {

    private AppInfo() {
    }

    /** The web view's user agent that the app stored ("User-Agent"), else the system's. */
    public static String getUserAgent(Context context) {
        PrefsHelper.getInstance(context);
        String userAgent = PrefsHelper.getString("User-Agent", "");
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = System.getProperty("http.agent", "");
        }
        return userAgent;
    }

    public static String getVersionName(Context context) {
        return AppVersion.getVersionName(context);
    }
}
