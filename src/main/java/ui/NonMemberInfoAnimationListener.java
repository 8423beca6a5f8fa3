package ui;

import android.view.View;
import android.view.animation.Animation;

import kr.co.raltalin.videoplayer.pages.AuthPage;

/**
 * Slide of the guest login form: it shows when the show animation starts and goes when the hide
 * animation (the one that stays at its end) ends; no other slide starts meanwhile.
 */
public final class NonMemberInfoAnimationListener implements Animation.AnimationListener {

    public final AuthPage page;

    public NonMemberInfoAnimationListener(AuthPage page) {
        this.page = page;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        page.animating = true;
        if (!animation.getFillAfter()) {
            page.nonMemberInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        page.animating = false;
        if (animation.getFillAfter()) {
            page.nonMemberInfoLayout.clearAnimation();
            page.nonMemberInfoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
