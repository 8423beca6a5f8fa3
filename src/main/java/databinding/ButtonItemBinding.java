/*
 * Binds a list row made of a LinearLayout at slot 0, an icon, a name and a button, and attaches
 * the current item-selection click handler to that LinearLayout. Bits in dirtyFlags record what
 * changed: setItemSelection sets bit 1 and invalidateAll sets bit 2. executeBindings reads and
 * clears the bits under the lock, then applies the handler. The public constructor maps the
 * inflated views into an array by id and hands it to the private one, which passes slots 1 to 3 to
 * the base class.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.R;

import kr.co.raltalin.videoplayer.ViewClickDispatcher;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;

public final class ButtonItemBinding extends ItemSelectBaseBinding {
    /**
     * Maps view ids to slots in the bindings array; slot 0 has no entry and is the root layout, so
     * mapBindings is asked for 4 slots.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Starts with every bit set; the constructor's invalidateAll then overwrites it with 2.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.icon, 1);
        viewIdMap.put(kr.co.raltalin.videoplayer.R.id.name, 2);
        viewIdMap.put(kr.co.raltalin.videoplayer.R.id.button, 3);
    }

    
    public ButtonItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, BindingInflater.mapBindings(bindingComponent, root, 4, (BindingInflater.IncludedLayouts) null, viewIdMap));
    }
    private ButtonItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Suit500View) bindings[3], (ImageView) bindings[1], (Suit500View) bindings[2]);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag((Object) null);
        // This keyed tag is separate from the plain tag cleared above, and it stores this binding
        // on its root view.
        root.setTag(kr.co.raltalin.videoplayer.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener onClickListener = this.itemSelection;
        // Mask 3 covers the listener bit and the invalidate bit. Example: invalidateAll then
        // setItemSelection gives flags 3, and 3 & 3 is nonzero, so the handler (null if none was
        // set) goes on the row.
        if ((flags & 3) != 0) {
            this.rootLayout.setOnClickListener(onClickListener);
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
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setItemSelection(ViewClickDispatcher viewClickDispatcher) {
        this.itemSelection = viewClickDispatcher;
        synchronized (this) {
            // The OR runs under the same lock that executeBindings uses to read and clear, so the
            // bit is not lost between that read and the reset.
            this.dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }
}
