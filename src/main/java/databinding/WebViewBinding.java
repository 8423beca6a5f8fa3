package databinding;

import android.view.View;

import kr.co.raltalin.videoplayer.library.iaweb.IAWebView;

/**
 * Wraps a single IAWebView and passes sDefaultIndex 0 to the superclass.
 */
public abstract class WebViewBinding extends binding.BindingInflater {

    public static final int sDefaultIndex = 0;

    public final IAWebView ewWebView;

    public WebViewBinding(Object _bindingComponent, View _root, IAWebView ewWebView) {
        super(sDefaultIndex, _root, _bindingComponent);

        this.ewWebView = ewWebView;
    }

}
