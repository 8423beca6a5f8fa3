/*
 * On each animation frame, sets the view's width to the animated value in pixels through its
 * layout params.
 */
package animation;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Width of a pager indicator dot while it shrinks back.
 */
public final class UnselectUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final View view;

    public UnselectUpdateListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // The value must come from an int animator; any other type fails this cast.
            params.width = (Integer) animation.getAnimatedValue();
            // Writing the field alone does not lay the view out again; passing the params back
            // does.
            view.setLayoutParams(params);
        }
    }
}
