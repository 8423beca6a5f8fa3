/*
 * A view pager that moves one page at a time on request and, while touchable is false, refuses
 * every touch and reports that it cannot scroll, so the user cannot drag it and parents do not
 * defer drags to it.
 */
package kr.co.raltalin.videoplayer.luvstar.tutorial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class TutorialViewPager extends ViewPager {

    public boolean touchable;

    public TutorialViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Steps one page left or right with smooth scrolling, ignoring a target outside 0 to count
     * minus one. On page 0 a left step gives -1 and nothing happens; with no adapter the count is
     * 0 so no step is taken.
     */
    public void setCurrentItem(boolean left) {
        int index;

        if(left) {
            index = getCurrentItem() - 1;
        } else {
            index = getCurrentItem() + 1;
        }

        int size = getAdapter() == null ? 0 : getAdapter().getCount();

        if(index >= 0 && index < size) {
            setCurrentItem(index, true);
        }
    }

    @Override
    public final boolean canScrollHorizontally(int direction) {
        if(!touchable) {
            return false;
        }

        return super.canScrollHorizontally(direction);
    }

    @Override
    public final boolean canScroll(View view, boolean checkView, int dx, int x, int y) {
        if(!touchable) {
            return false;
        }

        return super.canScroll(view, checkView, dx, x, y);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if(!touchable) {
            return false;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if(!touchable) {
            return false;
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if(!touchable) {
            return false;
        }

        return super.onTouchEvent(ev);
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }
}
