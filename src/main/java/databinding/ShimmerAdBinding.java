/*
 * Binds a shimmer placeholder layout around an ad container and has no bound variables. The
 * constructor maps five slots, hands the ad FrameLayout in slot 3 to the base class, clears the
 * root's tag and stores itself on the root. invalidateAll then leaves dirtyFlags at 2.
 * executeBindings clears it without touching any view, and hasPendingBindings reports whether it
 * is still nonzero.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import kr.co.raltalin.videoplayer.R;

public final class ShimmerAdBinding extends FrameBaseBinding2 {
    /**
     * Maps the four ID-only views to slots 1 to 4; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmerLayout, 1);
        sViewsWithIds.put(R.id.skeleton_text_id, 2);
        sViewsWithIds.put(R.id.ad, 3);
        sViewsWithIds.put(R.id.test_ad_size, 4);
    }

    public ShimmerAdBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Five slots: the root plus the four mapped IDs.
        this(bindingComponent, view, binding.BindingInflater.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    // Lets the mapped views be resolved once before the superclass constructor runs.
    private ShimmerAdBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (FrameLayout) bindings[3]);
        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) bindings[1];
        View skeletonText = (View) bindings[2];
        TextView testAdSize = (TextView) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        // All bits are set, then invalidateAll narrows the flags to 2.
        dirtyFlags = -1;
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        // No view is updated here; clearing the flags is the whole pass.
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
        // Any nonzero value makes hasPendingBindings true; this binding uses 2 where FrameBinding uses 1.
        synchronized (this) { dirtyFlags = 2; }
        requestRebind();
    }
}
