package ui;

import kr.co.raltalin.videoplayer.luvstar.MissionActivity;

/**
 * Runs when the stars of a restarted mission are shown: the mission search starts from the
 * current location.
 */
public final class StarRevealCallback implements Runnable {

    public final MissionActivity activity;

    public StarRevealCallback(MissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.postToHandler(0, activity.updateLocationTask);
    }
}
