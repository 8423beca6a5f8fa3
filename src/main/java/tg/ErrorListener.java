package tg;

import kr.co.raltalin.videoplayer.pages.WebPage;

/**
 * A web page that cannot be loaded: the loading bar goes away.
 */
public final class ErrorListener {

    private final WebPage page;

    public ErrorListener(WebPage page) {
        this.page = page;
    }

    public void onError() {
        page.dismissLoading();
    }
}
