package databinding;

import android.view.View;
import android.widget.FrameLayout;

import kr.co.raltalin.videoplayer.R;

/**
 * Binds no variables, so its only dirty bit is the 1 written by invalidateAll, and executeBindings just clears it.
 */
public final class FrameBinding extends ActivityTicketEntryBinding {
    public long dirtyFlags;

    public FrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, binding.BindingInflater.mapBindings(bindingComponent, view, 1, null, null));
    }

    // Lets the mapped views be resolved once before the superclass constructor runs.
    private FrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(0, view, bindingComponent);
        ((FrameLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // All bits are set first; invalidateAll below replaces them with 1, so hasPendingBindings reports pending work right
        // after construction.
        dirtyFlags = -1;
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized (this) { dirtyFlags = 0; }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) { return true; }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) { dirtyFlags = 1; }
        requestRebind();
    }
}
