package util;

import android.content.Context;
import android.os.UserManager;

/**
 * Whether the app runs for a restricted user (a profile with user restrictions).
 */
public final class DeviceMode {

    private DeviceMode() {
    }

    public static boolean isRestricted(Context context) {
        UserManager manager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        return manager != null && !manager.getUserRestrictions().isEmpty();
    }
}
