/*
 * Base binding for a web screen exposing an included LottieBinding, a FrameLayout container, a
 * ConstraintLayout rootLayout and an IAWebView, with no listener fields or setters.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.library.iaweb.IAWebView;

public abstract class WebBaseBinding extends binding.BindingInflater {

    // views
    public final LottieBinding includedBinding;
    public final FrameLayout container;
    public final ConstraintLayout rootLayout;
    public final IAWebView webView;

    /**
     * Parameters are stored under other names: loadingContainer in includedBinding, adContainer in
     * container, mainLayout in rootLayout and the web view parameter in webView.
     */
    public WebBaseBinding(Object bindingComponent, View root, LottieBinding loadingContainer,
                          FrameLayout adContainer, ConstraintLayout mainLayout, IAWebView tiaraWebView) {
        // Passes the literal 1 as the first BindingInflater argument, while BINDING_INDEX below
        // stays 0.
        super(1, root, bindingComponent);
        this.includedBinding = loadingContainer;
        this.container = adContainer;
        this.rootLayout = mainLayout;
        this.webView = tiaraWebView;
    }

    public final static int BINDING_INDEX = 0;
}
