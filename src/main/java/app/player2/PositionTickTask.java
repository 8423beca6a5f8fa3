package app.player2;

/**
 * One tick of the live mid-roll timer, run on the main thread: the seconds counted in
 * liveMidRollSeconds grow by step, and PositionCheckTimerTask ends the mid-roll once they pass time.
 */
public final class PositionTickTask implements Runnable {

    public final PositionCheckTimerTask task;

    public final long time;

    public final int step;

    public PositionTickTask(PositionCheckTimerTask task, long time, int step) {
        this.task = task;
        this.time = time;
        this.step = step;
    }

    @Override
    public final void run() {
        task.player.liveMidRollSeconds += step;
    }
}
