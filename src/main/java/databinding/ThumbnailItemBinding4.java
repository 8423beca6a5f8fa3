/*
 * Binds a thumbnail item whose root ConstraintLayout takes one click listener. mapBindings fills
 * 10 slots: slots 1 to 9 go to the superclass, and slot 0 is kept here as rootLayout.
 * setClickListener stores the listener and sets bit 0x1, while invalidateAll sets bit 0x2.
 * executeBindings puts the stored listener on the root whenever either bit is set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.R;

public final class ThumbnailItemBinding4 extends AbstractThumbnailBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps ids to slots 1 to 9; slot 8 takes its id from Glide's R class.
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.thumbnail, 1);

        sViewsWithIds.put(R.id.thumbnail_image, 2);

        sViewsWithIds.put(R.id.progress_background, 3);

        sViewsWithIds.put(R.id.progress, 4);

        sViewsWithIds.put(R.id.thumbnail_tag, 5);

        sViewsWithIds.put(R.id.program, 6);

        sViewsWithIds.put(R.id.content_number, 7);

        sViewsWithIds.put(com.bumptech.glide.R.id.title, 8);

        sViewsWithIds.put(R.id.delete_check, 9);
    }

    /**
     * Bit 0x1 means the listener changed and 0x2 means a full rebind.
     */
    public long mDirtyFlags;

    @Nullable
    public final ConstraintLayout rootLayout;

    public ThumbnailItemBinding4(@NonNull androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, binding.BindingInflater.mapBindings(component, view, 10, null, sViewsWithIds));
    }

    private ThumbnailItemBinding4(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (kr.co.raltalin.videoplayer.ui.font.Suit500View) bindings[7], (android.widget.ImageView) bindings[9], (kr.co.raltalin.videoplayer.ui.font.Suit500View) bindings[6], (kr.co.raltalin.videoplayer.ui.player.ThumbnailProgressView) bindings[4], (kr.co.raltalin.videoplayer.ui.player.ThumbnailProgressView) bindings[3], (android.widget.ImageView) bindings[2], (kr.co.raltalin.videoplayer.ui.player.ThumbnailTagView) bindings[5], (kr.co.raltalin.videoplayer.ui.font.Suit500View) bindings[8]);
        this.mDirtyFlags = -1L;

        // The root is the only view this class binds itself, and the only one that receives a
        // listener.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        final View.OnClickListener clickListener;

        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // The field is read after the flags are cleared. A listener set in between is applied now,
        // and its bit just triggers one more identical assignment on the next pass.
        clickListener = this.clickListener;

        // Mask 0x3. Flags 0x1 after setClickListener or 0x2 after invalidateAll both match, and a
        // null listener is applied the same way.
        if ((flags & 0x3L) != 0L) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void setClickListener(@Nullable android.view.View.OnClickListener listener) {
        // The field is written before bit 0x1 is set, so any pass that sees the bit reads this
        // listener.
        this.clickListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyChange();
        super.requestRebind();
    }

}
