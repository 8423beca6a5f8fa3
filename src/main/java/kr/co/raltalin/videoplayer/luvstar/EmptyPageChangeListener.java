/*
 * Implements every ViewPager page-change callback with an empty body; the collections pager
 * attaches it after tab setup, so paging triggers nothing here.
 */
package kr.co.raltalin.videoplayer.luvstar;

import androidx.viewpager.widget.ViewPager;

public final class EmptyPageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
