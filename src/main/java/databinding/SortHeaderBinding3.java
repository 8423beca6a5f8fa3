/*
 * Binds a sort header of 16 slots; five views (the container and four option views) are held by
 * the superclass. No setter exists in this class. invalidateAll sets 0x20, and the next
 * executeBindings matches every mask and calls setOnClickListener with null on all five views. The
 * ten id-mapped slots from 6 to 15 are only looked up by mapBindings and are not passed to the
 * superclass.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import kr.co.raltalin.videoplayer.R;

public final class SortHeaderBinding3 extends AbstractOptionBinding {

    /**
     * Maps ids to slots 6 to 15. The superclass receives slots 1 to 5, and slot 0 is the root
     * LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.header_episode, 6);

        sViewsWithIds.put(R.id.header_sort_new, 7);

        sViewsWithIds.put(R.id.header_sort_new_selected, 8);

        sViewsWithIds.put(R.id.header_sort_alphabetical, 9);

        sViewsWithIds.put(R.id.header_sort_alphabetical_selected, 10);

        sViewsWithIds.put(R.id.header_sort_old, 11);

        sViewsWithIds.put(R.id.header_sort_old_selected, 12);

        sViewsWithIds.put(R.id.header_sort_popular, 13);

        sViewsWithIds.put(R.id.header_sort_popular_selected, 14);

        sViewsWithIds.put(R.id.header_auto_play_switch, 15);
    }

    /**
     * The code here sets only -1, 0x20 and 0. Each mask pairs 0x20 with a lower bit that no method
     * in this class sets.
     */
    public long mDirtyFlags;

    public SortHeaderBinding3(@NonNull androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, binding.BindingInflater.mapBindings(component, view, 16, null, sViewsWithIds));
    }

    private SortHeaderBinding3(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (android.widget.LinearLayout) bindings[5], (kr.co.raltalin.videoplayer.ui.font.Suit500View) bindings[2], (kr.co.raltalin.videoplayer.ui.font.Suit500View) bindings[1], (kr.co.raltalin.videoplayer.ui.font.Suit500View) bindings[3], (kr.co.raltalin.videoplayer.ui.font.Suit500View) bindings[4]);
        this.mDirtyFlags = -1L;

        this.container.setTag(null);
        this.optionView1.setTag(null);
        this.optionView2.setTag(null);
        this.optionView3.setTag(null);
        this.optionView4.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);

        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        final View.OnClickListener clickListener;
        final View.OnClickListener clickListener2;
        final View.OnClickListener clickListener3;
        final View.OnClickListener clickListener4;

        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // All four locals are null, so every view whose test matches ends up with a null click
        // listener.
        clickListener = null;
        clickListener2 = null;
        clickListener3 = null;
        clickListener4 = null;

        // Mask 0x21. After invalidateAll the flags are 0x20, which matches this test and the four
        // below.
        if ((flags & 0x21L) != 0L) {
            this.container.setOnClickListener(clickListener4);
        }

        if ((flags & 0x22L) != 0L) {
            // optionView1 and optionView4 both receive clickListener3.
            this.optionView1.setOnClickListener(clickListener3);
        }

        if ((flags & 0x28L) != 0L) {
            this.optionView2.setOnClickListener(clickListener);
        }

        if ((flags & 0x30L) != 0L) {
            this.optionView3.setOnClickListener(clickListener2);
        }

        if ((flags & 0x24L) != 0L) {
            this.optionView4.setOnClickListener(clickListener3);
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
            // 32 is 0x20, the only bit that matches all five masks.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

}
