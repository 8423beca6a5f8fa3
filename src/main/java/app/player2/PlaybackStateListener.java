/*
 * Callback that resets the player controller and queues message 2004 after 50 ms when the ready
 * flag is true. When not ready in picture-in-picture mode, it first repeats that reset for a
 * logged-in user or session holder, or shows the not-connected state. It then stops if the play
 * mode is 0, 1 or 4 or the controller is locked. Otherwise it queues 4011 in picture-in-picture
 * mode or finishes the session outside it.
 */
package app.player2;

import android.text.TextUtils;

import app.auth.AuthManager;
import app.function.Function2;
import app.player.ui.PlayerController;
import app.playercontroller.PlayerControllerView;

public final class PlaybackStateListener implements Function2 {

    public final PlayerLayout player;

    public PlaybackStateListener(PlayerLayout player) {
        this.player = player;
    }

    @Override
    public final Object invoke(Object vodReady, Object isPlaying) {
        vodReady = (Boolean) vodReady;
        isPlaying = (Boolean) isPlaying;

        PlayerLayout presenter = this.player;
        PlayerController controller = presenter.playerController;
        Object playerViewObj = controller == null ? null : controller.playerView;
        if (controller != null) {
            // The cast is used only for the later getPlayMode call in the not-ready path.
            PlayerControllerView playerView = (PlayerControllerView) playerViewObj;
            if (((Boolean) vodReady).booleanValue()) {
                controller.resetAll();
                controller.clearState();
                Boolean adPlaying = Boolean.valueOf(false);
                Boolean bufferingVisible = Boolean.valueOf(false);
                controller.updateControls(adPlaying, bufferingVisible);
                presenter.removeDelayedMessage(2004);
                presenter.sendDelayedMessage(2004, 50);
            } else {
                // This picture-in-picture block runs before the play-mode check, so an
                // authenticated user can get both the reset here and a 4011 message further down.
                if (presenter.isPipMode()) {
                    if (AuthManager.INSTANCE.isLoggedIn() || !TextUtils.isEmpty(AuthManager.INSTANCE.getSessionId())) {
                        controller.resetAll();
                        controller.clearState();
                        Boolean adPlaying = Boolean.valueOf(false);
                        Boolean bufferingVisible = Boolean.valueOf(false);
                        controller.updateControls(adPlaying, bufferingVisible);
                        presenter.removeDelayedMessage(2004);
                        presenter.sendDelayedMessage(2004, 50);
                    } else {
                        controller.showNotConnected();
                    }
                }

                // Play modes 0, 1 and 4, or a locked controller, end the callback here, after any
                // picture-in-picture reset above.
                int playMode = playerView.getPlayMode();
                if (playMode == 0 || playMode == 1 || playMode == 4 || controller.isControllerLocked()) {
                    return null;
                }

                if (presenter.isPipMode()) {
                    boolean canSendPip = false;
                    if (AuthManager.INSTANCE.isLoggedIn()) {
                        canSendPip = true;
                    } else if (!TextUtils.isEmpty(AuthManager.INSTANCE.getSessionId())) {
                        canSendPip = true;
                    } else {
                        // Without a login or session id, the not-connected state is shown again,
                        // since the earlier picture-in-picture block has already shown it once.
                        controller.showNotConnected();
                    }
                    if (canSendPip) {
                        presenter.sendDelayedMessage(4011, 50);
                    }
                } else {
                    // Outside picture-in-picture, any remaining play mode ends the session
                    // outright, with no key-event check.
                    presenter.finishSession();
                }
            }
        }

        return null;
    }
}
