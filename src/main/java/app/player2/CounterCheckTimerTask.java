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
        // At the target, ActionTask 0 is posted and counter moves past it, so later ticks match
        // neither branch. Below the target, TaskRunnable 27 is posted on every tick.
        if (i == j) {
            MainThread.runOnMainThread(new ActionTask(this, 0));
            PlayerLayout presenter1;
            int i1;
            int k1;
            presenter1 = player;
            i1 = presenter1.counter;
            k1 = i1 + 1;
            presenter1.counter = k1;
        } else if (i < j) {
            MainThread.runOnMainThread(new TaskRunnable(this, 27));
        }
    }
}
