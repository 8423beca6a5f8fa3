package app.player.callback;

/**
 * Told when the player screen is entered and left.
 */
public interface PlayerListener {
    void onPlayerEnter();

    void onPlayerExit();
}
