/*
 * Builds a seven-slot bindings array from root and passes slots 1 and 6 to SortButtonsBinding.
 * setItem stores the item as the click listener and sets bit 0x1; executeBindings applies it to
 * popularButton.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.R;

import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.font.Suit800View;

/**
 * Binds one click listener to the popularButton view. Bit 0x1 marks the item and 0x2 marks a full pass.
 */
public final class PointItemBinding extends SortButtonsBinding  {

    /**
     * image, content and icon use Glide's R class, imported here as R, while label_point and point
     * use the app's; together they fill slots 2 to 6.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.image, 2);
        viewIds.put(R.id.content, 3);
        viewIds.put(R.id.icon, 4);
        viewIds.put(kr.co.raltalin.videoplayer.R.id.label_point, 5);
        viewIds.put(kr.co.raltalin.videoplayer.R.id.point, 6);
    }
    
    /**
     * All bits set until the constructor's invalidateAll replaces the value.
     */
    public long dirtyFlags = -1L;

    public PointItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, binding.BindingInflater.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private PointItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 is the one viewIds gives to point; slot 1 is not in viewIds.
        super(bindingComponent, root, (Suit500View) bindings[1], (Suit800View) bindings[6]);
        this.popularButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(kr.co.raltalin.videoplayer.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 passes the 0x3 test in executeBindings, so the item listener is applied on the first
                // pass.
                dirtyFlags = 0x2L;
        }
        requestRebind();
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
    public final void setItem(kr.co.raltalin.videoplayer.DispatchClickListener Item) {
        // The DispatchClickListener goes into the inherited clickListener field, which
        // executeBindings reads as a View.OnClickListener.
        this.clickListener = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Zeroing under the lock means a setItem call during this pass sets its bit again for
            // the next pass.
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener item = clickListener;


        if ((dirtyFlags & 0x3L) != 0) {
            this.popularButton.setOnClickListener(item);
        }
    }
}
