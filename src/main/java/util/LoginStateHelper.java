package util;

import android.content.Context;

import app.prefs.PrefsHelper;

import login.LoginManager;

/**
 * Login state and push settings of the older pages: the stored push token (as PushService keeps
 * it), the login flags of LoginManager and the ticket push choices.
 */
public final class LoginStateHelper {

    private LoginStateHelper() {
    }

    public static String getPushToken(Context context) {
        PrefsHelper.getInstance(context);
        return PrefsHelper.getString("KEY_PUSH_TOKEN", "");
    }

    public static String getToken(Context context) {
        return getPushToken(context);
    }

    public static void setLoggedIn(Context context, boolean loggedIn) {
        LoginManager.getInstance().setLoggedIn(loggedIn);
    }

    public static void setLoginPending(Context context, boolean pending) {
        LoginManager.getInstance().setLoggingIn(pending);
    }

    public static void setTicketDayBefore(Context context, boolean on) {
        PrefsHelper.getInstance(context);
        PrefsHelper.putBoolean("KEY_PUSH_TICKET_DAY_BEFORE", on);
    }

    public static void setTicketLatest(Context context, boolean on) {
        PrefsHelper.getInstance(context);
        PrefsHelper.putBoolean("KEY_PUSH_TICKET_LATEST", on);
    }
}
