/*
 * Handles touches on the filter screen's preview. On press it puts previewDrawable into
 * previewImage and shows it; on release or cancel it hides it again. Every event is consumed
 * unless the next button is tagged "lock".
 */
package kr.co.raltalin.videoplayer.luvstar;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * While the preview is pressed the photo shows without the filter.
 */
public final class CaptureTouchListener implements View.OnTouchListener {

    public final Context context;
    public final FilterActivity activity;

    public CaptureTouchListener(Context context, FilterActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Once the filtered picture is captured the still image stays.
        if ("lock".equals(activity.mNextButton.getTag())) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activity.previewImage.setImageDrawable(activity.previewDrawable);
                activity.previewImage.setVisibility(View.VISIBLE);
                // Returning true on down is what makes the later up or cancel reach this listener.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activity.previewImage.setVisibility(View.GONE);
                // Since every event is consumed, the view cannot detect the click itself, so it is
                // raised here.
                v.performClick();
                return true;
            default:
                return true;
        }
    }
}
