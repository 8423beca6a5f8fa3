package player;

/**
 * A media preview owned by a list screen; released with the screen.
 */
public interface Player {
    void release();
}
