package pager;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import gesture.SwipeTouchListener;

import kr.co.raltalin.videoplayer.luvstar.tutorial.TutorialLayout;

/**
 * Turns a horizontal fling over the tutorial into a tap on its arrow: a fling to the left goes to
 * the next page, one to the right to the previous page.
 */
public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener implements SwipeTouchListener {

    private final TutorialLayout layout;
    private final GestureDetector detector;

    public SwipeGestureListener(TutorialLayout layout, Context context) {
        this.layout = layout;
        this.detector = new GestureDetector(context, this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
            return false;
        }
        View arrow = e2.getX() < e1.getX() ? layout.getRightView() : layout.getLeftView();
        if (arrow == null) {
            return false;
        }
        TutorialLayout.handleControlClick(layout, arrow);
        return true;
    }
}
