/*
 * Turns on touchEnabled for the mission list's adapter when posted to run. It does nothing if the
 * list is missing or its adapter is not a BaseFilterAdapter.
 */
package camera;

import adapter.BaseFilterAdapter;

import kr.co.raltalin.videoplayer.luvstar.CameraActivity;

/**
 * After the buttons have come in, the mission list takes touches.
 */
public final class DelayedStartRunnable implements Runnable {

    public final CameraActivity activity;

    public DelayedStartRunnable(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.missionsRecyclerView != null && activity.missionsRecyclerView.getAdapter() instanceof BaseFilterAdapter) {
            ((BaseFilterAdapter) activity.missionsRecyclerView.getAdapter()).touchEnabled = true;
        }
    }
}
