package app.player.callback;

/**
 * Marks the PlayerControllerView as the listener of one of its player views; the views reach it
 * through this type and cast it back.
 */
public interface PodCastViewListener {
}
