package listeners;

import android.animation.ValueAnimator;

import kr.co.cyvevia.sdk.offerwall.ui.activities.PointClickOfferwallMainActivity;

/**
 * Stand-in for the offerwall SDK's reward-point counter (not in the tree): shows the animated
 * value in the main screen's point text, and the given point text once the animation ends.
 */
public class RewardPointAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    private final PointClickOfferwallMainActivity activity;
    private final String availablePoint;

    public RewardPointAnimationListener(PointClickOfferwallMainActivity activity, String availablePoint) {
        this.activity = activity;
        this.availablePoint = availablePoint;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (activity.tvTotalAvailableRewardPointValue == null) {
            return;
        }
        if (animation.getAnimatedFraction() >= 1f) {
            activity.tvTotalAvailableRewardPointValue.setText(availablePoint);
        } else {
            activity.tvTotalAvailableRewardPointValue.setText(activity.numberFormat.format((long) (float) animation.getAnimatedValue()));
        }
    }
}
