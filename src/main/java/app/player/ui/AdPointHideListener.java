/*
 * Runs the exit half of the ad-point banner once its entry animation ends. It starts the Lottie
 * view, then schedules a 300 ms slide back to startTranslationY with a fade to zero alpha, delayed
 * 2600 ms. When that slide finishes, the banner is set to GONE if it is still visible.
 */
package app.player.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

public final class AdPointHideListener extends AnimatorListenerAdapter {
    public final LottieAnimationView aotLottieView;
    public final View aotView;
    /**
     * The negative pixel offset the banner entered from, reused so it leaves by the same path.
     */
    public final float startTranslationY;

    public AdPointHideListener(LottieAnimationView pointLottie, View view, float height) {
        super();
        this.aotLottieView = pointLottie;
        this.aotView = view;
        this.startTranslationY = height;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        LottieAnimationView pointLottie = aotLottieView;
        if (pointLottie != null) {
            pointLottie.playAnimation();
        }

        // The slide runs from the resting position 0 back to the entry offset, e.g. from 0 to -80
        // px at density 2.0.
        Animator anim = ObjectAnimator.ofFloat(aotView, View.TRANSLATION_Y.getName(), new float[]{0.0F, startTranslationY});
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                View aotView = AdPointHideListener.this.aotView;
                if (aotView != null) {
                    if (aotView.getVisibility() == View.VISIBLE) {
                        AdPointHideListener.this.aotView.setVisibility(View.GONE);
                    }
                }
            }
        });
        ObjectAnimator scaleXY = ObjectAnimator.ofFloat(aotView, View.ALPHA.getName(), new float[]{1.0F, 0.0F});
        AnimatorSet set = new AnimatorSet();
        set.playTogether(anim, scaleXY);
        set.setDuration(300);
        // With the 2600 ms delay plus 300 ms duration, the banner is gone about 2.9 s after its
        // entry ends.
        set.setStartDelay(2600);
        set.start();
    }
}
