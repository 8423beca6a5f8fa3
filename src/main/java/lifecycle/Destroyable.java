package lifecycle;

/**
 * A view or helper that lets go of its resources (listeners, images, timers) when its screen ends.
 */
public interface Destroyable {
    void destroy();
}
