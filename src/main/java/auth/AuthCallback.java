package auth;

import android.content.Intent;

import androidx.core.app.ActivityCompat;

import bf.UrlUtil;

import bf.AuthEvent;
import bf.AuthEventListener;

import kr.co.raltalin.videoplayer.luvstar.sub.LuvMissionQueryPopup;

/**
 * Routed link of the mission popup: the check screen opens for result 1000, which starts the popup.
 */
public final class AuthCallback implements AuthEventListener {

    public final LuvMissionQueryPopup popup;
    public final int code;

    public AuthCallback(LuvMissionQueryPopup popup, int code) {
        this.popup = popup;
        this.code = code;
    }

    @Override
    public void onAuthEvent(AuthEvent event, Intent intent) {
        if (UrlUtil.AuthAction.LUVSTAR_CHECK.equals(event)) {
            ActivityCompat.startActivityForResult(popup, intent, 1000, null);
        } else {
            popup.finish();
        }
    }
}
