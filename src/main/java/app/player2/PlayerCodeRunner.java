/*
 * A PlayerCallback whose execute sends message code 3007 through the player's sendDelayedMessage.
 */
package app.player2;

import app.player.callback.PlayerCallback;

public final class PlayerCodeRunner implements PlayerCallback {
    public final PlayerLayout player;

    public PlayerCodeRunner(PlayerLayout player) {
        this.player = player;
    }

    @Override
    public void execute() {
        this.player.sendDelayedMessage(3007);
    }
}
