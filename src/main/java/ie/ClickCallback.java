package ie;

/**
 * Told about taps on the tabs of a tab strip.
 */
public interface ClickCallback {
}
