/*
 * Toggles the frame list of the frame screen on each finished tap over the photo, and consumes
 * every touch event it is given.
 */
package mission;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import kr.co.raltalin.videoplayer.luvstar.FrameActivity;

/**
 * A tap on the framed photo shows or hides the frame list.
 */
public final class FrameTouchListener implements View.OnTouchListener {

    public final Context context;
    public final FrameActivity activity;

    public FrameTouchListener(Context context, FrameActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP toggles, so the down and move events of one tap cannot flip the list
        // several times; a null list leaves the tap ignored.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && activity.framesList != null) {
            // INVISIBLE rather than GONE keeps the list's space in the layout.
            activity.framesList.setVisibility(activity.framesList.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
            v.performClick();
        }
        // Returning true for every event keeps the whole gesture on this view, so the final
        // ACTION_UP arrives here.
        return true;
    }
}
