/*
 * Binds a layout that is a single FrameLayout with no bound values. The constructor maps a
 * one-slot array, clears the frame's tag, attaches the binding to the root and marks it dirty.
 * executeBindings only clears the flags.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;

import kr.co.raltalin.videoplayer.R;

public final class SingleFrameBinding extends BindingBase  {

    public SingleFrameBinding(DataBindingComponent bindingComponent, View root) {
        // One slot and no include or id maps, so bindings[0] is the only entry filled.
        this(bindingComponent, root, BindingInflater.mapBindings(bindingComponent, root, 1, null, null));
    }
    private SingleFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(0, root, bindingComponent);
        ((FrameLayout) bindings[0]).setTag(null);
        // Keys this binding onto the root under dataBinding so it can be found from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag; invalidateAll replaces the all-ones initial value with
                // it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // bit flags of the bindings still waiting to be executed
    public long mDirtyFlags = 0xffffffffffffffffL;
}
