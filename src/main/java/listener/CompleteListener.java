package listener;

/**
 * The capture timer has run down.
 */
public interface CompleteListener {
    void onComplete();
}
