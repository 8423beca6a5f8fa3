package web;

/**
 * Gets the back press before the screen does.
 */
public interface BackPressConsumer {
    /** True when the back press was used, e.g. to go back in the page history. */
    boolean consumeBack();
}
