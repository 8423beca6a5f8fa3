/*
 * Builds a web view inside a given container and routes its events. Link loads go first to
 * urlOverrideHandler and then to defaultUrlHandler, page and load errors go to errorListener,
 * progress goes to progressListener, and script calls go through a Bridge to bridgeListener. The
 * client callbacks read the handler fields on each event, but arguments and bridgeListener are
 * read only once, inside attach(). destroy() detaches and releases the view, and buildHeaders is a
 * static helper for a page's request headers.
 */
package ei;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import login.LoginListener;

import ee.ErrorListener;
import ee.ProgressListener;
import ee.UrlHandler;

import kr.co.raltalin.videoplayer.library.iaweb.IAWebView;

import login.LoginManager;

/**
 * A web view placed in a screen's layout (attach), set up from arguments (KEY_SET_USER_AGENT,
 * ...) and handing its URLs, page events, progress and script bridge calls to the listeners.
 */
public class WebViewController {

    /** The web view of a controller, with pause and resume for the screen's lifecycle. */
    public static class ManagedWebView extends IAWebView {
        public boolean initialized;

        public ManagedWebView(Context context) {
            super(context);
        }

        public void pauseWebView() {
            onPause();
        }

        public void resumeWebView() {
            onResume();
        }
    }

    /**
     * Held weakly so the controller does not keep a closed screen alive; getActivity returns null
     * once the activity is collected or was never set.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Options read by attach(), created on first use by putBoolean and putString; this class reads
     * only KEY_SET_USER_AGENT.
     */
    public Bundle arguments;
    public UrlHandler urlOverrideHandler;
    public UrlHandler defaultUrlHandler;
    public ErrorListener errorListener;
    public ProgressListener progressListener;
    public WebBridgeListener bridgeListener;
    public LoginListener loginListener;
    public int webViewResId;
    public ManagedWebView iaWebView;

    public Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    public void putBoolean(String key, boolean value) {
        if (arguments == null) {
            arguments = new Bundle();
        }
        arguments.putBoolean(key, value);
    }

    public void putString(String key, String value) {
        if (arguments == null) {
            arguments = new Bundle();
        }
        arguments.putString(key, value);
    }

    /** Headers of a web page: the login token when signed in and the page is the app's own (broadcaster.example). */
    public static Map<String, String> buildHeaders(String url, Map<String, String> extra) {
        // A new map on each call: for a page on a subdomain of the own host, with a signed-in user
        // who holds a token, the map gets jwt-token. The entries of extra are added after it, so
        // an extra entry with the same key replaces the token.
        Map<String, String> headers = new HashMap<>();
        LoginManager manager = LoginManager.getInstance();
        // A null url, or one without a host, counts as not the own page and gets no token.
        String host = url != null ? Uri.parse(url).getHost() : null;
        // The suffix starts with a dot, so only the host itself or a true subdomain matches; a
        // host that ends in the same letters with no dot before them does not.
        boolean ownPage = host != null && (host.equals("broadcaster.example") || host.endsWith(".broadcaster.example"));
        if (ownPage && manager != null && manager.isLoggedIn() && manager.jwtToken != null) {
            headers.put("jwt-token", manager.jwtToken);
        }
        if (extra != null) {
            headers.putAll(extra);
        }
        return headers;
    }

    /** Creates the web view inside container (a ViewGroup) and wires the listeners. */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void attach(View container) {
        // container must be a ViewGroup; any other view fails this cast.
        ViewGroup parent = (ViewGroup) container;
        ManagedWebView webView = new ManagedWebView(parent.getContext());
        CookieSyncManager.createInstance(parent.getContext()); // the screens' onPause stop its sync (CookieSyncManager.getInstance() throws before)
        if (webViewResId != 0) {
            webView.setId(webViewResId);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The marker is appended to the default agent only when the option was put in arguments
        // before this call.
        if (arguments != null && arguments.getBoolean("KEY_SET_USER_AGENT", false)) {
            webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + " SBSApp");
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                // The override handler decides first; when it declines, the default handler
                // decides, and when neither is set the web view loads the link itself.
                if (urlOverrideHandler != null && urlOverrideHandler.shouldOverrideUrlLoading(view, uri)) {
                    return true;
                }
                return defaultUrlHandler != null && defaultUrlHandler.shouldOverrideUrlLoading(view, uri);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (errorListener != null) {
                    errorListener.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (errorListener != null) {
                    errorListener.onPageFinished(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (errorListener != null) {
                    errorListener.onReceivedError(view, request, error);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                if (errorListener != null) {
                    // The listener chooses to proceed or cancel; without a listener the load is
                    // cancelled, so a page with a certificate error does not load.
                    errorListener.onReceivedSslError(view, handler, error);
                } else {
                    handler.cancel();
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressListener != null) {
                    progressListener.onProgressChanged(newProgress);
                }
            }
        });
        // The bridge keeps the listener present at this moment; setting bridgeListener after
        // attach adds no script interface.
        if (bridgeListener != null) {
            webView.addJavascriptInterface(new Bridge(bridgeListener), "zenvitix");
        }
        parent.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        iaWebView = webView;
    }

    public void destroy() {
        if (iaWebView != null) {
            // Removed from its parent before destroy() so the layout holds no destroyed view;
            // clearing the field makes a second destroy() do nothing.
            ViewGroup parent = (ViewGroup) iaWebView.getParent();
            if (parent != null) {
                parent.removeView(iaWebView);
            }
            iaWebView.destroy();
            iaWebView = null;
        }
    }

    /** The script bridge: each call goes to the listener. */
    public static final class Bridge {
        /**
         * attach() builds a bridge only when a listener is set, so a bridge made there always has
         * one.
         */
        public final WebBridgeListener listener;

        public Bridge(WebBridgeListener listener) {
            this.listener = listener;
        }

        /**
         * Each annotated method is exposed to page script under the name zenvitix and runs on a
         * web view thread, not the main thread, so listener code that touches views must post to
         * the main thread.
         */
        @JavascriptInterface
        public void closeZenvitix() {
            listener.closeZenvitix();
        }

        @JavascriptInterface
        public void watchChannel(String onAir, String channelId, String channelName, String cprid, String vodid) {
            listener.watchChannel(onAir, channelId, channelName, cprid, vodid);
        }

        @JavascriptInterface
        public void subscribeChannel(String channelId, String channelName, String cprid) {
            listener.subscribeChannel(channelId, channelName, cprid);
        }

        @JavascriptInterface
        public void playVod(String vodId, String cprid, String onAir, String actorName) {
            listener.playVod(vodId, cprid, onAir, actorName);
        }

        @JavascriptInterface
        public void openPage(String pageCode) {
            listener.openPage(pageCode);
        }

        @JavascriptInterface
        public void shareZenvitix(String msg, String url) {
            listener.shareZenvitix(msg, url);
        }

        @JavascriptInterface
        public boolean hasOverlap() {
            return listener.hasOverlap();
        }

        @JavascriptInterface
        public void onPageReady() {
            listener.onPageReady();
        }

        @JavascriptInterface
        public void onBack() {
            listener.onBack();
        }

        @JavascriptInterface
        public void setFullScreen(boolean fullScreen) {
            listener.setFullScreen(fullScreen);
        }
    }
}
