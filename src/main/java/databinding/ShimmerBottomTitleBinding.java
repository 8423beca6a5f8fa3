/*
 * Binds a shimmer-loading bottom title layout whose only bound effect is clearing the click
 * listener on bottomContainer. The constructor maps six slots from the root, keeps bottomContainer
 * from slot 1 as a public field, clears the tags, stores itself on the root and then calls
 * invalidateAll. invalidateAll sets dirtyFlags to 2 and requests a rebind. executeBindings takes
 * and zeroes the flags under the lock and, when bit 0x1 or 0x2 was set, sets the listener to null.
 */
package databinding;

import binding.BindingInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;

public final class ShimmerBottomTitleBinding extends BindingInflater {
    /**
     * Maps the ID-only views to slots 2 to 5. Slots 0 and 1 are the root and bottomContainer,
     * whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags;

    public final ConstraintLayout bottomContainer;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmerLayout, 2);
        sViewsWithIds.put(R.id.img_program, 3);
        sViewsWithIds.put(R.id.bg_view, 4);
        sViewsWithIds.put(R.id.bottom_title, 5);
    }
    
    public ShimmerBottomTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, binding.BindingInflater.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    // Lets the mapped views be resolved once before the superclass constructor runs.
    private ShimmerBottomTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(0, view, bindingComponent);
        View bgView = (View) bindings[4];
        Suit500View bottomTitle = (Suit500View) bindings[5];
        ImageView imgProgram = (ImageView) bindings[3];
        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        bottomContainer = (ConstraintLayout) bindings[1];
        bottomContainer.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // All bits are set, then invalidateAll narrows them to 2, so a rebind is pending right
        // after construction.
        dirtyFlags = -1;
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        long dirtyFlagsCopy;
        // Copying and zeroing under one lock means a change made during the pass leaves a fresh
        // bit for the next pass.
        synchronized (this) {
            dirtyFlagsCopy = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // 0x3 includes the 2 written by invalidateAll, so each full rebind sets bottomContainer's click
        // listener to null.
        if ((dirtyFlagsCopy & 0x3L) != 0) {
            this.bottomContainer.setOnClickListener(null);
        }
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
        // 2 falls inside the 0x3 mask tested in executeBindings.
        synchronized (this) { dirtyFlags = 2; }
        requestRebind();
    }
}
