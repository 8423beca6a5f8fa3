package camera;

import android.hardware.Camera;
import android.view.View;
import android.widget.ImageView;

import kr.co.raltalin.videoplayer.luvstar.CameraActivity;

/**
 * Switch button: turns to the other camera when the device has one, and shows which one is used.
 */
public final class SwitchButtonListener implements View.OnClickListener {

    public final CameraActivity activity;

    public SwitchButtonListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (Camera.getNumberOfCameras() < 2 || "lock".equals(activity.shotButton.getTag())) {
            return;
        }
        Object tag = v.getTag(v.getId());
        int current = tag instanceof Integer ? (Integer) tag : 0;
        int next = current == 0 ? 1 : 0;
        v.setTag(v.getId(), next);
        CameraActivity.setSwitchButtonDrawable(activity, (ImageView) v, next);
    }
}
