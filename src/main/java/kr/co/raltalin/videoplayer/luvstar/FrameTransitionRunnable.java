package kr.co.raltalin.videoplayer.luvstar;

/**
 * The shared-element move to the frame screen has run: the filter screen closes.
 */
public final class FrameTransitionRunnable implements Runnable {

    public final FilterActivity.FrameLoadTask task;

    public FrameTransitionRunnable(FilterActivity.FrameLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.finish();
    }
}
