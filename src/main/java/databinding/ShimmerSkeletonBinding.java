/*
 * Binds a skeleton placeholder card wrapped in a shimmer layout and attaches a click listener to
 * its container. The constructor gets the views from mapBindings and passes the bottom title, the
 * container at slot 1 and the program image to AbstractClickBinding. setOnClickListener stores the
 * listener and sets bit 1, and invalidateAll sets bit 2. executeBindings takes and clears the
 * flags under the lock, then puts the listener on the container when either bit is set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;

public final class ShimmerSkeletonBinding extends AbstractClickBinding {
    /**
     * Slots 0 and 1 have no id entry; the constructor casts them to the root and the container.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.shimmerLayout, 2);
        viewIdMap.put(R.id.skeleton_program, 3);
        viewIdMap.put(R.id.skeleton_bottom_title, 4);
        viewIdMap.put(R.id.img_program, 5);
        viewIdMap.put(R.id.bottom_title, 6);
    }

    
    public ShimmerSkeletonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, BindingInflater.mapBindings(bindingComponent, root, 7, (BindingInflater.IncludedLayouts) null, viewIdMap));
    }
    private ShimmerSkeletonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Suit500View) bindings[6], (ConstraintLayout) bindings[1], (ImageView) bindings[5]);
        // Views mapped by id but not bound here
        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) bindings[2];
        View skeletonBottomTitle = (View) bindings[4];
        View skeletonProgram = (View) bindings[3];
        // This clears the plain tags on the container and the root; the keyed dataBinding tag set
        // next is separate.
        this.container.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener onClickListener = this.clickListener;
        // Example: invalidateAll (2) then setOnClickListener (1) gives flags 3, and 3 & 3 is
        // nonzero, so the listener (null if none was set) goes on the container.
        if ((flags & 3) != 0) {
            this.container.setOnClickListener(onClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setOnClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        synchronized (this) {
            // The OR runs under the lock that executeBindings uses to read and clear, so this bit
            // is not lost to a concurrent clear.
            this.dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }
}
