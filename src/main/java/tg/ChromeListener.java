/*
 * Copies a web page's load progress onto that page's progress bar.
 */
package tg;

import android.widget.ProgressBar;

import kr.co.raltalin.videoplayer.pages.WebPage;

import weblistener.ProgressListener;

/**
 * A web page's load progress on the page's progress bar.
 */
public final class ChromeListener implements ProgressListener {

    private final WebPage page;

    public ChromeListener(WebPage page) {
        this.page = page;
    }

    @Override
    public void onProgressChanged(int progress) {
        ProgressBar progressBar = page.progressBar;
        // Skipped when the bar is missing or indeterminate, where a value would not show.
        if (progressBar != null && !progressBar.isIndeterminate()) {
            progressBar.setProgress(progress);
        }
    }
}
