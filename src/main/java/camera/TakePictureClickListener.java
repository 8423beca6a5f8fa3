package camera;

import android.view.View;

import kr.co.raltalin.videoplayer.luvstar.sub.LuvMissionQueryPopup;

/**
 * The popup's mission button: the camera, or the discovery when there are many missions.
 */
public final class TakePictureClickListener implements View.OnClickListener {

    public final LuvMissionQueryPopup popup;
    public final int code;

    public TakePictureClickListener(LuvMissionQueryPopup popup, int code) {
        this.popup = popup;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        popup.requestDiscoveryOrCamera(popup.missionCount);
    }
}
