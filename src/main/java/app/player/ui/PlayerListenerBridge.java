/*
 * Adapts PlayerController to VisibilityListener and PlayerCallback; on each onChanged call it
 * registers itself back with the controller through setListener(this, true).
 */
package app.player.ui;

import app.listener.VisibilityListener;
import app.player.callback.PlayerCallback;

public final class PlayerListenerBridge implements VisibilityListener, PlayerCallback {
    public final PlayerController screen;

    public PlayerListenerBridge(PlayerController playerController) {
        this.screen = playerController;
    }

    @Override
    public void onChanged() {
        screen.setListener(this, true);
    }
}
