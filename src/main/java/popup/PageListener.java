/*
 * The web view's callbacks drive a single loading indicator. It is shown when a page starts and
 * hidden when the page finishes or the fallback view is shown, and main-frame requests are not
 * acted on.
 */
package popup;

import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import kr.co.raltalin.videoplayer.event.EventParticipationActivity;

/** Shows the loading indicator while the event page loads. */
public final class PageListener implements weblistener.PageListener {
    private final EventParticipationActivity activity;

    public PageListener(EventParticipationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url) {
        activity.setLoadingVisible(true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.setLoadingVisible(false);
    }

    @Override
    public void onMainFrameRequest(WebResourceRequest request) {
    }

    @Override
    public void onReceivedSslError(SslErrorHandler handler) {
        // On an SSL error the load is cancelled rather than continued; a null handler is simply
        // skipped.
        if (handler != null) handler.cancel();
    }

    @Override
    public void showFallbackView() {
        activity.setLoadingVisible(false);
    }
}
