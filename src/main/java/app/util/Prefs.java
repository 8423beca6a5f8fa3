/*
 * Reads and writes app settings through PrefsHelper: mute, push, dark mode, picture-in-picture
 * size and visibility, feed autoplay, tip and tutorial flags, and dated dismissal entries. Every
 * access first calls PrefsHelper.getInstance with the given context and only then uses
 * PrefsHelper's static getters and putters or its mPref field. The synchronized static methods and
 * the inner synchronized (Prefs.class) blocks share one reentrant monitor, so those calls run one
 * at a time. getBoolean, putBoolean, putInt, isDateExpired and isDismissed outside its block take
 * no lock. The set, mark and clear methods catch failures rather than throw them.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

import app.prefs.PrefsHelper;
import app.ui.ThemeMode;
import kr.co.raltalin.videoplayer.IntroActivity;
import logging.Logger2;

public final class Prefs {
    /**
     * There is no try here, so exceptions from PrefsHelper reach the caller; wrappers that must
     * not throw, such as isTipShown, catch around this call.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        PrefsHelper.getInstance(context);
        return PrefsHelper.getBoolean(key, defaultValue);
    }

    /**
     * Takes the default before the key, the reverse of getBoolean. Any exception from the read
     * returns defaultValue as passed, including the ClassCastException SharedPreferences throws
     * when the key holds a non-int value.
     */
    public static synchronized int getInt(Context context, int defaultValue, String key) {
        PrefsHelper.getInstance(context);
        try {
            defaultValue = PrefsHelper.mPref.getInt(key, defaultValue);
        } catch (Exception e) {
            // Falls back to the default value.
        }
        return defaultValue;
    }

    public static synchronized boolean isInstallReferrerChecked(Context context) {
        return getBoolean(context, "KEY_INSTALL_REFERRER", false);
    }

    public static synchronized boolean isAudioDescriptionOn(Context context) {
        try {
            return getBoolean(context, "KEY_AUDIO_DESCRIPTION", false);
        } catch (Exception e) {
            Logger2.logException(e);
            return false;
        }
    }

    public static synchronized boolean isMute(Context context) {
        // A missing key reads as muted, because the default here is true.
        return getBoolean(context, "KEY_MUTE", true);
    }

    /**
     * A read failure yields false, so the tip counts as not yet shown.
     */
    public static synchronized boolean isTipShown(Context context, String key) {
        boolean shown = false;
        try {
            shown = getBoolean(context, key, false);
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return shown;
    }

    public static synchronized boolean isPushEvent(Context context) {
        return getBoolean(context, "KEY_PUSH_EVENT", true);
    }

    public static synchronized boolean isPushService(Context context) {
        return getBoolean(context, "KEY_PUSH_SERVICE", true);
    }

    /**
     * Follows isTipShown's rule for the tutorial key: false when the key is absent or the read
     * fails.
     */
    public static synchronized boolean isTutorialShown(Context context) {
        boolean shown = false;
        try {
            shown = getBoolean(context, "KEY_TUTORIAL_REV2_V2", false);
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return shown;
    }

    public static synchronized boolean isOnAirTipShown(Context context) {
        return isTipShown(context, "KEY_TIP_ONAIR_V3");
    }

    public static synchronized String getSsaidAlternativeId(Context context) {
        PrefsHelper.getInstance(context);
        // Returns null when the key is absent; nothing is caught here.
        return PrefsHelper.getString("KEY_ID_SSAID_ALTERNATIVE", null);
    }

    /**
     * Takes no lock and has no catch; the set methods below add the Prefs.class lock and a try
     * around this call.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        PrefsHelper.getInstance(context);
        PrefsHelper.putBoolean(key, value);
    }

    public static void putInt(Context context, int value, String key) {
        PrefsHelper.getInstance(context);
        try {
            // The write uses commit, which blocks until it is stored, and its boolean result is
            // not checked. Any exception inside this try is dropped without logging, but an
            // exception from getInstance above still propagates.
            SharedPreferences.Editor editor = PrefsHelper.mPref.edit();
            editor.putInt(key, value);
            editor.commit();
        } catch (Exception e) {
            // Write failures are ignored.
        }
    }

    public static synchronized String getRecentAlarmDate(Context context) {
        String date;
        synchronized (Prefs.class) {
            try {
                PrefsHelper.getInstance(context);
                // Returns null both when the key is absent and when the read throws.
                date = PrefsHelper.getString("KEY_RECENT_ALARM_DATE", null);
            } catch (Exception e) {
                Logger2.logException(e);
                date = null;
            }
        }
        return date;
    }

    public static synchronized void markMyTicketTipShown(Context context) {
        markTipShown(context, "KEY_TIP_MY_TICKET_V2");
    }

    public static synchronized void markPlayerTipShown(Context context) {
        markTipShown(context, "KEY_TIP_PLAYER_V3");
    }

    /**
     * Returns false only when putBoolean threw; markMyTicketTipShown and markPlayerTipShown drop
     * this result.
     */
    public static synchronized boolean markTipShown(Context context, String key) {
        boolean saved;
        synchronized (Prefs.class) {
            saved = true;
            try {
                putBoolean(context, key, true);
            } catch (Exception e) {
                Logger2.logException(e);
                saved = false;
            }
        }
        return saved;
    }

    /**
     * Catches Throwable, not just Exception, so Errors are logged and swallowed too. getDarkMode
     * reads this value back and returns 1 when it is unset.
     */
    public static synchronized void setDarkModeInt(int mode, Context context) {
        synchronized (Prefs.class) {
            try {
                putInt(context, mode, "KEY_DARK_MODE");
            } catch (Throwable th) {
                Logger2.logThrowable(th);
            }
        }
    }

    public static synchronized void setLive24TvInfoRenewal(IntroActivity introActivity, boolean renewed) {
        synchronized (Prefs.class) {
            try {
                putBoolean(introActivity, "KEY_LIVE_24TV_INFO_RENEWAL", renewed);
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
    }

    public static synchronized void setMute(Context context, boolean mute) {
        synchronized (Prefs.class) {
            try {
                putBoolean(context, "KEY_MUTE", mute);
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
    }

    public static synchronized void setPipHeight(int height, Context context) {
        synchronized (Prefs.class) {
            try {
                putInt(context, height, "KEY_PIP_HEIGHT");
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
    }

    public static synchronized void setPipShowing(Context context, boolean showing) {
        synchronized (Prefs.class) {
            try {
                putBoolean(context, "KEY_PIP_SHOWING", showing);
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
    }

    public static synchronized void setPipWidth(int width, Context context) {
        synchronized (Prefs.class) {
            try {
                putInt(context, width, "KEY_PIP_WIDTH");
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
    }

    public static synchronized void setPushEvent(Context context, boolean enabled) {
        synchronized (Prefs.class) {
            try {
                putBoolean(context, "KEY_PUSH_EVENT", enabled);
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
    }

    public static synchronized void setPushService(Context context, boolean enabled) {
        synchronized (Prefs.class) {
            try {
                putBoolean(context, "KEY_PUSH_SERVICE", enabled);
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
    }

    /**
     * Forgets the date of the newest notification seen, so every notification counts as new again.
     */
    public static synchronized void clearRecentAlarmDate(Context context) {
        synchronized (Prefs.class) {
            try {
                PrefsHelper.getInstance(context);
                // apply stages the removal in memory and writes it to disk asynchronously, unlike
                // putInt's blocking commit.
                PrefsHelper.mPref.edit().remove("KEY_RECENT_ALARM_DATE").apply();
            } catch (Throwable th) {
                Logger2.logThrowable(th);
            }
        }
    }

    public static synchronized void setDarkMode(Context context, boolean darkMode) {
        synchronized (Prefs.class) {
            try {
                putBoolean(context, "KEY_IS_DARK_MODE", darkMode);
            } catch (Throwable th) {
                Logger2.logThrowable(th);
            }
        }
    }

    public static synchronized void setVodRscUse(Context context, String value) {
        synchronized (Prefs.class) {
            try {
                PrefsHelper.getInstance(context);
                PrefsHelper.putString("KEY_VOD_RSC_USE", value);
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
    }

    /**
     * Reports whether a dismissal saved by setDismissState under this key is still in force. A
     * read failure leaves the stored value empty, and this method then returns false.
     */
    public static boolean isDismissed(Context context, String key) {
        String stored;
        synchronized (Prefs.class) {
            stored = "";
            try {
                PrefsHelper.getInstance(context);
                stored = PrefsHelper.getString(key, "");
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
        // Stored as "<mode>/<yyyyMMdd>".
        String[] parts = stored.split("/");
        if (parts.length < 2) {
            return false;
        }
        String mode = parts[0];
        if (mode == null) {
            return false;
        }
        // Permanent dismissal: the date part is ignored, but it must be non-empty to pass the
        // length check above.
        if (mode.equals("never")) {
            return true;
        }
        // Dismissed while the stored date is today or later. If isDateExpired throws, expired
        // stays false and the entry still counts as dismissed.
        if (mode.equals("today")) {
            String date = parts[1];
            boolean expired = false;
            try {
                expired = isDateExpired(date);
            } catch (Exception e) {
                Logger2.logException(e);
            }
            return !expired;
        }
        return false;
    }

    public static synchronized void setFeedAutoPlay(FragmentActivity activity, boolean autoPlay) {
        synchronized (Prefs.class) {
            try {
                putBoolean(activity, "KEY_FEED_AUTO_PLAY", autoPlay);
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
    }

    public static synchronized boolean isFeedAutoPlay(Context context) {
        return getBoolean(context, "KEY_FEED_AUTO_PLAY", true);
    }

    public static synchronized boolean isPipShowing(Context context) {
        return getBoolean(context, "KEY_PIP_SHOWING", false);
    }

    public static synchronized void setTopicEnabled(Context context, String topic, boolean enabled) {
        synchronized (Prefs.class) {
            try {
                // String.format turns a null topic into the text null, so a null topic is written
                // under "KEY_TOPIC:null".
                putBoolean(context, String.format("KEY_TOPIC:%s", new Object[]{topic}), enabled);
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
    }

    /**
     * Stores mode + "/" + date only for the modes never and today; any other mode, or an empty
     * one, writes an empty string, which isDismissed reads as not dismissed. A null date is stored
     * as the text null, which isDateExpired rejects, so a today entry without a date has no
     * effect.
     */
    public static synchronized void setDismissState(Context context, String key, String mode, String date) {
        synchronized (Prefs.class) {
            String value = "";
            try {
                if (!TextUtils.isEmpty(mode) && (mode.equals("never") || mode.equals("today"))) {
                    value = mode + "/" + date;
                }
                PrefsHelper.getInstance(context);
                PrefsHelper.putString(key, value);
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
    }

    public static synchronized int getPipHeight(Context context) {
        int height;
        synchronized (Prefs.class) {
            // Returns -1 when no height is stored or the read fails; getPipWidth uses the same -1
            // default.
            height = getInt(context, -1, "KEY_PIP_HEIGHT");
        }
        return height;
    }

    public static synchronized int getPipWidth(Context context) {
        int width;
        synchronized (Prefs.class) {
            width = getInt(context, -1, "KEY_PIP_WIDTH");
        }
        return width;
    }

    /** The home list's saved vertical scroll offset; 0 when none is stored. */
    public static synchronized int loadScrollState(Context context) {
        return getInt(context, 0, "KEY_HOME_SCROLL_Y");
    }

    public static synchronized void noOp() {
    }

    public static synchronized boolean isUseMobileNetwork(Context context) {
        boolean use = false;
        synchronized (Prefs.class) {
            try {
                // A missing key counts as allowed because the default is true, but a read failure
                // returns false.
                use = getBoolean(context, "use_mobile_network", true);
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
        return use;
    }

    public static synchronized boolean isDarkMode(Context context) {
        boolean darkMode;
        synchronized (Prefs.class) {
            // Defaults to true; this boolean key is separate from the integer mode that
            // setDarkModeInt writes and getDarkMode reads.
            darkMode = getBoolean(context, "KEY_IS_DARK_MODE", true);
        }
        return darkMode;
    }

    public static synchronized boolean isLive24TvInfoRenewed(Context context) {
        boolean renewed;
        synchronized (Prefs.class) {
            renewed = getBoolean(context, "KEY_LIVE_24TV_INFO_RENEWAL", false);
        }
        return renewed;
    }

    /**
     * An empty, null or non-eight-digit date counts as expired; for example "1234567" fails the
     * pattern and returns true.
     */
    public static boolean isDateExpired(String date) {
        if (TextUtils.isEmpty(date)) {
            Logger2.log("-- 비교할 날짜 없음!");
            return true;
        } else if (Pattern.compile("^[0-9]{8}$").matcher(date).find()) {
            Logger2.logFormat("++ 패턴 일치!");
            // Both sides are eight-digit yyyyMMdd strings, so their string order matches calendar
            // order, with today taken in the default time zone. The date stays live while today's
            // string compares less than or equal to it, so a stored day equal to today is not
            // expired and the day before it is.
            if (new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis())).compareTo(date) <= 0) {
                return false;
            }
            Logger2.log("-- EXPIRE!!!");
            return true;
        } else {
            return true;
        }
    }

    public static synchronized int getDarkMode(Context context) {
        int mode;
        synchronized (Prefs.class) {
            ThemeMode followSystem = ThemeMode.FOLLOW_SYSTEM;
            mode = getInt(context, 1, "KEY_DARK_MODE");
        }
        return mode;
    }

    /**
     * Whether the always-on-top player is showing: the PiP flag that the player screens set before
     * they start the service and clear when they stop it (and that IntroActivity clears when the
     * service is not running).
     */
    public static boolean isAotRunning(Context context) {
        return isPipShowing(context);
    }

    /**
     * Writes the same KEY_PIP_SHOWING flag that isAotRunning reads, through setPipShowing and its
     * lock.
     */
    public static void setAotRunning(Context context, boolean running) {
        setPipShowing(context, running);
    }
}
