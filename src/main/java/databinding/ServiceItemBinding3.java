package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;

public final class ServiceItemBinding3 extends ClickableItemBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at 0, so hasPendingBindings reports false until invalidateAll or setClickListener sets a bit.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.thumbnail, 1);
        sViewsWithIds.put(R.id.new_alarm, 2);
        sViewsWithIds.put(R.id.cl_service, 3);
        sViewsWithIds.put(R.id.service, 4);
        sViewsWithIds.put(R.id.service_text, 5);
        sViewsWithIds.put(com.bumptech.glide.R.id.content, 6);
        sViewsWithIds.put(R.id.use, 7);
        sViewsWithIds.put(com.bumptech.glide.R.id.time, 8);
        sViewsWithIds.put(R.id.img, 9);
    }
    public ServiceItemBinding3(View root, ImageView newAlarm, ImageView thumbnail,
                               ConstraintLayout click, Object rootLayout, Suit500View textView2, Suit500View textView3, Suit500View textView4) {
        super(root, newAlarm, thumbnail, click, rootLayout, textView2, textView3, textView4);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a full rebind replaces any pending bits with
                // bit 1. executeBindings's 0x3 mask still covers that bit.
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
        this.mClickListener = clickListener;
        // The OR runs under the lock because executeBindings reads and resets the flags as one step under the
        // same lock.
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
            // Snapshot and reset happen together. A flag set after the reset stays pending for the
            // next executeBindings instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        // bit 0: click listener changed, bit 1: full rebind requested
        if ((dirtyFlags & 0x3L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }
}
