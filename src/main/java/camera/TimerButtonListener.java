/*
 * Cycles the timer button's tag from off to 3, 5 and 7 seconds and back to off, one step per
 * click. The button is selected only while a timer is set.
 */
package camera;

import android.view.View;

import kr.co.raltalin.videoplayer.luvstar.CameraActivity;

/**
 * Timer button: off, 3, 5 and 7 seconds in turn; the tag holds the seconds.
 */
public final class TimerButtonListener implements View.OnClickListener {

    public final CameraActivity activity;

    public TimerButtonListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        Integer next;
        if (CameraActivity.TAG_TIMER_3S.equals(tag)) {
            next = CameraActivity.TAG_TIMER_5S;
        } else if (CameraActivity.TAG_TIMER_5S.equals(tag)) {
            next = CameraActivity.TAG_TIMER_7S;
        } else if (CameraActivity.TAG_TIMER_7S.equals(tag)) {
            next = CameraActivity.TAG_TIMER_OFF;
        } else {
            // Any other tag, including null on the very first click and the off value, moves to 3
            // seconds.
            next = CameraActivity.TAG_TIMER_3S;
        }
        v.setTag(next);
        // Unboxes next, and marks the button selected only for a positive value.
        v.setSelected(next > 0);
    }
}
