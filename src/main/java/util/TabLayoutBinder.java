package util;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Ties a TabLayout to a ViewPager: one tab a page, titled by the adapter. Alignment 1 centres the
 * tabs (fixed, when they fit the screen width), any other value lines them up from the left and
 * lets them scroll. The size config, when enabled, sets the strip's leading and trailing space and
 * each tab's padding.
 */
public final class TabLayoutBinder {

    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_LEFT = 3;

    public String tag;
    public int alignment = ALIGN_LEFT;
    public TabSizeConfig sizeConfig;

    public void bind(TabLayout tabLayout, ViewPager viewPager) {
        tabLayout.setupWithViewPager(viewPager);
        if (alignment == ALIGN_CENTER) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            tabLayout.setTabGravity(TabLayout.GRAVITY_START);
        }
        TabSizeConfig config = sizeConfig;
        if (config == null || !config.enabled || tabLayout.getChildCount() == 0) {
            return;
        }
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        ViewCompat.setPaddingRelative(strip, config.leadingSpace, strip.getPaddingTop(), config.trailingSpace, strip.getPaddingBottom());
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            ViewCompat.setPaddingRelative(tab, config.tabPadding, tab.getPaddingTop(), config.tabPadding, tab.getPaddingBottom());
        }
        if (alignment == ALIGN_CENTER && config.screenWidth > 0) {
            strip.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            if (strip.getMeasuredWidth() <= config.screenWidth) {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            }
        }
    }
}
