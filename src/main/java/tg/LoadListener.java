package tg;

import kr.co.raltalin.videoplayer.pages.WebPage;

/**
 * A web page's loading: a page that starts shows the loading title, one that finishes its own.
 */
public final class LoadListener {

    private final WebPage page;

    public LoadListener(WebPage page) {
        this.page = page;
    }

    public void onPageStarted(String url) {
        if (url != null && !page.isFinishing()) {
            page.onPageStarted(url);
        }
    }

    public void onPageFinished(String url) {
        if (url != null && !page.isFinishing()) {
            page.setTitleFromPage2(url);
        }
    }
}
