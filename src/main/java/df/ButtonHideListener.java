package df;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kr.co.raltalin.videoplayer.luvstar.MissionResultActivity;

/**
 * End of one bounce of the more button: the next bounce starts a second later.
 */
public final class ButtonHideListener extends AnimatorListenerAdapter {

    public final MissionResultActivity activity;

    public ButtonHideListener(MissionResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!activity.isFinishing() && activity.moreButton != null) {
            activity.moreButton.removeCallbacks(activity.hideButtonTask);
            activity.moreButton.postDelayed(activity.hideButtonTask, 1000L);
        }
    }
}
