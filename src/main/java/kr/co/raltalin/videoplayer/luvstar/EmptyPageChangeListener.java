package kr.co.raltalin.videoplayer.luvstar;

import androidx.viewpager.widget.ViewPager;

/**
 * All callbacks are empty, so page events are ignored.
 */
public final class EmptyPageChangeListener implements ViewPager.i_2 {
    @Override
    public final void x0(float positionOffset, int position, int positionOffsetPixels) {
    }

    @Override
    public final void O0(int position) {
    }

    @Override
    public final void Q0(int state) {
    }
}
