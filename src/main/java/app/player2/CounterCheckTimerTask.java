/*
 * Timer callback that compares the player's counter with targetCount. On equality it posts an
 * ActionTask to the main thread. While the counter is below the target it posts a TaskRunnable
 * instead. Above the target it does nothing.
 */
package app.player2;

import java.util.TimerTask;

import app.task.TaskRunnable;
import app.util.MainThread;

public final class CounterCheckTimerTask extends TimerTask {

    public final PlayerLayout player;

    public CounterCheckTimerTask(PlayerLayout player) {
        this.player = player;
    }

    @Override
    public final void run() {
        final int i = player.counter;
        final int j = player.targetCount;
        if (i == j) {
            MainThread.runOnMainThread(new ActionTask(this, 0));
            // The increment happens here, off the main thread, right after posting. For example,
            // counter 3 and target 3 fire once, then the counter becomes 4 and later ticks no
            // longer match.
            player.counter = player.counter + 1;
        } else if (i < j) {
            MainThread.runOnMainThread(new TaskRunnable(this, 27));
        }
    }
}
