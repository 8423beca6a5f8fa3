/*
 * Binds a ticket participation item that holds a ViewPager2 and a CircleIndicator. The public
 * constructor resolves a three-slot view array through viewIdMap and hands slots 1 and 2 to the
 * base class. No expressions are bound, so the flags only record whether a rebind is pending.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ticket.CircleIndicator;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

public final class ItemTicketEntryParticipationBinding extends BaseViewPagerBinding {
    /**
     * Puts ticket_participation in slot 1 and ticket_applications_indicator in slot 2. Slot 0 is
     * the LinearLayout whose tag is cleared in the constructor.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.ticket_participation, 1);
        viewIdMap.put(R.id.ticket_applications_indicator, 2);
    }

    public long dirtyFlags;

    public ItemTicketEntryParticipationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, BindingInflater.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private ItemTicketEntryParticipationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (ViewPager2) bindings[1], bindingComponent, (CircleIndicator) bindings[2]);
        // The -1 is replaced at once by invalidateAll, which sets bit 1 and requests the first
        // pass.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Nothing is bound here; the pass just clears the flags.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Inflates item_ticket_entry_participation with the default binding component and lets
     * inflateInternal build the binding and return it.
     */
    public static ItemTicketEntryParticipationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_ticket_entry_participation, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
