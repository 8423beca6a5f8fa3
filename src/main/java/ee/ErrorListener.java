/*
 * Callbacks for a web view's page start, page finish and load errors, including certificate
 * errors. The error methods match the parameters of WebViewClient's forms.
 */
package ee;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/**
 * Page events and load errors of the web view.
 */
public interface ErrorListener {
    /**
     * Matches the request-based error form, which names the failing request.
     */
    void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error);

    /**
     * Matches the older form, which gives an int code, a description and the failing URL instead
     * of request objects.
     */
    void onLegacyError(WebView view, int errorCode, String description, String failingUrl);

    void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);
}
