package popup;

import kr.co.raltalin.videoplayer.library.iaweb.IAWebView;

import kr.co.raltalin.videoplayer.event.EventParticipationActivity;

/** Loads the event page into the web view. */
public final class UrlLoader {
    private final String url;

    public UrlLoader(EventParticipationActivity activity, String url) {
        this.url = url;
    }

    public void load(IAWebView webView) {
        webView.loadUrl(url);
    }
}
