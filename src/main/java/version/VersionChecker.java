package version;

import android.content.Context;
import android.text.TextUtils;

import ge.AppVersion;

/**
 * Compares the app's version with the server's: 1, 2 or 3 when the server's major, minor or
 * patch number is higher; 0 otherwise (also for an unreadable version).
 */
public final class VersionChecker {

    private VersionChecker() {
    }

    public static int checkUpdate(Context context, String serverVersion) {
        String appVersion = AppVersion.getVersionName(context);
        if (TextUtils.isEmpty(serverVersion) || TextUtils.isEmpty(appVersion)) {
            return 0;
        }
        String[] server = serverVersion.trim().split("\\.");
        String[] app = appVersion.trim().split("\\.");
        try {
            for (int i = 0; i < 3; i++) {
                int s = i < server.length ? Integer.parseInt(server[i].replaceAll("\\D.*$", "")) : 0;
                int a = i < app.length ? Integer.parseInt(app[i].replaceAll("\\D.*$", "")) : 0;
                if (s > a) {
                    return i + 1;
                }
                if (s < a) {
                    return 0;
                }
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return 0;
    }
}
