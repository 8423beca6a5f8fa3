/*
 * Concrete ListBinding3 with no variables: invalidateAll sets a dirty flag and executeBindings
 * clears it, and no view is touched.
 */
package databinding;

import kr.co.raltalin.videoplayer.R;

public final class ListBindingImpl extends ListBinding3 {

    public static final android.util.SparseIntArray sViewIdToIndex = new android.util.SparseIntArray();

    /**
     * Starts at 0, so hasPendingBindings is false until invalidateAll sets 0x20.
     */
    public long mDirtyFlags;

    static {
        sViewIdToIndex.put(R.id.list, 1);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public ListBindingImpl(Object bindingComponent, android.view.View root, androidx.constraintlayout.widget.ConstraintLayout container) {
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
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
}
