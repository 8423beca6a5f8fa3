/*
 * Binds four tag labels with no bound values: the constructor maps five slots, passes slots 3, 4,
 * 1 and 2 to AbstractFourTextBinding, clears the root tag, registers itself under R.id.dataBinding
 * and requests a rebind through invalidateAll; executeBindings only resets the flags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;

public final class TagBinding extends AbstractFourTextBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 makes hasPendingBindings true until invalidateAll sets the flags to 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tag_adult, 1);
        sViewsWithIds.put(R.id.tag_duration, 2);
        sViewsWithIds.put(R.id.tag_free, 3);
        sViewsWithIds.put(R.id.tag_free_partial, 4);
    }

    public TagBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the root ConstraintLayout at 0 plus indexes 1 to 4.
        this(bindingComponent, root, binding.BindingInflater.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private TagBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order here differs from id order: the superclass receives tag_free,
        // tag_free_partial, tag_adult, then tag_duration.
        super(bindingComponent, root
                , (Suit500View) bindings[3]
                , (Suit500View) bindings[4]
                , (Suit500View) bindings[1]
                , (Suit500View) bindings[2]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A single bit only. Nothing is bound, so executeBindings just clears the flags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No read is needed since no bit selects any work.
            mDirtyFlags = 0;
        }
    }
}
