/*
 * Click handler that calls finish on the popup it was built with, whatever view was clicked.
 */
package listener;

import android.view.View;

import kr.co.raltalin.videoplayer.luvstar.sub.LuvMissionQueryPopup;

/**
 * Close button of the mission popup.
 */
public final class CloseClickListener implements View.OnClickListener {

    public final LuvMissionQueryPopup popup;
    public final int code;

    public CloseClickListener(LuvMissionQueryPopup popup, int code) {
        this.popup = popup;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        popup.finish();
    }
}
