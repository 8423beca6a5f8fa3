package util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * View helpers of the older screens.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Shows the view, or puts it in hiddenState (View.GONE or View.INVISIBLE); a null view is skipped. */
    public static void setVisibility(int hiddenState, View view, boolean visible) {
        if (view == null) {
            return;
        }
        int state = visible ? View.VISIBLE : hiddenState;
        if (view.getVisibility() != state) {
            view.setVisibility(state);
        }
    }

    /** Lets a finished screen's views go of their images and children, so they can be collected. */
    public static void release(View view) {
        if (view == null) {
            return;
        }
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                release(group.getChildAt(i));
            }
            if (!(view instanceof AdapterView)) {
                group.removeAllViews();
            }
        }
    }
}
