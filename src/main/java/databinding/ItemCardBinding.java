/*
 * Binds a card layout that has no bound values. Views are mapped into a five-slot array, but the
 * constructor keeps only the root LinearLayout and clears its tag. It then attaches itself to the
 * root view and marks itself dirty. executeBindings only clears the flags, so a rebind changes no
 * view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.R;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;

public final class ItemCardBinding extends BindingInflater  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 are filled by id. R here is Glide's R class, so image and title resolve
        // through it, while description and button come from the app's R.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.description, 3);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.button, 4);
    }

    public ItemCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, BindingInflater.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ItemCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(0, root, bindingComponent);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(kr.co.raltalin.videoplayer.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A single bit 0x1 marks a pending pass. No setter in this class sets any other
                // bit.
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
        // The flags are cleared without being read, since there is nothing to apply.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // bit flags of the bindings still waiting to be executed
    public long mDirtyFlags = 0xffffffffffffffffL;
}
