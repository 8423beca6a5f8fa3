/*
 * Binding for a ConstraintLayout holding a view with id list; it binds no variables. It maps two
 * views, clears the tag on index 0, tags the root with itself and marks 0x2 dirty. executeBindings
 * only clears the flags, so hasPendingBindings is true from construction until the first pass.
 */
package databinding;

import binding.BindingInflater;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.raltalin.videoplayer.R;

public final class SimpleListBinding extends BindingInflater  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 1);
    }

    public SimpleListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 2 covers index 0, which has no id entry, and the list at index 1 from
        // sViewsWithIds.
        this(bindingComponent, root, binding.BindingInflater.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private SimpleListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(0, root, bindingComponent);
        // The RecyclerView is only cast into a local and is not exposed as a field.
        RecyclerView list = (RecyclerView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
