/*
 * Holds the single IAWebView of the layout_play_talk layout. inflate builds the binding through
 * inflateInternal with DataBindingUtil's default component, and the constructor only stores the
 * view.
 */
package databinding;

import android.view.View;

import kr.co.raltalin.videoplayer.library.iaweb.IAWebView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class WebViewBinding extends binding.BindingInflater {

    public static final int sDefaultIndex = 0;

    public final IAWebView ewWebView;

    public WebViewBinding(Object _bindingComponent, View _root, IAWebView ewWebView) {
        super(sDefaultIndex, _root, _bindingComponent);

        this.ewWebView = ewWebView;
    }

    public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.layout_play_talk, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
