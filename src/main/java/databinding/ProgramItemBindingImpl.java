/*
 * Concrete ProgramItemBinding that asks mapBindings for ten slots, registers itself on the root
 * view, and sets the container's click listener when that listener or the whole binding is dirty.
 * Bit 0x1 marks the listener and 0x2 marks everything, and executeBindings consumes both under the
 * object's lock.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit400View;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;

public final class ProgramItemBindingImpl extends ProgramItemBinding {

    public static final android.util.SparseIntArray sViewIdToIndex = new android.util.SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewIdToIndex.put(R.id.shimmerLayout, 2);
        sViewIdToIndex.put(R.id.skeleton_program, 3);
        sViewIdToIndex.put(R.id.skeleton_text, 4);
        sViewIdToIndex.put(R.id.skeleton_text_2, 5);
        sViewIdToIndex.put(R.id.img_program, 6);
        sViewIdToIndex.put(R.id.seekbar_seekposition, 7);
        sViewIdToIndex.put(R.id.text_episode, 8);
        sViewIdToIndex.put(R.id.text_title, 9);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public ProgramItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array is built inside this(...) because a Java constructor must call this or super
        // first. Slot 0 is the root, and slot 1, the container, has no entry in sViewIdToIndex.
        this(bindingComponent, root, BindingInflater.mapBindings(bindingComponent, root, 10, null, sViewIdToIndex));
    }

    private ProgramItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[1], (ImageView) bindings[6], (ProgressBar) bindings[7], (Suit400View) bindings[8], (Suit500View) bindings[9]);
        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) bindings[2];
        View skeletonProgram = (View) bindings[3];
        View skeletonText = (View) bindings[4];
        View skeletonText2 = (View) bindings[5];
        this.container.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The keyed tag lets code that holds only the root view get this binding back with
        // getTag(R.id.dataBinding).
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setClickListener call that
            // arrives during a pass sets a bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener ClickListener = mClickListener;

        // Example: after construction the flags are 0x2, and 0x2 & 0x3 is nonzero, so the
        // container gets mClickListener even while it is still null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.container.setOnClickListener(ClickListener);
        }
    }

    @Override
    public final void setClickListener(android.view.View.OnClickListener ClickListener) {
        // The field is written before the bit is set, so a pass that sees 0x1 through the lock
        // also sees this listener.
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
