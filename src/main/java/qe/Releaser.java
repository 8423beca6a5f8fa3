package qe;

import kr.co.raltalin.videoplayer.luvstar.TimeManager;

/**
 * On leaving the app from the intro: the mission clock forgets the last search and the server time.
 */
public final class Releaser {

    private Releaser() {
    }

    public static void release() {
        TimeManager clock = TimeManager.getInstance();
        synchronized (clock) {
            clock.lastSearchMillis = 0L;
            clock.serverTimeGap = 0L;
        }
    }
}
