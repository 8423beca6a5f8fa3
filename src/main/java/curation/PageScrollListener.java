/*
 * Wraps an offset animation in a ViewPager2 fake drag. It starts the drag when the animation
 * starts and ends it when the animation ends or is cancelled.
 */
package curation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds the pager in a fake drag while the offset animation runs.
 */
public final class PageScrollListener extends AnimatorListenerAdapter {

    private final ViewPager2 viewPager;

    public PageScrollListener(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // beginFakeDrag returns false while the user is dragging; the drag then simply does not
        // start.
        viewPager.beginFakeDrag();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // After a cancel, Animator also calls onAnimationEnd. This check keeps the second call
        // from ending a drag that is no longer running.
        if (viewPager.isFakeDragging()) {
            viewPager.endFakeDrag();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        onAnimationEnd(animation);
    }
}
