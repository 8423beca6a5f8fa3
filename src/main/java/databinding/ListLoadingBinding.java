/*
 * Concrete list-loading binding that owns a nested loading binding and forwards each step of the
 * binding cycle to it. invalidateAll marks both itself and the nested binding, hasPendingBindings
 * is true if either has work, and executeBindings clears its own flags before running the nested
 * binding. Unlike the mapBindings-based siblings, it receives its views ready-made through the
 * constructor, and mDirtyFlags starts at 0.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.R;

import binding.BindingInflater;

public final class ListLoadingBinding extends AbstractListLoadingBinding {

    public static final BindingInflater.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Describes one include in a table of 6 slots: at index 0 the root includes item_loading
        // at slot 1, while slots 2 to 5 are the named views in sViewsWithIds.
        sIncludes = new BindingInflater.IncludedLayouts(6);
        sIncludes.setIncludes(0,
                new String[]{"item_loading"},
                new int[]{1},
                new int[]{R.layout.item_loading});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_item, 2);
        sViewsWithIds.put(R.id.no_data_img, 3);
        sViewsWithIds.put(R.id.no_data_text, 4);
        sViewsWithIds.put(R.id.list, 5);
    }

    public long mDirtyFlags;

    public ListLoadingBinding(Object bindingComponent, View view
            , ConstraintLayout rootLayout
            , LottieBinding loadingBinding
    ) {
        super(bindingComponent, view, rootLayout, loadingBinding);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 (32). Any nonzero value makes hasPendingBindings true.
                mDirtyFlags = 32L;
        }
    // Resets the nested loading binding too, so hasPendingBindings also reports its pending state.
    loadingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked only after the binding's own flags, so pending work in the nested binding alone
        // is enough to return true.
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    executeBindingsOn(loadingBinding);
    }
}
