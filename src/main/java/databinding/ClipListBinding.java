/*
 * Concrete binding for the clip list item. The public constructor maps the inflated view tree into
 * a six-slot array via mapBindings and sViewsWithIds, and the private constructor picks the title
 * and RecyclerView out of that array. A single dirty-flag word tracks pending work: invalidateAll
 * sets it, hasPendingBindings reports whether it is nonzero, and executeBindings only clears it
 * because no variables are bound.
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

public final class ClipListBinding extends AbstractClipListBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, and the constructor
     * reads slots 4 and 5.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.shimmerLayout, 1);
        sViewsWithIds.put(R.id.skeleton_text_id, 2);
        sViewsWithIds.put(R.id.skeleton_text, 3);
        sViewsWithIds.put(R.id.top_title, 4);
        sViewsWithIds.put(R.id.clip_list, 5);
    }

    public long mDirtyFlags = -1;

    public ClipListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, BindingInflater.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private ClipListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 5 holds the RecyclerView and slot 4 the title, matching the ids clip_list and
        // top_title in sViewsWithIds.
        super(view, (RecyclerView) bindings[5]
                , bindingComponent
                , (Suit800View) bindings[4]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);

        view.setTag(R.id.dataBinding, this);
        // Leaves mDirtyFlags at 0x2, replacing the initial -1, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This class uses 0x2, where LottieLayoutBinding uses 0x1. Only zero versus
                // nonzero matters to hasPendingBindings.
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
}
