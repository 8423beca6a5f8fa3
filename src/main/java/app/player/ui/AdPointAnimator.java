/*
 * Shows the ad-point banner (aotView) with text formatted from adPointText. The banner slides down
 * from 40 dp above its resting spot while fading in over 400 ms. When that entry ends,
 * AdPointHideListener plays the Lottie view and later moves the banner back out. In
 * picture-in-picture mode there is no animation, and a visible banner is just hidden.
 */
package app.player.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import app.resource.ViewUtilsKt;
import kr.co.raltalin.videoplayer.R;

public final class AdPointAnimator implements Runnable {
    public final String adPointText;
    public final PlayerController screen;

    public AdPointAnimator(PlayerController playerController, String text) {
        this.screen = playerController;
        this.adPointText = text;
    }

    @Override
    public final void run() {
        PlayerController controller = screen;
        View view = controller.aotView;
        LottieAnimationView pointLottie = controller.aotLottieView;
        TextView textView = controller.aotTextView;
        // The text is cleared on every run, so in PiP mode no earlier ad-point text is left in the
        // hidden banner.
        if (textView != null) {
            textView.setText(null);
        }

        if (controller.isPipMode()) {
            // In PiP a missing or already hidden banner needs no change, so the task returns
            // early.
            if (view == null || view.getVisibility() != View.VISIBLE) {
                return;
            }

            view.setVisibility(View.GONE);
        } else {
            if (textView != null) {
                textView.setText(textView.getResources().getString(R.string.format_player_ad_point, adPointText));
            }

            if (view != null) {
                if (view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                }

                // The 40 dp offset is converted to pixels with the view's display metrics and
                // negated. For example, at density 2.0 it gives -80 px, which starts the banner 80
                // px above its laid-out position.
                float height = -TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, ViewUtilsKt.getDisplayMetrics(view));
                // Start values are applied before the animators begin, so the banner is already
                // above and transparent on the first frame.
                view.setTranslationY(height);
                view.setAlpha(0.0f);
                Animator anim = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y.getName(), new float[]{height, 0.0F});
                // An overshoot tension of 1.5 lets the drop pass slightly beyond 0 and settle
                // back.
                anim.setInterpolator(new OvershootInterpolator(1.5f));
                // The listener gets the same offset, so the exit slides the banner back to exactly
                // where it came in from.
                anim.addListener(new AdPointHideListener(pointLottie, view, height));
                // Despite its name, this animator fades alpha from 0 to 1; it runs alongside the
                // slide for the set's 400 ms.
                ObjectAnimator scaleXY = ObjectAnimator.ofFloat(view, View.ALPHA.getName(), new float[]{0.0F, 1.0F});
                AnimatorSet set = new AnimatorSet();
                set.playTogether(anim, scaleXY);
                set.setDuration(400);
                set.start();
            }
        }
    }
}
