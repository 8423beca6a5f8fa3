/*
 * Binds a layout that has no bound variables. A single dirtyFlags word, read and written under the
 * instance lock, tracks whether a rebind is pending. invalidateAll sets it to 1 and requests a
 * rebind, executeBindings only clears it, and hasPendingBindings reports whether it is nonzero.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.R;

public final class BorderLayoutBinding extends ConstraintBaseBinding {
    /**
     * Maps the borer view ID to binding slot 1. The constructor shown does not read this table.
     */
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.borer, 1);
    }

    /**
     * Leaves dirtyFlags at its default 0, so hasPendingBindings returns false until invalidateAll is called.
     */
    public BorderLayoutBinding(Object bindingComponent, View view, ConstraintLayout root) {
        super(bindingComponent, view, root);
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
