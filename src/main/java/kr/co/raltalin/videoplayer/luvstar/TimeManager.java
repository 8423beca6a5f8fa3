package kr.co.raltalin.videoplayer.luvstar;

import android.content.Context;
import android.text.TextUtils;

import logging.Logger;

/**
 * Clock of the mission search: the server time (as a gap to the device clock), the wait between
 * two searches (missionWaitMillis, from the mission list) and the expiry of time missions.
 */
public final class TimeManager {

    private static final TimeManager INSTANCE = new TimeManager();

    /** Least time between two mission searches, in milliseconds. */
    public static long missionWaitMillis = 0L;

    /** Server time minus device time. */
    public long serverTimeGap;

    /** Device time of the last search; 0 when no search has run. */
    public long lastSearchMillis;

    public static TimeManager getInstance() {
        return INSTANCE;
    }

    public long now() {
        return System.currentTimeMillis() + serverTimeGap;
    }

    /** Milliseconds left before the next search may start, 0 when it may start now. */
    public synchronized long getWaitTime(Context context, String type, String eventId) {
        if (lastSearchMillis <= 0L) {
            return 0L;
        }
        long left = lastSearchMillis + missionWaitMillis - System.currentTimeMillis();
        return Math.max(0L, left);
    }

    /** A search of an event starts now. */
    public synchronized void resetEventTimer() {
        lastSearchMillis = System.currentTimeMillis();
    }

    /** A search starts now. */
    public synchronized void resetTimer() {
        lastSearchMillis = System.currentTimeMillis();
    }

    public synchronized void setServerTime(String serverTime) {
        if (TextUtils.isEmpty(serverTime)) {
            return;
        }
        try {
            serverTimeGap = DateUtil.toCalendar(serverTime).getTimeInMillis() - System.currentTimeMillis();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /** True when expiredTime has passed on the server clock; an unreadable time is not expired. */
    public boolean isExpired(String expiredTime) {
        if (TextUtils.isEmpty(expiredTime)) {
            return false;
        }
        try {
            return DateUtil.toCalendar(expiredTime).getTimeInMillis() <= now();
        } catch (Exception e) {
            Logger.error(e);
            return false;
        }
    }
}
