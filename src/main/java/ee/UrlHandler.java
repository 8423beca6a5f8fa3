package ee;

import android.net.Uri;
import android.webkit.WebView;

/**
 * Gets each URL before the web view loads it; true means it was handled here.
 */
public interface UrlHandler {
    boolean shouldOverrideUrlLoading(WebView webView, Uri uri);
}
