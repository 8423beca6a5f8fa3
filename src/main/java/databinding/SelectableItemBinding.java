/*
 * Binding for a selectable item whose FrameLayout at index 0 takes the click listener. The public
 * constructor maps three views: index 0 has no id entry, and 1 and 2 come from sViewsWithIds and
 * are passed to BubbleBinding. setClickListener sets bit 0x1 and invalidateAll sets 0x2.
 * executeBindings reattaches the listener when either bit is set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.font.Suit800View;

public final class SelectableItemBinding extends BubbleBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Index 1 is the selected view and index 2 the normal view, and the constructor passes
        // index 2 before index 1.
        sViewsWithIds.put(R.id.selected, 1);
        sViewsWithIds.put(com.bumptech.glide.R.id.normal, 2);
    }
    // views
    public final FrameLayout mboundView0;

    public SelectableItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, binding.BindingInflater.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private SelectableItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (Suit500View) bindings[2]
            , (Suit800View) bindings[1]
            );
        // Index 0 has no id entry and is kept because it is the view that receives clickListener.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // After construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so the first
                // pass gives mboundView0 the current clickListener, even a null one.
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
    public final void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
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
        View.OnClickListener androidDatabindingClick = clickListener;

        // 0x3 joins the listener bit 0x1 and the invalidate bit 0x2, so a call to setClickListener
        // or to invalidateAll alone is enough to reattach the listener.
        if ((dirtyFlags & 0x3L) != 0) {
            mboundView0.setOnClickListener(androidDatabindingClick);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
