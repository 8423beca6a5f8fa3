package qf;

/**
 * On the main thread: the share screen came back to the result screen.
 */
public final class ResultNotifier implements Runnable {

    public final ResultRequester requester;

    public ResultNotifier(ResultRequester requester) {
        this.requester = requester;
    }

    @Override
    public void run() {
        requester.resultCount++;
    }
}
