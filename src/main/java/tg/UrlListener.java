package tg;

import android.net.Uri;
import android.webkit.WebView;

import kr.co.raltalin.videoplayer.pages.WebPage;

import weblistener.UrlHandler;

/**
 * Links a web page opens go to the page first (app links leave the web view).
 */
public final class UrlListener implements UrlHandler {

    private final WebPage page;

    public UrlListener(WebPage page) {
        this.page = page;
    }

    @Override
    public boolean handleUrl(WebView view, Uri uri) {
        return page.shouldOverrideUrl(view, uri);
    }
}
