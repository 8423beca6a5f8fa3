/*
 * Static screen-reader helpers: one check for whether a screen reader is active, and setters for
 * focus, descriptions, live regions and headings that do nothing when the view is null.
 */
package accessibility;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.core.view.ViewCompat;

/**
 * Screen reader helpers of the older screens.
 */
public final class AccessibilityUtils {

    private AccessibilityUtils() {
    }

    public static boolean isAccessibilityEnabled(Context context) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Counts as on only when the manager exists, accessibility is on and touch exploration
        // (the mode that screen readers turn on) is active; accessibility on without touch
        // exploration gives false.
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }

    public static boolean isEnabled(Context context) {
        // Same answer as isAccessibilityEnabled, under a second name.
        return isAccessibilityEnabled(context);
    }

    public static void requestAccessibilityFocus(View view) {
        if (view != null) {
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    public static void setContentDescription(View view, CharSequence description) {
        if (view != null) {
            view.setContentDescription(description);
        }
    }

    public static String getString(Resources resources, int id) {
        return resources.getString(id);
    }

    public static void setLiveRegion(View view, int mode) {
        if (view != null) {
            ViewCompat.setAccessibilityLiveRegion(view, mode);
        }
    }

    public static void markAsHeading(View view) {
        if (view != null) {
            ViewCompat.setAccessibilityHeading(view, true);
        }
    }
}
