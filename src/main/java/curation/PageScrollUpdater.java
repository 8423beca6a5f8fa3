/*
 * Turns an animated integer offset into fakeDragBy steps on a ViewPager2.
 */
package curation;

import android.animation.ValueAnimator;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Drags the pager by each step of the animated offset.
 */
public final class PageScrollUpdater implements ValueAnimator.AnimatorUpdateListener {

    private final ViewPager2 viewPager;
    private int previous;

    public PageScrollUpdater(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, as ValueAnimator.ofInt does, or this cast
        // throws.
        int value = (Integer) animation.getAnimatedValue();
        if (viewPager.isFakeDragging()) {
            // fakeDragBy takes the change in pixels, and a negative value moves forward. For
            // example, values 0, 30 and 70 drag by -30 and then -40.
            viewPager.fakeDragBy(-(value - previous));
        }
        // previous starts at 0 and is updated even when no drag is running, so a later step moves
        // only by its own change.
        previous = value;
    }
}
