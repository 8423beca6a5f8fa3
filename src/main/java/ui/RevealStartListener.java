package ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kr.co.raltalin.videoplayer.luvstar.MissionActivity;

/**
 * Start of the search reveal: the stars of the last search are hidden.
 */
public final class RevealStartListener extends AnimatorListenerAdapter {

    public final MissionActivity activity;

    public RevealStartListener(MissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.hideStars();
    }
}
