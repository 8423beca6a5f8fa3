/*
 * Concrete binding for a message dialog that hands two Suit400View texts, two Suit800View texts
 * and a LinearLayout to LteSetBinding. invalidateAll raises dirtyFlags and schedules a rebind,
 * executeBindings lowers it, and hasPendingBindings reports whether it is still set. sViewsWithIds
 * gives the VIDEO_PLAYER_TV_MESSAGE, VIDEO_PLAYER_TV_MESSAGE_SUB, VIDEO_PLAYER_BT_CANCEL and
 * VIDEO_PLAYER_BT_GO_LTE_SET ids slots 1 to 4.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit400View;
import kr.co.raltalin.videoplayer.ui.font.Suit800View;

/**
 * No variables are bound. executeBindings only clears the pending bit, and invalidateAll only sets bit 1.
 */
public final class MessageDialogBinding extends LteSetBinding {
    /**
     * Starts at 0 because the constructor does not call invalidateAll. A fresh instance therefore
     * reports no pending bindings until invalidateAll runs.
     */
    public long dirtyFlags;
    public static final android.util.SparseIntArray sViewsWithIds;

    public MessageDialogBinding(Object bindingComponent, View view, Suit400View suit400view, Suit800View suit800view, LinearLayout linearlayout, Suit800View suit800view1, 
Suit400View suit400view1)
    {
        super(bindingComponent, view, suit400view, suit800view, linearlayout, suit800view1, suit400view1);
    }

    @Override
    public final void executeBindings()
    {
        synchronized (this)
        {
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if(dirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this)
        {
            dirtyFlags = 1L;
        }
        // Runs after the synchronized block, so the lock is not held while the rebind is
        // scheduled.
        requestRebind();
    }

    /**
     * Slot 0 does not appear in the table. Only the four listed ids get slots, 1 through 4.
     */
    static 
    {
        SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        sparseintarray.put(R.id.VIDEO_PLAYER_TV_MESSAGE, 1);
        sViewsWithIds.put(R.id.VIDEO_PLAYER_TV_MESSAGE_SUB, 2);
        sViewsWithIds.put(R.id.VIDEO_PLAYER_BT_CANCEL, 3);
        sViewsWithIds.put(R.id.VIDEO_PLAYER_BT_GO_LTE_SET, 4);
    }
}
