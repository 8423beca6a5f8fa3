/*
 * ViewPager whose paging can be switched off: while the public frozen flag is set through
 * setFreezing, touch interception, touch handling and the child scroll check all return false.
 * Exceptions thrown by the base touch methods are logged and the event is treated as unhandled
 * instead of propagating.
 */
package kr.co.raltalin.videoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import logging.Logger;

public class MainViewPager extends ViewPager {

    public boolean frozen;

    public MainViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFreezing(boolean freezing) {
        this.frozen = freezing;
    }

    @Override
    protected boolean canScroll(View child, boolean checkChild, int dx, int x, int y) {
        return !frozen && super.canScroll(child, checkChild, dx, x, y);
    }

    @Override
    public final boolean onInterceptTouchEvent(@NonNull MotionEvent ev) {
        // Returning false here and in onTouchEvent means a frozen pager neither pages nor consumes
        // the gesture, so the event goes on to other views.
        if (frozen) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            Logger.logException(e);
            return false;
        }
    }

    @Override
    public final boolean onTouchEvent(@NonNull MotionEvent ev) {
        if (frozen) {
            return false;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (Exception e) {
            Logger.logException(e);
            return false;
        }
    }
}
