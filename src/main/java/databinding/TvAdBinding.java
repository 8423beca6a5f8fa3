/*
 * Binding for a TV ad panel with two click targets: primaryListener goes to the inherited skip
 * view and secondaryListener to the inherited skipButton. The constructor only forwards views the
 * caller already found. Each setter stores its listener, sets its own bit and requests a rebind.
 * executeBindings snapshots and clears the bits under the lock, then reattaches a listener when
 * its bit or the invalidate bit 0x4 is set. mDirtyFlags starts at 0, so nothing is pending until a
 * setter or invalidateAll runs.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.R;
import app.player2.ActionClickListener;

public final class TvAdBinding extends TvAdBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The ids map to indices 3 to 6, leaving indices 0 to 2 without an id entry.
        sViewsWithIds.put(R.id.VIDEO_PLAYER_TV_AD_ON, 3);
        sViewsWithIds.put(R.id.VIDEO_PLAYER_TV_AD_OFF, 4);
        sViewsWithIds.put(R.id.VIDEO_PLAYER_TV_AD_INFORMATION_TITLE, 5);
        sViewsWithIds.put(R.id.VIDEO_PLAYER_TV_AD_INFORMATION_DETAIL, 6);
    }

    public TvAdBinding(Object bindingComponent, View root, ConstraintLayout firstLayout, ConstraintLayout secondLayout,
            ConstraintLayout thirdLayout, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
        super(bindingComponent, root, firstLayout, secondLayout, thirdLayout, firstText, secondText, thirdText, fourthText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of both masks 0x6 and 0x5, so after invalidateAll the next pass
                // reattaches both listeners.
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
    public final void setSecondaryListener(ActionClickListener SecondaryListener) {
        this.secondaryListener = SecondaryListener;
        synchronized(this) {
            // 0x2 alone passes the 0x6 mask but not 0x5, so only skipButton is updated.
            mDirtyFlags |= 0x2L;
        }
        notifyChange();
        requestRebind();
    }
    @Override
    public final void setPrimaryListener(ActionClickListener PrimaryListener) {
        this.primaryListener = PrimaryListener;
        synchronized(this) {
            // 0x1 alone passes 0x5 but not 0x6, so only skip is updated.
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
        View.OnClickListener primaryListener = this.primaryListener;
        View.OnClickListener secondaryListener = this.secondaryListener;

        if ((dirtyFlags & 0x6L) != 0) {
            this.skipButton.setOnClickListener(secondaryListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.skip.setOnClickListener(primaryListener);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): primaryListener
        flag 1 (0x2L): secondaryListener
        flag 2 (0x4L): null
    flag mapping end*/
}
