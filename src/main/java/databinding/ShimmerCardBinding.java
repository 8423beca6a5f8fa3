/*
 * Binds a card layout whose single bound behavior is a click listener on rootLayout. The
 * constructor maps six slots, passes slots 5 and 3 to AbstractButtonBinding, keeps slot 1 as
 * rootLayout, clears tags, registers itself on the root view and calls invalidateAll.
 * setClickListener marks bit 0. executeBindings takes and clears the flags under the lock and
 * applies the listener when bit 0 or bit 1 is set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;

public final class ShimmerCardBinding extends AbstractButtonBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        // Starts at 2: slot 0, the root ConstraintLayout, and slot 1, rootLayout, are read without
        // an id entry.
        sViewsWithIds.put(R.id.shimmerLayout, 2);
        sViewsWithIds.put(R.id.img_program, 3);
        sViewsWithIds.put(R.id.bg_view, 4);
        sViewsWithIds.put(R.id.bottom_title, 5);
    }

    public ShimmerCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots cover indexes 0 to 5.
        this(bindingComponent, root, binding.BindingInflater.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ShimmerCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
        ,(Suit500View) bindings[5]
        ,(ImageView) bindings[3]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Assigned after super because a final field cannot be set earlier. It must be set before
        // executeBindings runs, since executeBindings calls it without a null check.
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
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
    public final void setClickListener(View.OnClickListener clickListener) {
        // Written before the flag is set under the lock, so an executeBindings that sees bit 0
        // reads this value.
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        // bit 0: click listener changed, bit 1: full rebind requested
        if ((dirtyFlags & 0x3L) != 0) {
            // After invalidateAll, 0x2 & 0x3 = 0x2; after setClickListener, 0x1 & 0x3 = 0x1;
            // either way the listener is applied.
            this.rootLayout.setOnClickListener(clickListener);
        }
    }
}
