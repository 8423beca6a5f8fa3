/*
 * Two-argument callback driven by a ready flag. When ready, it resets the player controller and
 * reschedules message 2004 one second out. When not ready and the view's play mode is outside 0, 1
 * and 4, it acts in one of two ways. In picture-in-picture mode it queues message 4011 for an
 * authenticated user. Otherwise it finishes the session unless the controller reports a key event.
 */
package app.player2;

import android.text.TextUtils;

import app.auth.AuthManager;
import app.function.Function2;
import app.player.ui.PlayerController;

public final class PlayModeListener implements Function2 {

    public final PlayerLayout player;

    public PlayModeListener(PlayerLayout player) {
        this.player = player;
    }

    @Override
    public final Object invoke(Object vodReady, Object isPlaying) {
        Boolean ready = (Boolean) vodReady;
        Boolean playing = (Boolean) isPlaying;

        PlayerLayout presenter = this.player;
        PlayerController controller = presenter.playerController;

        if (controller != null) {
            if (ready.booleanValue()) {
                controller.resetAll();
                controller.clearState();
                Boolean adPlaying = Boolean.valueOf(false);
                Boolean bufferingVisible = Boolean.valueOf(false);
                controller.updateControls(adPlaying, bufferingVisible);
                // Removing before sending leaves a single pending 2004, so repeated ready calls
                // push it back instead of stacking copies.
                presenter.removeDelayedMessage(2004);
                presenter.sendDelayedMessage(2004, 1000);
            } else if (controller.playerView.getPlayMode() != 0
                    && controller.playerView.getPlayMode() != 1
                    && controller.playerView.getPlayMode() != 4) {
                if (presenter.isPipMode()) {
                    // Either a logged-in state or a non-empty session id is enough to queue 4011
                    // after 50 ms.
                    if (AuthManager.INSTANCE.isLoggedIn() || !TextUtils.isEmpty(AuthManager.INSTANCE.getSessionId())) {
                        presenter.sendDelayedMessage(4011, 50);
                    }
                } else if (!controller.onKeyEventReceive()) {
                    // Reached only outside picture-in-picture, and only when onKeyEventReceive
                    // returns false.
                    presenter.finishSession();
                }
            }
        }

        return null;
    }
}
