/*
 * Binds a list screen with a no-data state: a content layout, a nested sort-header binding, a
 * RecyclerView and a no-data text. The constructor receives these views directly. invalidateAll
 * and executeBindings forward to the nested adapterHolder binding. This class binds no values
 * itself, so its dirty flags only signal that a pass is pending.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.BindingInflater;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;

public final class NoDataListBinding extends ListBinding2  {

    public static final BindingInflater.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Six slots. The item_list_media_header_new include is registered under index 1 at slot 2,
        // and the no-data image, no-data text and list ids take slots 3, 4 and 5.
        sIncludes = new BindingInflater.IncludedLayouts(6);
        sIncludes.setIncludes(1,
            new String[] {"item_list_media_header_new"},
            new int[] {2},
            new int[] {R.layout.item_list_media_header_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_data_img, 3);
        sViewsWithIds.put(R.id.no_data_text, 4);
        sViewsWithIds.put(R.id.list, 5);
    }

    /**
     * Unlike the other concrete bindings here, this constructor neither maps bindings nor calls
     * invalidateAll. mDirtyFlags starts at 0, so nothing is pending here until invalidateAll runs.
     */
    public NoDataListBinding(Object bindingComponent, View root, ConstraintLayout contentLayout,
            SortHeaderBaseBinding headerBinding, RecyclerView list, Suit500View noDataText,
            ConstraintLayout rootLayout) {
        super(bindingComponent, root, contentLayout, headerBinding, list, noDataText, rootLayout);
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 marks a full rebind; the nested binding is invalidated separately right
                // after.
                mDirtyFlags = 0x20L;
        }
        adapterHolder.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the nested binding counts as pending here, so callers waiting on this
        // binding also wait for it.
        if (adapterHolder.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(adapterHolder);
    }
    // bit flags of the bindings still waiting to be executed
    public long mDirtyFlags;
}
