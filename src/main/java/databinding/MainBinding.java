/*
 * Clears the click listeners on the main screen's five image buttons, driven by a dirty-bit mask.
 * executeBindings takes and resets the mask under the lock, then sets a null click listener on
 * each button whose mask matches. invalidateAll writes 0x40, and every mask contains 0x40, so a
 * full invalidation clears all five; no method in this class sets the lower bits.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import kr.co.raltalin.videoplayer.R;

/**
 * Binding for the tabbed main screen; its buttons get their click listeners cleared.
 */
public final class MainBinding extends AbstractMainBinding2 {
    public static final SparseIntArray ID_VIEW_MAP;

    static {
        ID_VIEW_MAP = new SparseIntArray();
        ID_VIEW_MAP.put(R.id.app_bar_layout, 6);
        ID_VIEW_MAP.put(R.id.collapsing_toolbar, 7);
        ID_VIEW_MAP.put(R.id.toolbar, 8);
        ID_VIEW_MAP.put(R.id.logo_playon, 9);
        ID_VIEW_MAP.put(R.id.button_chromecast, 10);
        ID_VIEW_MAP.put(R.id.v_chromecast, 11);
        ID_VIEW_MAP.put(R.id.tabLayout, 12);
        ID_VIEW_MAP.put(R.id.viewPager, 13);
        ID_VIEW_MAP.put(R.id.toast, 14);
        ID_VIEW_MAP.put(R.id.error_container, 15);
    }

    /**
     * Starts at 0, so hasPendingBindings is false until invalidateAll, or code writing this public
     * field, sets a bit.
     */
    public long dirtyFlags;

    public MainBinding(Object component,
                       View view,
                       ImageView menuButton,
                       ImageView searchButton,
                       ImageView backButton,
                       CoordinatorLayout coordinatorLayout,
                       ImageView chromecastButton,
                       ImageView toastIcon) {

        super(component,
                view,
                menuButton,
                searchButton,
                backButton,
                coordinatorLayout,
                chromecastButton,
                toastIcon);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;

        // Swapping under the lock keeps any bits set during the pass for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Masks: back 0x41, search 0x42, menu 0x44, chromecast 0x50, toastIcon 0x60. Example: with
        // 0x40 each one is nonzero, so all five listeners are cleared; with 0x10 alone, only
        // chromecastButton is.
        long flag1 = 0x41L & dirtyFlags;
        long flag2 = 0x42L & dirtyFlags;
        long flag3 = (0x50L & dirtyFlags) != 0 ? 1L : 0;
        long flag4 = (0x60L & dirtyFlags) != 0 ? 1L : 0;
        long flag5 = (0x44L & dirtyFlags) != 0 ? 1L : 0;

        if (flag5 != 0) {
            this.menuButton.setOnClickListener(null);
        }

        if (flag2 != 0) {
            this.searchButton.setOnClickListener(null);
        }

        if (flag1 != 0) {
            this.backButton.setOnClickListener(null);
        }

        if (flag3 != 0) {
            this.chromecastButton.setOnClickListener(null);
        }

        if (flag4 != 0) {
            this.toastIcon.setOnClickListener(null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
        }

        requestRebind();
    }
}
