package ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kr.co.raltalin.videoplayer.luvstar.MissionActivity;

/**
 * End of the search reveal: the mission search starts from the current location.
 */
public final class RevealEndListener extends AnimatorListenerAdapter {

    public final MissionActivity activity;

    public RevealEndListener(MissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!activity.isFinishing()) {
            activity.postToHandler(0, activity.updateLocationTask);
        }
    }
}
