package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.R;

import l2.d_2;

public final class ListLoadingBindingImpl extends ListLoadingBinding2 {

    public static final d_2.c_2 includedLayouts;

    public static final SparseIntArray viewIdMap;

    static {
        // Pairs slot 1 with R.layout.item_loading and its name. Slot 1 is kept out of viewIdMap,
        // which starts at 2.
        includedLayouts = new d_2.c_2(6);
        includedLayouts.a(0, new int[] {1}, new int[] {R.layout.item_loading},
                new String[] {"item_loading"});

        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.no_item, 2);
        viewIdMap.put(R.id.no_data_img, 3);
        viewIdMap.put(R.id.no_data_text, 4);
        viewIdMap.put(R.id.list, 5);
    }

    // Bit flags of the bindings that still have to be executed.
    public long dirtyFlags;

    public ListLoadingBindingImpl(Object component, View root, ConstraintLayout rootLayout, LottieBinding loadingInclude) {
        super(component, root, rootLayout, loadingInclude);
    }

    @Override
    public final boolean V0() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked under the lock first. The included binding is asked outside the
        // lock.
        if (loadingInclude.V0()) {
            return true;
        }
        return false;
    }

    @Override
    public final void X0() {
        synchronized (this) {
            // 0x20 is the only bit this class sets. X0 also resets the included binding.
            dirtyFlags = 0x20L;
        }
        loadingInclude.X0();

        a1();
    }

    @Override
    public final void S0() {
        synchronized (this) {
            // Nothing of its own is bound, so the flags are cleared without being read and the
            // pass goes straight to the included binding.
            this.dirtyFlags = 0;
        }
        loadingInclude.T0();
    }
}
