package ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kr.co.raltalin.videoplayer.luvstar.MissionActivity;

/**
 * Passes the end of the reveal's last animator on to the reveal's end listener.
 */
public final class RevealAnimatorListener extends AnimatorListenerAdapter {

    public final MissionActivity activity;
    public final RevealEndListener endListener;

    public RevealAnimatorListener(MissionActivity activity, RevealEndListener endListener) {
        this.activity = activity;
        this.endListener = endListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (endListener != null) {
            endListener.onAnimationEnd(animation);
        }
    }
}
