/*
 * A PlayerCallback whose execute asks the player to send message code 3007 through
 * sendDelayedMessage.
 */
package app.player2;

import app.player.callback.PlayerCallback;

public final class PlayerRetryRunner implements PlayerCallback {
    public final PlayerLayout player;

    public PlayerRetryRunner(PlayerLayout player) {
        this.player = player;
    }

    @Override
    public final void execute() {
        this.player.sendDelayedMessage(3007);
    }
}
