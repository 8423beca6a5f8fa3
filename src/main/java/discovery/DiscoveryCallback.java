/*
 * Starts the intent that the auth result router chose for a link in the mission query popup. The
 * popup is the Context used for the start. A NONE event or a null intent opens nothing.
 */
package discovery;

import android.content.Intent;

import androidx.core.content.ContextCompat;

import router.AuthResultRouter;

import bf.AuthEvent;
import bf.AuthEventListener;

import kr.co.raltalin.videoplayer.luvstar.sub.LuvMissionQueryPopup;

/**
 * Routed link of the mission popup: the discovery opens.
 */
public final class DiscoveryCallback implements AuthEventListener {

    public final LuvMissionQueryPopup popup;
    public final int code;

    public DiscoveryCallback(LuvMissionQueryPopup popup, int code) {
        this.popup = popup;
        this.code = code;
    }

    @Override
    public void onAuthEvent(AuthEvent event, Intent intent) {
        if (event != AuthResultRouter.NONE && intent != null) {
            // The null options bundle starts the screen with no extra launch options.
            ContextCompat.startActivity(popup, intent, null);
        }
    }
}
