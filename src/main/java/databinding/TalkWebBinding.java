/*
 * Binding for a layout holding one IAWebView under the play_talk_wv_content id, with no bound
 * values. The public constructor asks mapBindings for two slots and delegates to the private one.
 * That constructor passes slot 1 to WebViewBinding, clears the tag of slot 0, stores this binding
 * on the root and calls invalidateAll.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.library.iaweb.IAWebView;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;

public final class TalkWebBinding extends WebViewBinding {

    // Bits of bindings waiting to be applied
    public long dirtyFlags = -1L;

    // View ids mapped to their index in the bindings array
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        // Slot 1 is the highest index, one below the count of 2 passed to mapBindings.
        viewIdIndexes.put(R.id.play_talk_wv_content, 1);
    }


    public TalkWebBinding(DataBindingComponent _bindingComponent, View _root) {
        // The array is created in the this(...) argument because the delegating call must be the
        // constructor's first statement.
        this(_bindingComponent, _root, BindingInflater.mapBindings(_bindingComponent, _root, 2, null, viewIdIndexes));
    }

    private TalkWebBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, (IAWebView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        // With nothing to bind, a pass only clears the 0x1 flag that invalidateAll set.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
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
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the -1 from the field initializer once the constructor body runs.
                dirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

}
