package ee;

/**
 * Loading progress of the web view, 0 to 100.
 */
public interface ProgressListener {
    void onProgressChanged(int progress);
}
