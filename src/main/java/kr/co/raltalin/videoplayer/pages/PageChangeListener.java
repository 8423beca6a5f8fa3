/*
 * Listens to a ViewPager and, on each page selection, sends a screen event for that tutorial entry
 * unless the entry is already marked visited. The mark is stored on the entry itself, so swiping
 * back to a page does not log it again while those entries live.
 */
package kr.co.raltalin.videoplayer.pages;

import androidx.viewpager.widget.ViewPager;

import analytics.tracking.EventTracker;
import kr.co.raltalin.eventanalytics.model.ScreenModel;

/**
 * Each tutorial screen is logged once, the first time it is shown.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final TutorialPage page;
    public final boolean online;

    public PageChangeListener(TutorialPage page, boolean online) {
        this.page = page;
        this.online = online;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Ignores positions outside the entry list, such as a selection reported while the list is
        // shorter than the pager.
        if (position < 0 || position >= page.entries.size()) {
            return;
        }
        TutorialPage.TutorialEntry entry = page.entries.get(position);
        // visited is set before logging, so an entry selected many times is logged once.
        if (entry != null && !entry.visited) {
            entry.visited = true;
            EventTracker.INSTANCE.logScreenName2(new ScreenModel(entry.name, 1000L));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
