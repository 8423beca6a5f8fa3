/*
 * Concrete binding with no variables around a single FrameLayout: the constructor maps one slot,
 * clears its tag, tags the root with this binding and marks it dirty, and executeBindings only
 * clears that mark.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import kr.co.raltalin.videoplayer.R;

public final class SimpleFrameBinding extends SimpleViewBinding {

    public long mDirtyFlags = -1L;

    public SimpleFrameBinding(DataBindingComponent bc, View root) {
        super(0, root, bc);

        // One slot and no id table, so only the FrameLayout at index 0 is looked up.
        Object[] bindings = mapBindings(bc, root, 1, null, null);

        ((FrameLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
}
