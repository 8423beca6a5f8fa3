package util;

import android.view.View;

import androidx.core.view.ViewCompat;

import accessibility.AccessibilityUtils;

/**
 * Accessibility settings of a view group read as one item (e.g. a title with its postfix).
 */
public final class ViewHelper {

    private ViewHelper() {
    }

    /** Makes the view one focusable item for the screen reader. */
    public static void initAccessibility(View view) {
        if (view != null) {
            view.setFocusable(true);
        }
    }

    public static void setImportantForAccessibility(View view, int importance) {
        if (view != null) {
            ViewCompat.setImportantForAccessibility(view, importance);
        }
    }

    public static void setContentDescription(View view, String description) {
        AccessibilityUtils.setContentDescription(view, description);
    }
}
