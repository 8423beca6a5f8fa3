/*
 * Concrete TimeItemBinding that keeps one dirty flag and binds nothing: invalidateAll sets 0x1 and
 * executeBindings clears it.
 */
package databinding;

import com.bumptech.glide.R;

public final class TimeItemBindingImpl extends TimeItemBinding {

    public static final android.util.SparseIntArray sViewIdToIndex = new android.util.SparseIntArray();

    public long mDirtyFlags;

    static {
        // R here is the Glide library's resource class from the import, so R.id.time is looked up
        // there rather than in the app's R.
        sViewIdToIndex.put(R.id.time, 1);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public TimeItemBindingImpl(Object bindingComponent, android.view.View root, androidx.constraintlayout.widget.ConstraintLayout container) {
        super(bindingComponent, root, container);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
