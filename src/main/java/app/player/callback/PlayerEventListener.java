package app.player.callback;

/**
 * Receiver of a PlayerControllerView's playback events (the PlayerController).
 */
public interface PlayerEventListener {
}
