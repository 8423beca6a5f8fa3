/*
 * Binds a header with two clickable texts, primaryView and secondaryView, each receiving its own
 * listener. Bits 0x1 and 0x2 mark changes to the first and second listener, and 0x4 marks a full
 * rebind. The setters store a listener, set their bit and request a rebind. executeBindings copies
 * and clears the flags under the lock and then updates only the views whose bits are set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.font.Suit700View;

public final class TicketHeaderBinding extends TextPairBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Five id-mapped slots, 3 to 7; slots 1 and 2 are filled by mapBindings from the root's
        // structure.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ticket_header_total_count, 3);
        sViewsWithIds.put(R.id.ticket_header_sort_new, 4);
        sViewsWithIds.put(R.id.header_sort_new_selected, 5);
        sViewsWithIds.put(R.id.ticket_header_sort_old, 6);
        sViewsWithIds.put(R.id.header_sort_old_selected, 7);
    }

    public TicketHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Maps an eight-slot array and delegates so the parent's final fields can be filled from
        // it.
        this(bindingComponent, root, BindingInflater.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private TicketHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent constructor expects this argument order, mixing slots 5, 1, 7, 2 and 3; check
        // its signature before moving any slot.
        super(bindingComponent, root
            , (Suit700View) bindings[5]
            , (Suit500View) bindings[1]
            , (Suit700View) bindings[7]
            , (Suit500View) bindings[2]
            , (Suit700View) bindings[3]
            );
        this.primaryView.setTag(null);
        this.secondaryView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets flags to 0x4, so the first pass assigns both listeners, which are null until the
        // setters are called.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener primaryListener = this.mFirstClickListener;
        View.OnClickListener secondaryListener = this.mSecondClickListener;

        // Mask 0x6 is the second-listener bit plus full rebind; 0x5 is the first-listener bit plus
        // full rebind. For example, setSecondClickListener leaves flags 0x2: 0x2 & 0x6 = 0x2
        // updates secondaryView, while 0x2 & 0x5 = 0 leaves primaryView untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            this.secondaryView.setOnClickListener(secondaryListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.primaryView.setOnClickListener(primaryListener);
        }
    }

    @Override
    public final void setFirstClickListener(View.OnClickListener primaryClickListener) {
        this.mFirstClickListener = primaryClickListener;
        synchronized(this) {
            // Only bit 0x1 is set, so the next pass updates primaryView alone.
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setSecondClickListener(View.OnClickListener secondaryClickListener) {
        this.mSecondClickListener = secondaryClickListener;
        synchronized(this) {
            // Only bit 0x2 is set, so the next pass updates secondaryView alone.
            mDirtyFlags |= 0x2L;
        }
        notifyChange();
        requestRebind();
    }
    // bit flags of the bindings still waiting to be executed
    public long mDirtyFlags = 0xffffffffffffffffL;
}
