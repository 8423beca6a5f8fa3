/*
 * Tracks one dirty bit of its own and forwards pending checks, invalidation and binding passes to
 * the included loading binding, so the pair behaves as one unit.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.R;

import binding.BindingInflater;

public final class ListLoadingBindingImpl extends ListLoadingBinding2 {

    public static final BindingInflater.IncludedLayouts includedLayouts;

    public static final SparseIntArray viewIdMap;

    static {
        // The item_loading include takes slot 1 under slot 0 and the four mapped ids take slots 2
        // to 5, so six slots in all.
        includedLayouts = new BindingInflater.IncludedLayouts(6);
        includedLayouts.setIncludes(0, new String[] {"item_loading"}, new int[] {1},
                new int[] {R.layout.item_loading});

        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.no_item, 2);
        viewIdMap.put(R.id.no_data_img, 3);
        viewIdMap.put(R.id.no_data_text, 4);
        viewIdMap.put(R.id.list, 5);
    }

    // Bit flags of the bindings that still have to be executed.
    public long dirtyFlags;

    /**
     * Takes views that are already resolved. dirtyFlags starts at 0 and nothing here calls
     * invalidateAll, so until someone does, only the included binding can make hasPendingBindings
     * true.
     */
    public ListLoadingBindingImpl(Object component, View root, ConstraintLayout rootLayout, LottieBinding loadingInclude) {
        super(component, root, rootLayout, loadingInclude);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (loadingInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x20 is the only bit this class sets. invalidateAll also resets the included binding.
            dirtyFlags = 0x20L;
        }
        loadingInclude.invalidateAll();

        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // This binding's own flags are cleared before the included binding is handed to
        // executeBindingsOn.
        executeBindingsOn(loadingInclude);
    }
}
