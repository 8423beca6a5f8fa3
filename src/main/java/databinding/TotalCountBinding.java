/*
 * Binds a row of two text views, count and total, with no bound values. The constructor maps three
 * slots, passes slots 1 and 2 to the superclass, tags the root and invalidates. executeBindings
 * only clears the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import kr.co.raltalin.videoplayer.R;

public final class TotalCountBinding extends AbstractTitleBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.count, 1);

        sViewsWithIds.put(R.id.total, 2);
    }

    /**
     * It holds -1 in the constructor, 1 after invalidateAll, and 0 once a pass has run.
     * hasPendingBindings only checks whether it is non-zero.
     */
    public long mDirtyFlags;

    public TotalCountBinding(@NonNull androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, binding.BindingInflater.mapBindings(component, view, 3, null, sViewsWithIds));
    }

    private TotalCountBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (kr.co.raltalin.videoplayer.ui.font.Suit800View) bindings[1], (kr.co.raltalin.videoplayer.ui.font.Suit800View) bindings[2]);
        this.mDirtyFlags = -1L;

        ((android.widget.LinearLayout) bindings[0]).setTag(null);

        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is applied, so clearing the flag completes the pass.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

}
