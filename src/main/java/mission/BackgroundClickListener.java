/*
 * Closes the mission query popup on a tap of any view this listener is set on; the stored code
 * plays no part in the tap.
 */
package mission;

import android.view.View;

import kr.co.raltalin.videoplayer.luvstar.sub.LuvMissionQueryPopup;

/**
 * A tap outside the popup closes it.
 */
public final class BackgroundClickListener implements View.OnClickListener {

    public final LuvMissionQueryPopup popup;
    public final int code;

    public BackgroundClickListener(LuvMissionQueryPopup popup, int code) {
        this.popup = popup;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        popup.finish();
    }
}
