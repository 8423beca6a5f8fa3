/*
 * Resolves the ranking item's views into slots and keeps the container's click listener in step
 * with the clickListener field. setClickListener raises bit 0x1 and invalidateAll sets 0x2, both
 * under the instance lock. executeBindings copies and clears the flags, then applies the listener.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit800View;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;

public final class ProgramItemBindingImpl2 extends ProgramItemBinding2 {

    public static final SparseIntArray viewIdMap;

    static {
        // Slot 0 is the root and slot 1 is the container, which is not in this map; ids fill slots
        // 2 to 6, so mapBindings is asked for 7.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.shimmerLayout, 2);
        viewIdMap.put(R.id.skeleton_number, 3);
        viewIdMap.put(R.id.skeleton_program, 4);
        viewIdMap.put(R.id.top_number, 5);
        viewIdMap.put(R.id.img_program, 6);
    }

    // Bit flags of the bindings that still have to be executed.
    public long dirtyFlags = -1L;

    public ProgramItemBindingImpl2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, BindingInflater.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private ProgramItemBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] results) {
        super(
            bindingComponent, root, (ConstraintLayout) results[1], (ImageView) results[6],
            (Suit800View) results[5]
        );
        // Views without bindings, cast only to check the layout.
        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) results[2];
        TextView skeletonNumber = (TextView) results[3];
        ImageView skeletonProgram = (ImageView) results[4];
        this.container.setTag(null);
        ((ConstraintLayout) results[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);

        // Replaces the initial -1 with 0x2, so the first pass sets the container's listener to the
        // field's value, which is still null at this point.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear in one locked step, so a flag raised during the rest of executeBindings is kept
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final View.OnClickListener clickListener = this.clickListener;

        // 0x3 covers both bits. After setClickListener alone the copy is 0x1, and 0x1 & 0x3 is
        // nonzero; after invalidateAll it is 0x2. Either way the listener is reattached.
        if ((dirtyFlags & 0x3L) != 0) {

            this.container.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        // The field is stored before the bit is raised, so any pass that picks up 0x1 reads the
        // new listener.
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }

        notifyChange();
        requestRebind();
    }
}
