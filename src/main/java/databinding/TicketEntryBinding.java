/*
 * Binds a ticket entry row to two click listeners. The constructor maps thirteen slots, hands ten
 * to AbstractPanelBinding, keeps slot 0 as mboundView1, clears tags on mboundView1, textView3 and
 * rootLayout, registers itself on the root view and calls invalidateAll. setFirstClickListener
 * marks bit 0 and setSecondClickListener bit 1. executeBindings takes and clears the flags under
 * the lock, then applies the first listener to mboundView1 and the second to both textView3 and
 * rootLayout when their bit or bit 2 is set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit400View;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;

public final class TicketEntryBinding extends AbstractPanelBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 keeps hasPendingBindings true until invalidateAll narrows it to 0x4.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout mboundView1;

    static {
        // Indexes start at 3 because slots 0, 1 and 2 are read without an id entry: the
        // FrameLayout kept as mboundView1, and the ConstraintLayout and Suit500View passed to the
        // superclass.
        sViewsWithIds.put(R.id.ticket_entry_thumbnail, 3);
        sViewsWithIds.put(R.id.ticket_entry_ing, 4);
        sViewsWithIds.put(R.id.ticket_entry_win, 5);
        sViewsWithIds.put(R.id.ticket_entry_loss, 6);
        sViewsWithIds.put(R.id.ticket_entry_title, 7);
        sViewsWithIds.put(R.id.ticket_entry_date, 8);
        sViewsWithIds.put(com.bumptech.glide.R.id.icon, 9);
        sViewsWithIds.put(com.bumptech.glide.R.id.title, 10);
        sViewsWithIds.put(R.id.ticket_entry_expired, 11);
        sViewsWithIds.put(R.id.ticket_entry_done, 12);
    }

    public TicketEntryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Thirteen slots cover indexes 0 to 12.
        this(bindingComponent, root, binding.BindingInflater.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private TicketEntryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
        ,(Suit500View) bindings[8]
        ,(Suit500View) bindings[12]
        ,(Suit500View) bindings[2]
        ,(Suit500View) bindings[11]
        ,(Suit400View) bindings[4]
        ,(Suit400View) bindings[6]
        ,(ConstraintLayout) bindings[1]
        ,(ImageView) bindings[3]
        ,(Suit500View) bindings[7]
        ,(Suit400View) bindings[5]
        );
        // Assigned after super because a final field cannot be set earlier. It must be set before
        // executeBindings runs, since executeBindings calls it without a null check.
        this.mboundView1 = (FrameLayout) bindings[0];
        this.mboundView1.setTag(null);
        this.textView3.setTag(null);
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Runs last, after mboundView1 is set and the tags cleared, since the rebind it requests
        // calls setOnClickListener on mboundView1.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 2 is the full rebind request, and both masks in executeBindings include 0x4.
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
    public final void setFirstClickListener(View.OnClickListener clickListener1) {
        // Stored before bit 0 is set under the lock, so an executeBindings that sees the bit reads
        // this listener.
        this.mClickListener1 = clickListener1;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }
    @Override
    public final void setSecondClickListener(View.OnClickListener clickListener2) {
        this.mClickListener2 = clickListener2;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        View.OnClickListener clickListener1 = mClickListener1;
        View.OnClickListener clickListener2 = mClickListener2;
        // bit 2 (0x4) is the full rebind request; lower bits mark single changed listeners
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: setFirstClickListener alone gives 0x1; 0x1 & 0x5 = 0x1 updates mboundView1,
            // while 0x1 & 0x6 = 0 leaves textView3 and rootLayout as they were.
            this.mboundView1.setOnClickListener(clickListener1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // textView3 and rootLayout share the second listener and are always updated together.
            this.textView3.setOnClickListener(clickListener2);
            this.rootLayout.setOnClickListener(clickListener2);
        }
    }
}
