/*
 * Answers false for every URL, never taking over a navigation; the mission result web view
 * installs it as its default URL handler.
 */
package kr.co.raltalin.videoplayer.luvstar;

import android.net.Uri;
import android.webkit.WebView;

import ee.UrlHandler;

public final class NoOpUrlHandler implements UrlHandler {

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, Uri uri) {
        return false;
    }

}
