package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import kr.co.raltalin.videoplayer.R;

public final class MainCoordinatorBindingImpl extends MainCoordinatorBinding {

    /**
     * Slots 5 to 15. Slots 0 to 4 are not listed, and this class never reads the map itself.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.app_bar_layout, 5);
        viewIdMap.put(R.id.collapsing_toolbar, 6);
        viewIdMap.put(R.id.toolbar, 7);
        viewIdMap.put(R.id.tabLayout, 8);
        viewIdMap.put(R.id.top, 9);
        viewIdMap.put(R.id.count, 10);
        viewIdMap.put(R.id.sort_popular_unselected, 11);
        viewIdMap.put(R.id.sort_popular_selected, 12);
        viewIdMap.put(R.id.sort_new_unselected, 13);
        viewIdMap.put(R.id.sort_new_selected, 14);
        viewIdMap.put(R.id.viewPager, 15);
    }

    // Bit flags of the bindings that still have to be executed.
    public long dirtyFlags;

    public MainCoordinatorBindingImpl(
        Object component, View root, ImageView sortButtonOne, ImageView sortButtonTwo,
        ImageView sortButtonThree, CoordinatorLayout coordinator, ImageView sortButtonFour
    ) {
        super(component, root, sortButtonOne, sortButtonTwo, sortButtonThree, coordinator, sortButtonFour);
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
            // 0x10 is contained in all four masks in executeBindings, so a full pass clears every button.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Masks per button: 0x12 for sortButtonOne, 0x14 for Two, 0x11 for Three, 0x18 for Four.
        // Bits 0x1 to 0x8 are never set in this class, so only invalidateAll triggers these.
        final boolean flag0 = (dirtyFlags & 0x11L) != 0;
        final boolean flag1 = (dirtyFlags & 0x14L) != 0;
        final boolean flag2 = (dirtyFlags & 0x18L) != 0;
        final boolean flag3 = (dirtyFlags & 0x12L) != 0;

        // Each hit sets the listener to null, removing whatever was attached to that button.
        if (flag3) {
            this.sortButtonOne.setOnClickListener(null);
        }
        if (flag1) {
            this.sortButtonTwo.setOnClickListener(null);
        }
        if (flag0) {
            this.sortButtonThree.setOnClickListener(null);
        }
        if (flag2) {
            this.sortButtonFour.setOnClickListener(null);
        }
    }
}
