/*
 * Binds a shimmer placeholder list with a top title and a RecyclerView. The constructor resolves a
 * seven-slot view array through viewIdMap, passes slot 5 as the Suit800View and slot 6 as the
 * RecyclerView, clears the root's tag and registers itself on the root. No expressions are bound,
 * so the flags only say whether a pass is pending.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit800View;

public final class ShimmerListBinding extends BaseRecyclerBinding {
    /**
     * Slots 1 to 6 come from ids. Slot 0 is the ConstraintLayout whose tag is cleared in the
     * constructor.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.shimmerLayout, 1);
        viewIdMap.put(R.id.skeleton_text_id, 2);
        viewIdMap.put(R.id.skeleton_text, 3);
        viewIdMap.put(R.id.top_title_id, 4);
        viewIdMap.put(R.id.top_title, 5);
        viewIdMap.put(R.id.vod_list, 6);
    }

    public long dirtyFlags;

    public ShimmerListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, BindingInflater.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private ShimmerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Suit800View) bindings[5], (RecyclerView) bindings[6]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only value ever set here, and executeBindings clears it without
            // touching any view.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }
}
