/*
 * A ViewPager whose canScroll and canScrollHorizontally are final overrides that only call
 * ViewPager's own versions, so its scrolling matches a plain ViewPager and subclasses cannot
 * change it.
 */
package kr.co.raltalin.videoplayer.sub.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class BaseHomeViewPager extends ViewPager {

    public BaseHomeViewPager(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public final boolean canScroll(View v, boolean checkV, int dx, int x1, int y1) {
        return super.canScroll(v, checkV, dx, x1, y1);
    }

    @Override
    public final boolean canScrollHorizontally(int direction) {
        return super.canScrollHorizontally( direction );
    }


}
