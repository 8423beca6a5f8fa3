package app.player.callback;

import app.player2.PlayerLayout;

/**
 * A screen that holds a PlayerLayout.
 */
public interface PlayerLayoutCallback {
    PlayerLayout getPlayerLayout();
}
