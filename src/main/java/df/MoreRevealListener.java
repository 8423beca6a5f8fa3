/*
 * Listener for the more button's entry animation. It makes the button visible as the animation
 * starts, so the button shows while it slides in. When the animation ends, it hands over to
 * MissionResultActivity.startButtonAnimation, which starts the bouncing.
 */
package df;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import kr.co.raltalin.videoplayer.luvstar.MissionResultActivity;

/**
 * The more button has come in: it stays and starts bouncing.
 */
public final class MoreRevealListener implements Animation.AnimationListener {

    public final Context context;
    public final MissionResultActivity activity;

    public MoreRevealListener(Context context, MissionResultActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Made visible at the start and not at the end, so the button is on screen for the whole
        // entry animation.
        activity.moreButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        MissionResultActivity.startButtonAnimation(activity);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
