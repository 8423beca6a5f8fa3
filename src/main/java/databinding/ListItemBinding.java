/*
 * Binds a list item layout whose only bound behavior is its root click listener. The constructor
 * maps the view tree into eight slots, keeps slot 0 as rootLayout, registers itself on the root
 * view and calls invalidateAll, which requests a rebind. executeBindings takes and clears the
 * dirty flags in one locked step and, when a masked bit is set, clears rootLayout's click
 * listener.
 */
package databinding;

import binding.BindingInflater;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.R;

public final class ListItemBinding extends BindingInflater {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, so hasPendingBindings reports pending work until invalidateAll narrows the flags to bit 1.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.thumbnail, 1);
        sViewsWithIds.put(R.id.thumbnail_tag, 2);
        sViewsWithIds.put(com.bumptech.glide.R.id.title, 3);
        sViewsWithIds.put(R.id.date, 4);
        sViewsWithIds.put(R.id.view_count_arrow, 5);
        sViewsWithIds.put(R.id.view_count, 6);
        sViewsWithIds.put(R.id.tag_subtitle, 7);
    }

    public ListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        // Eight slots: index 0, read as rootLayout without an id entry, plus the indexes 1 to 7
        // registered in sViewsWithIds.
        final Object[] bindings = binding.BindingInflater.mapBindings(bindingComponent, root, 8, null, sViewsWithIds);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs after rootLayout is assigned, since the rebind it requests reaches executeBindings,
        // which dereferences rootLayout.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2, so the listener is cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            this.rootLayout.setOnClickListener(null);
        }
    }
}
