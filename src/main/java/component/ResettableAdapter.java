package component;

/**
 * A list adapter that can drop its items.
 */
public interface ResettableAdapter {
    void reset();
}
