package app.listener;

/**
 * Told when a view's visibility has changed.
 */
public interface VisibilityListener {
    void onChanged();
}
