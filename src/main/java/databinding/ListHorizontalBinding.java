/*
 * Binds three click listeners onto the views of the horizontal list layout and tracks which views
 * need updating with dirty bits. The constructor fills an 8-slot array through mapBindings, passes
 * five of the slots to the superclass, tags the root and calls invalidateAll. Each setter stores
 * its listener, sets its own bit, notifies observers and requests a rebind. executeBindings then
 * takes and clears the bits under the lock and reassigns only the views whose mask matches.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ViewClickDispatcher;

public final class ListHorizontalBinding extends AbstractListBinding2 {

    /**
     * Maps layout ids to slots in the array mapBindings fills; of these, only slot 7 (the
     * RecyclerView) reaches the superclass.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.list_horizontal_title, 5);

        sViewsWithIds.put(R.id.list_horizontal_auto_play, 6);

        sViewsWithIds.put(R.id.list_horizontal_content, 7);
    }

    /**
     * Bit 0x1 is moreClickListener, 0x2 is itemClickListener, 0x4 is closeClickListener and 0x8 is
     * the full-rebind bit that invalidateAll sets.
     */
    public long mDirtyFlags;

    public ListHorizontalBinding(@NonNull androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, binding.BindingInflater.mapBindings(component, view, 8, null, sViewsWithIds));
    }

    private ListHorizontalBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (android.widget.ImageView) bindings[3], (kr.co.raltalin.videoplayer.ui.font.Suit400View) bindings[1], (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[4], (androidx.recyclerview.widget.RecyclerView) bindings[7]);
        // Every bit stays set until invalidateAll at the end of the constructor replaces them with
        // 0x8, so hasPendingBindings is true throughout construction.
        this.mDirtyFlags = -1L;

        this.playButton.setTag(null);
        this.titleView.setTag(null);
        this.thumbnailView.setTag(null);
        this.closeButton.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);

        // Tags the root view with this binding under R.id.dataBinding so the binding can be looked
        // up from the view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        final View.OnClickListener clickListener;
        final View.OnClickListener clickListener2;
        final View.OnClickListener clickListener3;

        // The snapshot and the reset happen in one locked step, so a bit set by a setter during
        // the pass is kept for the next pass rather than lost.
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        clickListener2 = this.moreClickListener;
        clickListener3 = this.itemClickListener;
        clickListener = this.closeClickListener;

        // Mask 0x9 is 0x1 or 0x8. For example, flags 0x1 after setMoreClickListener rebind only
        // playButton, while flags 0x8 after invalidateAll match all three tests.
        if ((flags & 0x9L) != 0L) {
            this.playButton.setOnClickListener(clickListener2);
        }

        // Mask 0xc is 0x4 or 0x8. titleView and thumbnailView always receive the same
        // closeClickListener.
        if ((flags & 0xcL) != 0L) {
            this.titleView.setOnClickListener(clickListener);
            this.thumbnailView.setOnClickListener(clickListener);
        }

        // Mask 0xa is 0x2 or 0x8. closeButton receives itemClickListener.
        if ((flags & 0xaL) != 0L) {
            this.closeButton.setOnClickListener(clickListener3);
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
            // This assigns rather than ORs, so any pending setter bits are dropped; 0x8 alone
            // still rebinds every view.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final void setItemListener(@Nullable ViewClickDispatcher listener) {
        // The field is written before the bit is set, so a pass that sees the bit also reads the
        // new listener; this setter fills closeClickListener under bit 0x4.
        this.closeClickListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void setMoreClickListener(@Nullable View.OnClickListener listener) {
        this.moreClickListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void setItemClickListener(@Nullable View.OnClickListener listener) {
        this.itemClickListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyChange();
        super.requestRebind();
    }

}
