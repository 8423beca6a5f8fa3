package mission;

import android.view.View;

import kr.co.raltalin.videoplayer.luvstar.FrameActivity;

/**
 * Back button of the frame screen: as the system back, unless the photo is being saved.
 */
public final class BackClickListener implements View.OnClickListener {

    public final FrameActivity activity;

    public BackClickListener(FrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if ("lock".equals(v.getTag()) || "lock".equals(activity.completeButtonTv.getTag())) {
            return;
        }
        activity.onBackPressed();
    }
}
