package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * A pager indicator dot that shrinks back shows its state when the animation ends.
 */
public final class UnselectAnimatorListener extends AnimatorListenerAdapter {

    public final View view;

    public UnselectAnimatorListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (view != null) {
            view.setSelected(false);
        }
    }
}
