/*
 * Concrete speed-menu binding on AbstractMenuBinding. Six setters each store an
 * ActionClickListener in an inherited field and set one bit; executeBindings swaps the mask for 0
 * under the lock and puts each listener whose bit, or the full-rebind bit 64, was set on one of
 * menuItem1 to menuItem6. The setter number and menu item number match only for items 3 and 5, so
 * the table in executeBindings decides where each listener goes.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.R;
import app.player2.ActionClickListener;

public final class PlayerSpeedBinding extends AbstractMenuBinding {

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.VIDEO_PLAYER_TV_2X, 7);
        VIEW_IDS.put(R.id.VIDEO_PLAYER_TV_1_75X, 8);
        VIEW_IDS.put(R.id.VIDEO_PLAYER_TV_1_5X, 9);
        VIEW_IDS.put(R.id.VIDEO_PLAYER_TV_1_25X, 10);
        VIEW_IDS.put(R.id.VIDEO_PLAYER_TV_1X, 11);
        VIEW_IDS.put(R.id.VIDEO_PLAYER_TV_0_75X, 12);
    }

    /**
     * Starts at 0: the constructor neither sets it nor calls invalidateAll, so nothing is pending
     * until a setter or invalidateAll runs.
     */
    public long mDirtyFlags;

    public PlayerSpeedBinding(Object bc, View root, ConstraintLayout item1, ConstraintLayout item2, ConstraintLayout item3, ConstraintLayout item4, ConstraintLayout item5, ConstraintLayout item6, ConstraintLayout item7, TextView textItem1, TextView textItem2, TextView textItem3, TextView textItem4, TextView textItem5, TextView textItem6) {
        super(bc, root, item1, item2, item3, item4, item5, item6, item7, textItem1, textItem2, textItem3, textItem4, textItem5, textItem6);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 64 lies outside the six listener bits and is part of every test in executeBindings,
            // so it alone rebinds all six items.
            this.mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void setItem6ClickListener(ActionClickListener listener) {
        // Bit 8; executeBindings puts this listener on menuItem1.
        this.item6ClickListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setItem4ClickListener(ActionClickListener listener) {
        // Bit 1; ends up on menuItem2.
        this.item4ClickListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setItem3ClickListener(ActionClickListener listener) {
        // Bit 4; ends up on menuItem3.
        this.item3ClickListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setItem2ClickListener(ActionClickListener listener) {
        // Bit 2; ends up on menuItem4.
        this.item2ClickListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setItem5ClickListener(ActionClickListener listener) {
        // Bit 16; ends up on menuItem5.
        this.item5ClickListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setItem1ClickListener(ActionClickListener listener) {
        // Bit 32; ends up on menuItem6.
        this.item1ClickListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        View.OnClickListener item4ClickListener = this.item4ClickListener;
        View.OnClickListener item2ClickListener = this.item2ClickListener;
        View.OnClickListener item3ClickListener = this.item3ClickListener;
        View.OnClickListener item6ClickListener = this.item6ClickListener;
        View.OnClickListener item5ClickListener = this.item5ClickListener;
        View.OnClickListener item1ClickListener = this.item1ClickListener;

        // Bits 0x01-0x20 mark the six listeners; 0x40 requests a full rebind.
        long item2 = 65L & dirtyFlags;
        // Locals are named for the menu item they guard: item2 tests bit 1 from
        // setItem4ClickListener and item4 tests bit 2 from setItem2ClickListener. Example: a mask
        // of 1 gives item2 = 65 & 1 = 1 and 0 for every other test, so only menuItem2 changes,
        // receiving item4ClickListener.
        long item4 = 66L & dirtyFlags;
        long item3 = 68L & dirtyFlags;
        long item5 = 80L & dirtyFlags;
        long item6 = 96L & dirtyFlags;

        // 72 is bit 8 from setItem6ClickListener plus the full-rebind bit 64.
        if ((72L & dirtyFlags) != 0L) {
            this.menuItem1.setOnClickListener(item6ClickListener);
        }
        if (item2 != 0L) {
            this.menuItem2.setOnClickListener(item4ClickListener);
        }
        if (item3 != 0L) {
            this.menuItem3.setOnClickListener(item3ClickListener);
        }
        if (item4 != 0L) {
            this.menuItem4.setOnClickListener(item2ClickListener);
        }
        if (item5 != 0L) {
            this.menuItem5.setOnClickListener(item5ClickListener);
        }
        if (item6 != 0L) {
            this.menuItem6.setOnClickListener(item1ClickListener);
        }
    }
}
