/*
 * Hosts an IAWebView in a screen. Set the fields first, then call attachTo, which needs a live
 * activity and a container. Then call start and finally destroy. The activity is held weakly, so a
 * finished screen makes attachTo do nothing. start and consumeBack do nothing until attachTo has
 * made the view. destroy removes the view from its parent before destroying it, then clears the
 * field.
 */
package web;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.lang.ref.WeakReference;

import kr.co.raltalin.videoplayer.library.iaweb.IAWebView;
import popup.EventPageSession;
import popup.CloseHandler;
import popup.ErrorHandler;
import popup.PageListener;
import popup.UrlLoader;
import weblistener.UrlHandler;

/**
 * Puts a web page into a screen: attachTo adds its web view to a container, start loads the
 * page, and a back press goes back in the page history first.
 */
public class WebController implements BackPressConsumer {
    public WeakReference<Activity> activityRef;
    public int viewId;
    public PageListener pageListener;
    public Object preferenceStore;
    public ErrorHandler errorHandler;
    public UrlLoader urlLoader;
    public CloseHandler closeHandler;
    public UrlHandler webViewCallback;
    public IAWebView webView;
    private final Bundle arguments = new Bundle();

    public void putArgument(String key, String value) {
        arguments.putString(key, value);
    }

    public String getArgument(String key) {
        return arguments.getString(key);
    }

    public void attachTo(ViewGroup container) {
        Activity activity = activityRef != null ? activityRef.get() : null;
        if (activity == null || container == null) return;
        webView = new IAWebView(activity);
        webView.setId(viewId);
        webView.setPageLoadListener(pageListener);
        webView.setUrlHandler(webViewCallback);
        container.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The session is not used. A urlLoader decides what loads; otherwise the "KEY_URL" argument is
     * loaded.
     */
    public void start(EventPageSession session) {
        if (webView == null) return;
        if (urlLoader != null) {
            urlLoader.load(webView);
        } else {
            webView.loadUrl(getArgument("KEY_URL"));
        }
    }

    @Override
    public boolean consumeBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Clearing webView makes later start, consumeBack and destroy calls no-ops until attachTo runs
     * again.
     */
    public void destroy() {
        if (webView == null) return;
        ViewParent parent = webView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.destroy();
        webView = null;
    }
}
