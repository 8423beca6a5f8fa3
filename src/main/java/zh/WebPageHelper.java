/*
 * Loads a link into a WebPage activity's web view; other activities, null or empty links, and a
 * missing fragment or web view are silently ignored.
 */
package zh;

import android.app.Activity;
import android.text.TextUtils;

import kr.co.raltalin.videoplayer.pages.WebPage;

/**
 * Loads a link in a web page's own web view.
 */
public final class WebPageHelper {

    private WebPageHelper() {
    }

    public static void load(Activity activity, String title, String url) {
        if (!(activity instanceof WebPage) || TextUtils.isEmpty(url)) {
            return;
        }
        WebPage page = (WebPage) activity;
        if (page.webFragment != null && page.webFragment.webView != null) {
            page.webFragment.webView.loadUrl(url);
        }
    }
}
