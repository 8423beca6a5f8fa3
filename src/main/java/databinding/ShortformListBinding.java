/*
 * Concrete binding for the short-form list item. The public constructor maps the view tree into a
 * five-slot array, and the private one takes the RecyclerView from slot 4 and the title from slot
 * 3. It binds no variables, so executeBindings only clears the dirty-flag word that invalidateAll
 * sets and hasPendingBindings reads.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit800View;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;

public final class ShortformListBinding extends AbstractShortformListBinding {

    /**
     * Maps view ids to slots 1 to 4 of the bindings array, with slot 0 left for the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.shimmerLayout, 1);
        sViewsWithIds.put(R.id.skeleton_text_id, 2);
        sViewsWithIds.put(R.id.top_title, 3);
        sViewsWithIds.put(R.id.shortform_list, 4);
    }

    /**
     * Starts at -1 so a fresh instance reads as pending, and the constructor's invalidateAll then
     * replaces it with 0x2.
     */
    public long mDirtyFlags = -1;

    public ShortformListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, BindingInflater.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    private ShortformListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (RecyclerView) bindings[4]
                , (Suit800View) bindings[3]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);

        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings resets the flags to 0.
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
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
