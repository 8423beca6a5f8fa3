/*
 * Concrete VodListBinding that asks mapBindings for six slots, registers itself on the root view
 * and tracks one dirty flag. It binds no values, so executeBindings only clears the flag.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit800View;
import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;

public final class VodListBindingImpl extends VodListBinding {

    public static final android.util.SparseIntArray sViewIdToIndex = new android.util.SparseIntArray();

    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewIdToIndex.put(R.id.shimmerLayout, 1);
        sViewIdToIndex.put(R.id.skeleton_text_id, 2);
        sViewIdToIndex.put(R.id.skeleton_text, 3);
        sViewIdToIndex.put(R.id.top_title, 4);
        sViewIdToIndex.put(R.id.vod_list, 5);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public VodListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root ConstraintLayout, and 1 to 5 follow sViewIdToIndex, so 4 is the
        // title and 5 the list.
        this(bindingComponent, root, BindingInflater.mapBindings(bindingComponent, root, 6, null, sViewIdToIndex));
    }

    private VodListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the root first and the component third, so the arguments are
        // reordered here.
        super(root, (RecyclerView) bindings[5], bindingComponent, (Suit800View) bindings[4]);
        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) bindings[1];
        View skeletonText = (View) bindings[3];
        View skeletonTextId = (View) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stored under R.id.dataBinding so that code holding the root view can get this binding
        // from its tag.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
