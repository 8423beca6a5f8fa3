/*
 * Resolves the views of the ad banner layout into numbered slots, hands slot 3 to the base class
 * as the FrameLayout, and tags the root view with this binding. Its dirty-flag methods share one
 * lock on the instance, and since there are no binding expressions, a pass only resets the flags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import kr.co.raltalin.videoplayer.R;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;

public final class AdContainerBindingImpl extends AdContainerBinding {

    public static final SparseIntArray viewIdMap;

    static {
        // Slot 0 is the root ConstraintLayout and these ids fill slots 1 to 4, which is why
        // mapBindings is asked for 5 slots.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.shimmerLayout, 1);
        viewIdMap.put(R.id.skeleton_text_id, 2);
        viewIdMap.put(R.id.ad, 3);
        viewIdMap.put(R.id.test_ad_size, 4);
    }

    // Bit flags of the bindings that still have to be executed.
    public long dirtyFlags = -1L;

    public AdContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, BindingInflater.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private AdContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] results) {
        super(bindingComponent, root, (FrameLayout) results[3]);
        // Views without bindings, cast only to check the layout.
        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) results[1];
        View skeletonTextId = (View) results[2];
        TextView testAdSize = (TextView) results[4];
        ((ConstraintLayout) results[0]).setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so code holding only the
        // view can get back to it.
        root.setTag(R.id.dataBinding, this);

        // Replaces the field's initial -1 with 0x2 and requests a rebind, so one pass is scheduled
        // right after construction.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // There are no binding expressions, so a pass only clears the flags. hasPendingBindings then stays false
        // until invalidateAll runs again.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
