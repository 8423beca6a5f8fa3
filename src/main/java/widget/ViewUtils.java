/*
 * Links a TabLayout to a ViewPager, then gives every tab in the first child, the tab strip, the
 * same left and right padding.
 */
package widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Tabs over a pager, each tab padded by the given size on both sides.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static void setupTabs(TabLayout tabLayout, ViewPager viewPager, int horizontalPadding) {
        tabLayout.setupWithViewPager(viewPager);
        // The padding runs after setupWithViewPager, so only tabs made from the adapter at that
        // moment get it.
        View strip = tabLayout.getChildAt(0);
        if (strip instanceof ViewGroup) {
            ViewGroup tabs = (ViewGroup) strip;
            for (int i = 0; i < tabs.getChildCount(); i++) {
                View tab = tabs.getChildAt(i);
                // The padding is in pixels and sets absolute left and right, not start and end.
                tab.setPadding(horizontalPadding, tab.getPaddingTop(), horizontalPadding, tab.getPaddingBottom());
            }
        }
    }
}
