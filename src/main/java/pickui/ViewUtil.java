package pickui;

import android.view.View;
import android.view.ViewGroup;

/**
 * View layout helpers of the pick row.
 */
public final class ViewUtil {

    private ViewUtil() {
    }

    /** Moves the view's bottom edge by offset pixels through its bottom margin. */
    public static void setBottomOffset(View view, int offset) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = offset;
            view.setLayoutParams(params);
        }
    }
}
