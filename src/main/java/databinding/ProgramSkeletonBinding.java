/*
 * Binds a program card layout whose bound behavior is one click listener on rootLayout. The
 * constructor maps twenty slots, hands seven of them to AbstractSubtitleBinding, clears the tags
 * on rootLayout and slot 0, registers itself on the root view and calls invalidateAll.
 * setClickListener stores the listener and marks bit 0. executeBindings takes and clears the flags
 * under the lock and applies the stored listener to rootLayout when bit 0 or bit 1 is set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit400View;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;

public final class ProgramSkeletonBinding extends AbstractSubtitleBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, so hasPendingBindings is true until invalidateAll replaces it with 0x2.
     */
    public long mDirtyFlags = -1L;

    static {
        // Indexes start at 2 because slots 0 and 1 are filled without an id entry: slot 0 is the
        // outer ConstraintLayout and slot 1 the ConstraintLayout passed to the superclass.
        sViewsWithIds.put(R.id.shimmerLayout, 2);
        sViewsWithIds.put(R.id.skeleton_program, 3);
        sViewsWithIds.put(R.id.skeleton_bottom_title, 4);
        sViewsWithIds.put(R.id.skeleton_bottom_title_2, 5);
        sViewsWithIds.put(R.id.skeleton_bottom_program_name, 6);
        sViewsWithIds.put(R.id.skeleton_bottom_program_name_2, 7);
        sViewsWithIds.put(R.id.skeleton_bottom_program_name_3, 8);
        sViewsWithIds.put(R.id.skeleton_bottom_program_date, 9);
        sViewsWithIds.put(R.id.skeleton_bottom_program_view_count_1, 10);
        sViewsWithIds.put(R.id.skeleton_bottom_program_view_count_2, 11);
        sViewsWithIds.put(R.id.img_program, 12);
        sViewsWithIds.put(R.id.text_playtime, 13);
        sViewsWithIds.put(R.id.bottom_title, 14);
        sViewsWithIds.put(R.id.bottom_program_name, 15);
        sViewsWithIds.put(R.id.bottom_program_broadcast, 16);
        sViewsWithIds.put(R.id.bottom_date, 17);
        sViewsWithIds.put(R.id.bottom_view_count_img, 18);
        sViewsWithIds.put(R.id.bottom_view_count, 19);
    }

    public ProgramSkeletonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twenty slots cover indexes 0 to 19, matching the highest index registered above.
        this(bindingComponent, root, binding.BindingInflater.mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    private ProgramSkeletonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slots 17, 15, 14, 19, 1, 12 and 13 reach the superclass, in the order its
        // constructor takes them; the other registered slots are mapped but not kept here.
        super(bindingComponent, root
                , (Suit400View) bindings[17]
                , (Suit400View) bindings[15]
                , (Suit500View) bindings[14]
                , (Suit400View) bindings[19]
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[12]
                , (Suit400View) bindings[13]
        );
        this.rootLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Called after the tags are cleared and the binding is registered on root; its 0x2 makes
        // the first executeBindings apply mClickListener to rootLayout.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the full rebind request. executeBindings's 0x3 mask covers it together with the
                // listener bit 0.
                mDirtyFlags = 0x2L;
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
    public final void setClickListener(View.OnClickListener clickListener) {
        // The field is written before the locked flag update, so an executeBindings that sees bit 0 also reads
        // the new listener.
        this.mClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        // bit 0: click listener changed, bit 1: full rebind requested
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: a later setClickListener gives flags 0x1, and 0x1 & 0x3 = 0x1, so
            // rootLayout gets the new listener.
            this.rootLayout.setOnClickListener(clickListener);
        }
    }
}
