package kr.co.raltalin.videoplayer.event;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import bf.UrlUtil;
import popup.AuthResultCallback;
import router.AuthResultRouter;
import web.WebController;
import weblistener.UrlHandler;

/**
 * App links of the event page: "close" closes the popup, any other app link is routed to its
 * screen. Web links load in the page.
 */
public final class WebViewCallback implements UrlHandler {
    private final EventParticipationActivity activity;
    private final WebController controller;

    public WebViewCallback(EventParticipationActivity activity, WebController controller) {
        this.activity = activity;
        this.controller = controller;
    }

    @Override
    public boolean handleUrl(WebView view, Uri uri) {
        if (!UrlUtil.isAppScheme(uri.toString())) {
            return false;
        }
        if ("close".equals(uri.getHost())) {
            if (controller.closeHandler != null) controller.closeHandler.close();
            return true;
        }
        AuthResultRouter.route(activity, new Intent(Intent.ACTION_VIEW, uri), null, new AuthResultCallback(activity, 1));
        return true;
    }
}
