/*
 * A frame container that offers every touch event to an optional swipe listener first; when the
 * listener returns true the event stops there and the children never receive it, otherwise normal
 * frame dispatch runs.
 */
package kr.co.raltalin.videoplayer.luvstar.tutorial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import gesture.SwipeTouchListener;

/**
 * Lets the swipe listener consume touch events before they reach the children.
 */
public final class TutorialContentLayout extends FrameLayout {

    @Nullable
    public SwipeTouchListener swipeTouchListener = null;

    public TutorialContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {

        // With no listener set, every event falls through to the usual dispatch.
        if(swipeTouchListener != null) {
            if(swipeTouchListener.onTouch(this, ev)) {
                return true;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    public void setSwipeTouchListener(@Nullable SwipeTouchListener swipeTouchListener) {
        this.swipeTouchListener = swipeTouchListener;
    }
}
