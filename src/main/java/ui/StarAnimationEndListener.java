package ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kr.co.raltalin.videoplayer.luvstar.MissionActivity;

/**
 * End of the star reveal: the reveal is over and the callback runs; without one the mission
 * search starts from the current location.
 */
public final class StarAnimationEndListener extends AnimatorListenerAdapter {

    public final MissionActivity activity;
    public final StarRevealCallback callback;

    public StarAnimationEndListener(MissionActivity activity, StarRevealCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.revealing = false;
        if (activity.isFinishing()) {
            return;
        }
        if (callback != null) {
            callback.run();
        } else {
            activity.postToHandler(0, activity.updateLocationTask);
        }
    }
}
