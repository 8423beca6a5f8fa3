package databinding;

import android.view.View;
import android.widget.FrameLayout;

import binding.BindingComponent;
import kr.co.raltalin.videoplayer.R;

public final class SimpleFrameBinding extends SimpleViewBinding {

    /**
     * Starts at -1 so the binding reports pending work even before the constructor's requestRebind
     * runs.
     */
    public long mDirtyFlags = -1L;

    public SimpleFrameBinding(BindingComponent bc, View root) {
        // One slot and no id map, so only the FrameLayout at index 0 is bound.
        Object[] bindings = mapBindings(bc, root, 1, null, null);

        super(0, root, bc);

        ((FrameLayout) bindings[0]).setTag(null);

        // Lets a lookup on the root view find this binding.
        root.setTag(R.id.dataBinding, this);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final void requestRebind() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        scheduleBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
}
