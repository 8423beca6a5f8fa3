package searchkit;

/**
 * A view update posted to the main looper; visible says whether its view is shown or hidden.
 */
public abstract class UpdateTask implements Runnable {

    public boolean visible;
}
