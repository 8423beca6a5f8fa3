/*
 * Binding for a layout whose one mapped view is a FrameLayout. It registers itself on the root
 * view and tracks one dirty bit, but it binds no values, so a pass only clears that bit.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import kr.co.raltalin.videoplayer.R;
import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;

public final class FrameLayoutBindingImpl extends BaseBinding {

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor
     * calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public FrameLayoutBindingImpl(DataBindingComponent baseBindingComponent, View rootView) {
        super(0, rootView, baseBindingComponent);
        final Object[] bindings = BindingInflater.mapBindings(baseBindingComponent, rootView, 1, null, null);
        ((FrameLayout) bindings[0]).setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
