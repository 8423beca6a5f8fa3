package databinding;

import android.view.View;

import kr.co.raltalin.videoplayer.library.iaweb.IAWebView;

/**
 * Wraps a single IAWebView and passes sDefaultIndex 0 to the superclass.
 */
public abstract class WebViewBinding extends l2.d_2 {

    public static final int sDefaultIndex = 0;

    public final IAWebView ewWebView;

    public WebViewBinding(Object _bindingComponent, View _root, IAWebView ewWebView) {
        super(sDefaultIndex, _root, _bindingComponent);

        this.ewWebView = ewWebView;
    }

}
