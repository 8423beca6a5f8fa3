/*
 * Wraps an already built layout_app_loading tree. The constructor takes the root and its IAWebView
 * directly, with no inflation or lookup, and getRoot returns the root unchanged.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import kr.co.raltalin.videoplayer.library.iaweb.IAWebView;
import kr.co.raltalin.videoplayer.view.SBSConstraintLayout;

/**
 * View binding of layout_app_loading: its root and the web view in it.
 */
public final class LayoutAppLoadingBinding implements ViewBinding {
    @NonNull
    private final SBSConstraintLayout rootView;

    @NonNull
    public final IAWebView appLoadingWebview;

    /**
     * Callers must find both views themselves; nothing here checks that the web view sits under
     * the root.
     */
    public LayoutAppLoadingBinding(@NonNull SBSConstraintLayout rootView, @NonNull IAWebView appLoadingWebview) {
        this.rootView = rootView;
        this.appLoadingWebview = appLoadingWebview;
    }

    @NonNull
    @Override
    public SBSConstraintLayout getRoot() {
        return rootView;
    }
}
