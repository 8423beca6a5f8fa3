/*
 * Binding for a program card whose ewRootLayout view receives one click listener. The public
 * constructor asks mapBindings for twelve slots and passes the text, layout and image slots to
 * CardItemBinding. setClickListener raises bit 0x1, and executeBindings reapplies the listener
 * whenever bit 0x1 or the invalidateAll bit 0x2 is set. The shimmer and skeleton ids are mapped
 * but never bound.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;

public final class ProgramCardBinding extends CardItemBinding {

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            dirtyFlags = dirtyFlags | 0x1L;
        }
        notifyChange();
        super.requestRebind();
    }

    // Bits of bindings waiting to be applied
    public long dirtyFlags = -1L;

    // View ids mapped to their index in the bindings array
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        // The count of 12 passed to mapBindings is one more than the highest slot here, 11.
        viewIdIndexes.put(R.id.shimmerLayout, 2);
        viewIdIndexes.put(R.id.skeleton_program, 3);
        viewIdIndexes.put(R.id.skeleton_bottom_title, 4);
        viewIdIndexes.put(R.id.skeleton_bottom_title_2, 5);
        viewIdIndexes.put(R.id.skeleton_bottom_program_name, 6);
        viewIdIndexes.put(R.id.skeleton_bottom_program_date, 7);
        viewIdIndexes.put(R.id.img_program, 8);
        viewIdIndexes.put(R.id.bottom_title, 9);
        viewIdIndexes.put(R.id.bottom_program_name, 10);
        viewIdIndexes.put(R.id.bottom_date, 11);
    }


    public ProgramCardBinding(DataBindingComponent _bindingComponent, View _root) {
        // mapBindings runs inside the this(...) argument so the array exists before the delegating
        // call, which Java requires to come first.
        this(_bindingComponent, _root, BindingInflater.mapBindings(_bindingComponent, _root, 12, null, viewIdIndexes));
    }

    private ProgramCardBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Passes bottom_date, bottom_program_name and bottom_title (slots 11, 10, 9) in that
        // order, then the layout at slot 1 and the img_program image at slot 8.
        super(_bindingComponent, _root, (Suit500View) bindings[11], (Suit500View) bindings[10],
                (Suit500View) bindings[9], (ConstraintLayout) bindings[1],
                (ImageView) bindings[8]);
        this.ewRootLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under the dataBinding key before the first
        // invalidate.
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListenerObj = this.mClickListener;

        // Example: setClickListener leaves 0x1, and 0x1 & 0x3 is 1, so the listener is set.
        // invalidateAll's 0x2 also matches, so the listener is applied after construction too.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ewRootLayout.setOnClickListener(clickListenerObj);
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
                // Replaces the -1 from the field initializer, which runs before the constructor
                // body calls this.
                dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

}
