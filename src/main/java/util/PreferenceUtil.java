package util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;

import app.prefs.PrefsHelper;
import app.util.Prefs;

/**
 * Settings of the older screens, in the app's "config" preferences (as app.util.Prefs): tips and
 * tutorial seen, the intro ad choice, ids kept for the logs.
 */
public final class PreferenceUtil {

    /** The store getString(key, default) reads: set by getPreferences or reset. */
    private static SharedPreferences selected;

    /** Binds the store to the (application) context. */
    public static synchronized void reset(Context context) {
        selected = context.getApplicationContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferences getPreferences(Context context, String name) {
        selected = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        return selected;
    }

    /** From the store bound by getPreferences or reset; the default before either ran. */
    public static synchronized String getString(String key, String defaultValue) {
        return selected == null ? defaultValue : selected.getString(key, defaultValue);
    }

    public static String getString(Context context, String key) {
        PrefsHelper.getInstance(context);
        return PrefsHelper.getString(key, null);
    }

    public static boolean getBoolean(Context context, String key) {
        return Prefs.getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return Prefs.getBoolean(context, key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        Prefs.putBoolean(context, key, value);
    }

    /** True unless the time given (epoch seconds) falls on today's date. */
    public static boolean isNotToday(String epochSeconds) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(Long.parseLong(epochSeconds.trim()) * 1000L);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) != now.get(Calendar.YEAR)
                || then.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR);
    }

    public static void markMainTipShown(Context context, String key) {
        Prefs.markTipShown(context, key);
    }

    public static void markChatTipShown(Context context) {
        Prefs.markTipShown(context, "KEY_TIP_CHAT_V2");
    }

    public static void markPlayerTipShown(Context context) {
        Prefs.markPlayerTipShown(context);
    }

    public static void markOnAirTipShown(Context context) {
        Prefs.markTipShown(context, "KEY_TIP_ONAIR_V3");
    }

    public static void markFunctionTipShown(Context context) {
        Prefs.markTipShown(context, "KEY_TIP_FUNCTION_V2");
    }

    public static void onPermissionGuideShown(Context context) {
        Prefs.putBoolean(context, "KEY_TUTORIAL_V3", true);
    }

    /**
     * The banner ad of the ad code: its ad network is not part of this build, so no ad comes and
     * the loading indicator is taken away.
     */
    public static void showBanner(Activity activity, String amcode, String size, ViewGroup layout, int imageId, int progressId, Object listener) {
        View progress = layout.findViewById(progressId);
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }
}
