package config;

import android.content.Context;

import app.util.Prefs;

/**
 * Platform state the older screens share: the app context, the developer log switch, and the
 * carrier data-free zone ("freezone": its mode, the boarding mode and when it ends). Nothing in
 * this build turns the freezone on.
 */
public final class PlatformConfig {

    private static PlatformConfig instance;

    public Context context;
    public boolean freezone;
    public String freezoneMode = "";
    public String boardingMode = "";
    /** When the freezone ends (wall-clock ms); 0 when it has no end. */
    public long freezoneEndMillis;

    private PlatformConfig() {
    }

    public static synchronized PlatformConfig getInstance() {
        if (instance == null) {
            instance = new PlatformConfig();
        }
        return instance;
    }

    /** Logs go to the development servers ("sbs_dev_analytics_log"). */
    public boolean isDevMode() {
        return context != null && Prefs.getBoolean(context, "sbs_dev_analytics_log", false);
    }

    public boolean isFreezone() {
        return freezone;
    }

    public String getFreezoneMode() {
        return freezoneMode;
    }

    /** Milliseconds left in the freezone; -1 when it is off or has no end. */
    public long getRemainingMillis() {
        if (!freezone || freezoneEndMillis <= 0) {
            return -1;
        }
        return Math.max(0, freezoneEndMillis - System.currentTimeMillis());
    }
}
