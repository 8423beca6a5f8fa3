/*
 * Binds the sort header row: it maps the inflated views into a 16-slot array, hands twelve of them
 * to SortHeaderBaseBinding, and on each rebind attaches the stored sort listeners to the header's
 * views. Each of the three setters stores its listener and ORs its own bit into dirtyFlags:
 * alphabetical sets 4, new sets 8 and old sets 16. invalidateAll sets 32, and executeBindings
 * takes and clears the bits under the lock. Every mask tested in executeBindings includes 32, so a
 * full invalidate reapplies all the views, while a single setter touches only the views tied to
 * its bit.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.font.Suit700View;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;

public final class SortHeaderViewBinding extends SortHeaderBaseBinding {
    /**
     * Slots 1 to 6 have no id entry here; the constructor casts them to containers and labels
     * passed to the base class.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * All bits are set at first; the constructor's invalidateAll replaces that with 32.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.header_episode, 7);
        viewIdMap.put(R.id.header_sort_new_selected, 8);
        viewIdMap.put(R.id.header_sort_alphabetical, 9);
        viewIdMap.put(R.id.header_sort_alphabetical_selected, 10);
        viewIdMap.put(R.id.header_sort_old, 11);
        viewIdMap.put(R.id.header_sort_old_selected, 12);
        viewIdMap.put(R.id.header_sort_popular, 13);
        viewIdMap.put(R.id.header_sort_popular_selected, 14);
        viewIdMap.put(R.id.header_auto_play_switch, 15);
    }

    
    public SortHeaderViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, BindingInflater.mapBindings(bindingComponent, root, 16, (BindingInflater.IncludedLayouts) null, viewIdMap));
    }
    private SortHeaderViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments must follow the base constructor's order; for example, slot 6 becomes
        // headerLayout and slot 14 becomes sortOldSelectedLabel.
        super(bindingComponent, root, (LinearLayout) bindings[6], (Suit700View) bindings[7], (Suit500View) bindings[3], (FrameLayout) bindings[1], (Suit700View) bindings[8], (Suit500View) bindings[2], (FrameLayout) bindings[11], (Suit700View) bindings[12], (Suit500View) bindings[4], (FrameLayout) bindings[13], (Suit700View) bindings[14], (Suit500View) bindings[5]);
        // Views mapped by id but not bound here
        ImageView autoPlaySwitch = (ImageView) bindings[15];
        FrameLayout alphabeticalSortFrame = (FrameLayout) bindings[9];
        Suit700View alphabeticalSortSelected = (Suit700View) bindings[10];
        // This clears the plain tags on the six views from slots 1 to 6 and on the root; the keyed
        // dataBinding tag set next is separate from these.
        this.headerLayout.setTag((Object) null);
        this.sortAlphabeticalLabel.setTag((Object) null);
        this.sortAlphabeticalContainer.setTag((Object) null);
        this.sortNewLabel.setTag((Object) null);
        this.sortOldLabel.setTag((Object) null);
        this.sortPopularLabel.setTag((Object) null);
        ((LinearLayout) bindings[0]).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener alphabeticalListener = this.sortAlphabeticalClickListener;
        View.OnClickListener newListener = this.sortNewClickListener;
        View.OnClickListener oldListener = this.sortOldClickListener;
        // Each mask pairs one bit with the invalidate bit 32. Example: setOnSortOldClickListener
        // alone leaves flags 16, so only oldFlags (16 & 0x30 = 16) is nonzero and only
        // sortOldLabel is updated.
        long labelFlags = flags & 0x22L;
        long alphabeticalFlags = flags & 0x24L;
        long newFlags = flags & 0x28L;
        long oldFlags = flags & 0x30L;
        // None of the setters here sets bit 1 or 2, so these null listeners are applied when bit
        // 32 is set.
        if ((flags & 0x21L) != 0) {
            this.headerLayout.setOnClickListener((View.OnClickListener) null);
        }
        if (labelFlags != 0) {
            this.sortAlphabeticalLabel.setOnClickListener((View.OnClickListener) null);
        }
        if (newFlags != 0) {
            this.sortAlphabeticalContainer.setOnClickListener(newListener);
            this.sortNewLabel.setOnClickListener(newListener);
        }
        if (oldFlags != 0) {
            this.sortOldLabel.setOnClickListener(oldListener);
        }
        if (alphabeticalFlags != 0) {
            this.sortPopularLabel.setOnClickListener(alphabeticalListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 32 sits above all the setter bits, so each mask can test it together with one of
            // them.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final void setOnSortNewClickListener(View.OnClickListener onClickListener) {
        this.sortNewClickListener = onClickListener;
        synchronized (this) {
            // Bit 8 is what newFlags (mask 0x28) tests on the next rebind.
            this.dirtyFlags |= 8;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setOnSortOldClickListener(View.OnClickListener onClickListener) {
        this.sortOldClickListener = onClickListener;
        synchronized (this) {
            // Bit 16 is what oldFlags (mask 0x30) tests on the next rebind.
            this.dirtyFlags |= 16;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setOnSortAlphabeticalClickListener(View.OnClickListener onClickListener) {
        this.sortAlphabeticalClickListener = onClickListener;
        synchronized (this) {
            // Bit 4 is what alphabeticalFlags (mask 0x24) tests on the next rebind.
            this.dirtyFlags |= 4;
        }
        notifyChange();
        requestRebind();
    }
}
