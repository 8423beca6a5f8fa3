/*
 * Timer tick for a live mid-roll. Once the player's liveMidRollSeconds exceeds the given time, it
 * ends the mid-roll with type Type1 and posts PlayerTaskRunnable 18. Otherwise it posts a
 * PositionTickTask carrying the same time.
 */
package app.player2;

import java.util.TimerTask;

import app.util.MainThread;

public final class PositionCheckTimerTask extends TimerTask {

    public final PlayerLayout player;

    public final long time;

    public PositionCheckTimerTask(PlayerLayout player, long time) {
        this.player = player;
        this.time = time;
    }

    @Override
    public final void run() {
        PlayerLayout presenter = player;
        // Does nothing once adTimer or context is null.
        if (presenter.adTimer != null && presenter.context != null) {
            long upt = presenter.liveMidRollSeconds;
            final long midRollTime = time;
            // The comparison is strict. For example, with time 30, a value of 31 ends the
            // mid-roll, while 30 still posts a tick.
            if (upt > midRollTime) {
                presenter.onLiveMidRollEnd("Type1");
                MainThread.runOnMainThread(new PlayerTaskRunnable(presenter, 18));
                return;
            }
            MainThread.runOnMainThread(new PositionTickTask(this, midRollTime, 1));
        }
    }
}
