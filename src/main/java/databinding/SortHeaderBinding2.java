/*
 * Sort header binding that holds seven click listeners and assigns them to eight mapped views when
 * a rebind runs. Every setter stores its listener, ORs a distinct bit into dirtyFlags (0x1, 0x2,
 * 0x8, 0x20, 0x40, 0x80, 0x100), then calls notifyChange and requestRebind. executeBindings takes
 * and clears the flags under the lock and tests one mask per view. invalidateAll sets 0x200, which
 * is part of every mask, so construction and full invalidation reapply all listeners and reset the
 * eighth view's listener to null.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.font.Suit700View;
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.HomeListClickListener;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;

public final class SortHeaderBinding2 extends SortMenuLayoutBinding {

    @Override
    public final void setOneClickListener(android.view.View.OnClickListener clickListener) {
        // Bit 0x1 matches only the 0x201 mask, so this listener lands on ewSortSecondText.
        this.mOneClickListener = clickListener;
        synchronized (this) {
            dirtyFlags = dirtyFlags | 0x1L;
        }
        notifyChange();
        super.requestRebind();
    }
    @Override
    public final void setTwoClickListener(android.view.View.OnClickListener clickListener) {
        // Bit 0x2 matches only mask 0x202, sending this listener to ewSortFirstText.
        this.mTwoClickListener = clickListener;
        synchronized (this) {
            dirtyFlags = dirtyFlags | 0x2L;
        }
        notifyChange();
        super.requestRebind();
    }
    @Override
    public final void setThreeClickListener(android.view.View.OnClickListener clickListener) {
        // Bit 0x8 matches only mask 0x208, sending this listener to ewSortThirdText.
        this.mThreeClickListener = clickListener;
        synchronized (this) {
            dirtyFlags = dirtyFlags | 0x8L;
        }
        notifyChange();
        super.requestRebind();
    }
    @Override
    public final void setAdapter(HomeListClickListener clickListener) {
        // The value is kept in mClickListener, which executeBindings reads as a
        // View.OnClickListener. Bit 0x20 sends it to ewSortFourthText through mask 0x220.
        this.mClickListener = clickListener;
        synchronized (this) {
            dirtyFlags = dirtyFlags | 0x20L;
        }
        notifyChange();
        super.requestRebind();
    }
    @Override
    public final void setFourClickListener(android.view.View.OnClickListener clickListener) {
        this.mFourClickListener = clickListener;
        synchronized (this) {
            dirtyFlags = dirtyFlags | 0x40L;
        }
        notifyChange();
        super.requestRebind();
    }
    @Override
    public final void setFiveClickListener(android.view.View.OnClickListener clickListener) {
        // Bit 0x80 matches only mask 0x280, sending this listener to ewSortNewView.
        this.mFiveClickListener = clickListener;
        synchronized (this) {
            dirtyFlags = dirtyFlags | 0x80L;
        }
        notifyChange();
        super.requestRebind();
    }
    @Override
    public final void setSixClickListener(android.view.View.OnClickListener clickListener) {
        // Bit 0x100 matches only mask 0x300, sending this listener to ewSortOldView.
        this.mSixClickListener = clickListener;
        synchronized (this) {
            dirtyFlags = dirtyFlags | 0x100L;
        }
        notifyChange();
        super.requestRebind();
    }

    // Bits of bindings waiting to be applied
    public long dirtyFlags = -1L;

    // View ids mapped to their index in the bindings array
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        // Ids fill slots 9 to 17, and the count 18 passed to mapBindings is one above the highest
        // slot.
        viewIdIndexes.put(kr.co.raltalin.videoplayer.R.id.header_sort, 9);
        viewIdIndexes.put(kr.co.raltalin.videoplayer.R.id.header_sort_new, 10);
        viewIdIndexes.put(kr.co.raltalin.videoplayer.R.id.header_sort_new_selected, 11);
        viewIdIndexes.put(kr.co.raltalin.videoplayer.R.id.header_sort_alphabetical, 12);
        viewIdIndexes.put(kr.co.raltalin.videoplayer.R.id.header_sort_alphabetical_selected, 13);
        viewIdIndexes.put(kr.co.raltalin.videoplayer.R.id.header_sort_old, 14);
        viewIdIndexes.put(kr.co.raltalin.videoplayer.R.id.header_sort_old_selected, 15);
        viewIdIndexes.put(kr.co.raltalin.videoplayer.R.id.header_sort_popular, 16);
        viewIdIndexes.put(kr.co.raltalin.videoplayer.R.id.header_sort_popular_selected, 17);
    }


    public SortHeaderBinding2(DataBindingComponent _bindingComponent, View _root) {
        // mapBindings runs inside the this(...) argument so its array exists before the delegating
        // call, which Java requires to come first.
        this(_bindingComponent, _root, BindingInflater.mapBindings(_bindingComponent, _root, 18, null, viewIdIndexes));
    }

    private SortHeaderBinding2(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Slots 1 to 4 and the header_sort LinearLayout at slot 9 come first. The rest are grouped
        // per sort option: a FrameLayout, its selected Suit700View, then a Suit500View, giving
        // alphabetical (12, 13, 6), new (10, 11, 5), old (14, 15, 7) and popular (16, 17, 8).
        super(_bindingComponent, _root, (Suit700View) bindings[1], (Suit700View) bindings[2],
                (Suit700View) bindings[3], (Suit700View) bindings[4], (LinearLayout) bindings[9],
                (FrameLayout) bindings[12], (Suit700View) bindings[13], (Suit500View) bindings[6],
                (FrameLayout) bindings[10], (Suit700View) bindings[11], (Suit500View) bindings[5],
                (FrameLayout) bindings[14], (Suit700View) bindings[15], (Suit500View) bindings[7],
                (FrameLayout) bindings[16], (Suit700View) bindings[17], (Suit500View) bindings[8]);
        // Clears the tags of the same eight views that executeBindings gives listeners, and then
        // of the LinearLayout at slot 0.
        this.ewSortNewView.setTag(null);
        this.ewSortOldView.setTag(null);
        this.ewSortPopularView.setTag(null);
        this.ewSortAlphabeticalView.setTag(null);
        this.ewSortFirstText.setTag(null);
        this.ewSortSecondText.setTag(null);
        this.ewSortThirdText.setTag(null);
        this.ewSortFourthText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        _root.setTag(kr.co.raltalin.videoplayer.R.id.dataBinding, this);
        // Runs after the field initializer has set dirtyFlags to -1, replacing it with 0x200.
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step keeps a setter call that arrives
            // mid-pass from being lost. Its bit waits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener sortNewListenerObj = this.mOneClickListener;
        android.view.View.OnClickListener sortDefaultListenerObj = this.mTwoClickListener;
        android.view.View.OnClickListener sortPopularSelectedListenerObj = this.mThreeClickListener;
        // mClickListener holds the value stored by setAdapter.
        android.view.View.OnClickListener sortAlphabeticalListenerObj = this.mClickListener;
        android.view.View.OnClickListener sortOldListenerObj = this.mFourClickListener;
        android.view.View.OnClickListener sortPopularListenerObj = this.mFiveClickListener;
        android.view.View.OnClickListener sortOldSelectedListenerObj = this.mSixClickListener;

        // Each mask is one setter bit plus 0x200. For example, setFourClickListener raises 0x40;
        // 0x40 & 0x240 is nonzero and every other mask misses it, so only ewSortAlphabeticalView is
        // rebound. Each listener reaches the view that MyVodFragment gives its part: five "new",
        // four "alphabetical", six "old", two edit, one edit cancel, three select all, the adapter
        // unselect all.
        if ((dirtyFlags & 0x201L) != 0) {
            this.ewSortSecondText.setOnClickListener(sortNewListenerObj);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            this.ewSortAlphabeticalView.setOnClickListener(sortOldListenerObj);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            this.ewSortNewView.setOnClickListener(sortPopularListenerObj);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            this.ewSortFourthText.setOnClickListener(sortAlphabeticalListenerObj);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            this.ewSortFirstText.setOnClickListener(sortDefaultListenerObj);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            this.ewSortOldView.setOnClickListener(sortOldSelectedListenerObj);
        }
        if ((dirtyFlags & 0x208L) != 0) {
            this.ewSortThirdText.setOnClickListener(sortPopularSelectedListenerObj);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            // No setter raises 0x4, so within this class this view's listener is reset to null
            // when invalidateAll's 0x200 is set, including at construction.
            this.ewSortPopularView.setOnClickListener(null);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing drops pending setter bits. 0x200 alone still matches
                // every mask, so every view is reassigned.
                dirtyFlags = 0x200L;
        }
        super.requestRebind();
    }

}
