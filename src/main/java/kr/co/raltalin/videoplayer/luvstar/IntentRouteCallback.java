package kr.co.raltalin.videoplayer.luvstar;

import android.app.Activity;
import android.content.Intent;

import bf.AuthEvent;
import bf.AuthEventListener;

import router.AuthResultRouter;

/**
 * A link tapped in the result page's web view: the screen the router chose opens.
 */
public final class IntentRouteCallback implements AuthEventListener {

    public final MissionResultActivity.ContentWebView webView;

    public IntentRouteCallback(MissionResultActivity.ContentWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onAuthEvent(AuthEvent event, Intent intent) {
        Activity activity = webView.getActivity();
        if (activity == null || intent == null || event == AuthResultRouter.NONE) {
            return;
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            // no screen for the link: the page stays
        }
    }
}
