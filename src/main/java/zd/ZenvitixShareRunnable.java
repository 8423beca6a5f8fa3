package zd;

import android.app.Activity;

import a8.ShareHelper;

/**
 * Shares a ticket page's title and link on the main thread.
 */
public final class ZenvitixShareRunnable implements Runnable {

    private final Activity activity;
    private final String title;
    private final String url;

    public ZenvitixShareRunnable(Activity activity, String title, String url) {
        this.activity = activity;
        this.title = title;
        this.url = url;
    }

    @Override
    public void run() {
        ShareHelper.sharePage(activity, title, url);
    }
}
