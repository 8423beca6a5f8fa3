/*
 * Holds a SwipeRefreshLayout and an IANestedScrollingWebView for a refreshable web page. It
 * declares no setters or bindings of its own, only the two view references passed to the
 * constructor.
 */
package databinding;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kr.co.raltalin.videoplayer.library.iaweb.IANestedScrollingWebView;

import binding.BindingInflater;

public abstract class WebViewBinding2 extends BindingInflater {

    public static final int DEFAULT_VARIABLE_ID;

    static {
        DEFAULT_VARIABLE_ID = 0;
    }

    public final SwipeRefreshLayout refreshLayout;

    public final IANestedScrollingWebView webView;

    public WebViewBinding2(
        Object component, View root, SwipeRefreshLayout refreshLayout, IANestedScrollingWebView webView
    ) {
        super(0, root, component);
        this.refreshLayout = refreshLayout;
        this.webView = webView;
    }
}
