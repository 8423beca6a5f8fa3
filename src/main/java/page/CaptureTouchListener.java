package page;

/**
 * Marks a main-page content view (AVAbsLinearContentView) as one that its page reaches through
 * the touches of its rows; it asks nothing of the view.
 */
public interface CaptureTouchListener {
}
