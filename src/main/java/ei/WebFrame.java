package ei;

/**
 * A frame over a web page that takes the back press while it is active.
 */
public interface WebFrame {
    boolean isActive();
}
