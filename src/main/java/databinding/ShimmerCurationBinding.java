/*
 * Binding for a curation section with a shimmer skeleton, a title and a RecyclerView, which binds
 * no values. The public constructor asks mapBindings for six slots. The private one passes the
 * list and title to RecyclerHeaderBinding, clears the tag of slot 0, stores this binding on the
 * root and invalidates.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit800View;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;

public final class ShimmerCurationBinding extends RecyclerHeaderBinding {

    // Bits of bindings waiting to be applied
    public long dirtyFlags = -1L;

    // View ids mapped to their index in the bindings array
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        // The highest slot is 5, one below the count of 6 passed to mapBindings.
        viewIdIndexes.put(R.id.shimmerLayout, 1);
        viewIdIndexes.put(R.id.skeleton_text_id, 2);
        viewIdIndexes.put(R.id.skeleton_text, 3);
        viewIdIndexes.put(R.id.top_title, 4);
        viewIdIndexes.put(R.id.curation_list, 5);
    }


    public ShimmerCurationBinding(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, BindingInflater.mapBindings(_bindingComponent, _root, 6, null, viewIdIndexes));
    }

    private ShimmerCurationBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Slot 5 is the curation_list RecyclerView and slot 4 the top_title view. The shimmer and
        // skeleton slots 1 to 3 are mapped but not passed on.
        super(_root, (RecyclerView) bindings[5], _bindingComponent, (Suit800View) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The value 0x2 only marks a pending pass. executeBindings clears it without
                // testing any bit.
                dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

}
