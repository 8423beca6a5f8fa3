/*
 * Binding for a layout with a SwipeRefreshLayout and an IANestedScrollingWebView, both handed to
 * WebViewBinding2. It binds no values: invalidateAll sets a single bit, and executeBindings only
 * clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.library.iaweb.IANestedScrollingWebView;

public final class WebViewBinding3 extends WebViewBinding2  {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.web, 1);
    }
    
    /**
     * Starts at 0, and the constructor does not call invalidateAll, so hasPendingBindings stays false until invalidateAll runs.
     */
    public long dirtyFlags;

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class uses.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void executeBindings() {
        synchronized(this) {
            // Clearing under the lock lets hasPendingBindings return false once this pass has run.
            this.dirtyFlags = 0;
        }
    }

    public WebViewBinding3(Object bindingComponent, View root, SwipeRefreshLayout refreshLayout, IANestedScrollingWebView webView) {
        super(bindingComponent, root, refreshLayout, webView);
    }
}
