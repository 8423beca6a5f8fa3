/*
 * Fragment that creates an IAWebView from its arguments, loads KEY_URL, and turns the view's page
 * events into calls on its public listener fields. Page start and finish go to loadListener.
 * Main-frame request failures, certificate errors and the fallback view all reduce to
 * errorListener.onError. urlListener and chromeListener are handed to the view once, in
 * onCreateView. They must be set before the view is created, while loadListener and errorListener
 * are read at each event and may be set any time. destroyWebView frees the view.
 */
package ei;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

import de.FileChooserManager;
import de.FileChooserRequest;

import kr.co.raltalin.videoplayer.library.iaweb.IAWebView;

import tg.ChromeListener;
import tg.ErrorListener;
import tg.LoadListener;
import tg.UrlListener;

import weblistener.PageListener;

/**
 * The web view of an old web page: it loads KEY_URL (with KEY_REFERER_URL as referer) and hands
 * the page's loading, links, errors, progress and file inputs to the listeners its page set.
 * KEY_SET_USER_AGENT false keeps the web view's own user agent.
 */
public final class WebFragment extends Fragment implements PageListener {

    /**
     * Null before onCreateView and after destroyWebView; check it before use.
     */
    public IAWebView webView;
    public LoadListener loadListener;
    public UrlListener urlListener;
    public ErrorListener errorListener;
    public ChromeListener chromeListener;
    public FileChooserManager.Listener fileChooserListener;
    public WebPageHost shareListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IAWebView view = new IAWebView(inflater.getContext());
        // Without arguments an empty Bundle is used, so every key takes its default and no URL
        // loads.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // Multiple windows stay on unless KEY_SUPPORT_MULTI_WINDOW is false.
        view.getSettings().setSupportMultipleWindows(args.getBoolean("KEY_SUPPORT_MULTI_WINDOW", true));
        // With KEY_EUC_KR, pages that declare no charset are decoded as EUC-KR.
        if (args.getBoolean("KEY_EUC_KR", false)) {
            view.getSettings().setDefaultTextEncodingName("EUC-KR");
        }
        // The fragment itself takes the page events and forwards them to its listener fields at
        // each event.
        view.setPageLoadListener(this);
        // Read only here, so a urlListener or chromeListener set after the view exists never
        // reaches it.
        view.setUrlHandler(urlListener);
        view.setProgressListener(chromeListener);
        view.setOpenFileChooser(new FileChooserRequest());
        webView = view;

        String url = args.getString("KEY_URL");
        String referer = args.getString("KEY_REFERER_URL");
        // Without KEY_URL the view is returned blank.
        if (url != null) {
            // A Referer header is sent only for a non-empty KEY_REFERER_URL; a null or empty value
            // loads the URL plainly.
            if (referer != null && !referer.isEmpty()) {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Referer", referer);
                view.loadUrl(url, headers);
            } else {
                view.loadUrl(url);
            }
        }
        return view;
    }

    @Override
    public void onPageStarted(WebView view, String url) {
        if (loadListener != null) {
            loadListener.onPageStarted(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (loadListener != null) {
            loadListener.onPageFinished(url);
        }
    }

    @Override
    public void onMainFrameRequest(WebResourceRequest request) {
        // Failed requests for images or other sub-resources do not count as a page error; only the
        // main frame does.
        if (request != null && request.isForMainFrame() && errorListener != null) {
            errorListener.onError();
        }
    }

    @Override
    public void onReceivedSslError(SslErrorHandler handler) {
        // cancel() stops the load of the page with the certificate error, and the error listener
        // is then told.
        if (handler != null) {
            handler.cancel();
        }
        if (errorListener != null) {
            errorListener.onError();
        }
    }

    @Override
    public void showFallbackView() {
        if (errorListener != null) {
            errorListener.onError();
        }
    }

    /** Stops and frees the web view; the fragment holds it no more. */
    public void destroyWebView() {
        // The field is cleared before the view is torn down, so later calls here see null rather
        // than a destroyed view.
        IAWebView view = webView;
        webView = null;
        if (view != null) {
            view.stopLoading();
            // The view is removed from its parent before destroy(); a view that was never attached
            // skips this step.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.destroy();
        }
    }
}
