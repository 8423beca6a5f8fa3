/*
 * Binds a sort header in which each of five clickable views gets its own listener. The public
 * constructor resolves a seventeen-slot view array through viewIdMap, passes sixteen of the slots
 * to the base class in a fixed order, clears tags on the bound views and the root, and triggers a
 * first pass. Each of the five setters stores one handler in a field and a bit of its own.
 * executeBindings copies and clears the bits under the lock and reattaches only the listeners
 * whose bit, or the full-refresh bit 32, is set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.font.Suit700View;

public final class SortHeaderBinding extends BaseTicketBinding {
    /**
     * Maps ids to slots 6 through 16; slots 0 to 5 are not listed here.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.header_episode, 6);
        viewIdMap.put(R.id.header_sort_new, 7);
        viewIdMap.put(R.id.header_sort_new_selected, 8);
        viewIdMap.put(R.id.header_sort_alphabetical, 9);
        viewIdMap.put(R.id.header_sort_alphabetical_selected, 10);
        viewIdMap.put(R.id.header_sort_old, 11);
        viewIdMap.put(R.id.header_sort_old_selected, 12);
        viewIdMap.put(R.id.header_sort_popular, 13);
        viewIdMap.put(R.id.header_sort_popular_selected, 14);
        viewIdMap.put(R.id.header_auto_play_title, 15);
        viewIdMap.put(R.id.header_auto_play_switch, 16);
    }

    public long dirtyFlags;

    public SortHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, BindingInflater.mapBindings(bindingComponent, root, 17, null, viewIdMap));
    }

    /**
     * The argument order does not follow slot order: slot 5 comes first and slot 16 second. Any
     * change to a slot has to be matched in both the id map and this list.
     */
    private SortHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (LinearLayout) bindings[5], (ImageView) bindings[16],
                (Suit500View) bindings[15], (Suit700View) bindings[6],
                (FrameLayout) bindings[9], (Suit700View) bindings[14],
                (Suit500View) bindings[4], (FrameLayout) bindings[13],
                (Suit700View) bindings[10], (Suit500View) bindings[2],
                (FrameLayout) bindings[7], (Suit700View) bindings[8],
                (Suit500View) bindings[1], (FrameLayout) bindings[11],
                (Suit700View) bindings[12], (Suit500View) bindings[3]);
        // The -1 is overwritten by invalidateAll at the end of the constructor, which sets only
        // bit 32.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.secondSubtitleText.setTag(null);
        this.thirdSubtitleText.setTag(null);
        this.fourthSubtitleText.setTag(null);
        this.firstSubtitleText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Routing from setter to view: setClickHandler stores into fifthClickHandler with bit 1,
        // which goes to rootLayout. setSecondClickHandler uses fourthClickHandler with bit 2, for
        // secondSubtitleText. setFifthClickHandler uses thirdClickHandler with bit 4, for
        // firstSubtitleText. setThirdClickHandler uses clickHandler with bit 8, for
        // thirdSubtitleText. setFourthClickHandler uses secondClickHandler with bit 16, for
        // fourthSubtitleText.
        View.OnClickListener fifthClickHandler = this.fifthClickHandler;
        View.OnClickListener fourthClickHandler = this.fourthClickHandler;
        View.OnClickListener thirdClickHandler = this.thirdClickHandler;
        View.OnClickListener clickHandler = this.clickHandler;
        View.OnClickListener secondClickHandler = this.secondClickHandler;

        // Each mask is one setter bit plus 32. For example, setFourthClickHandler leaves the flags
        // at 16, which matches only 0x30, so only fourthSubtitleText is rebound.
        if ((dirtyFlags & 0x21) != 0) {
            this.rootLayout.setOnClickListener(fifthClickHandler);
        }
        if ((dirtyFlags & 0x22) != 0) {
            this.secondSubtitleText.setOnClickListener(fourthClickHandler);
        }
        if ((dirtyFlags & 0x28) != 0) {
            this.thirdSubtitleText.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x30) != 0) {
            this.fourthSubtitleText.setOnClickListener(secondClickHandler);
        }
        if ((dirtyFlags & 0x24) != 0) {
            this.firstSubtitleText.setOnClickListener(thirdClickHandler);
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

    /**
     * Replaces any partial bits with 32, which every mask includes, so all five listeners are
     * reattached on the next pass.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    /**
     * Notification comes before the rebind request, the same order every setter here uses.
     */
    @Override
    public final void setClickHandler(View.OnClickListener clickHandler) {
        this.fifthClickHandler = clickHandler;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setSecondClickHandler(View.OnClickListener clickHandler) {
        this.fourthClickHandler = clickHandler;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setThirdClickHandler(View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setFourthClickHandler(View.OnClickListener clickHandler) {
        this.secondClickHandler = clickHandler;
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setFifthClickHandler(View.OnClickListener clickHandler) {
        this.thirdClickHandler = clickHandler;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyChange();
        requestRebind();
    }
}
