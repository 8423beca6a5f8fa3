package ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kr.co.raltalin.videoplayer.luvstar.MissionActivity;

/**
 * End of the star turn-over: the search button comes back as the wait time allows.
 */
public final class StarSetEndListener extends AnimatorListenerAdapter {

    public final MissionActivity activity;

    public StarSetEndListener(MissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!activity.isFinishing()) {
            activity.postToHandler(0, activity.runResetSearchTask);
        }
    }
}
