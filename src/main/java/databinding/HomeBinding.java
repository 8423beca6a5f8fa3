/*
 * Applies the home screen's click listeners to their views, using a bit mask that records what has
 * changed. Each listener setter stores its listener in the inherited field, ORs its own bit into
 * dirtyFlags under the lock, then calls notifyChange and requestRebind. executeBindings takes and
 * clears the mask, then re-applies only the listeners whose bits are set. invalidateAll sets 0x40,
 * which every mask in executeBindings includes, so it forces all of them.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import kr.co.raltalin.videoplayer.R;

/**
 * Binding for the home screen; each listener setter marks its own dirty bit.
 */
public final class HomeBinding extends AbstractHomeBinding {
    public static final SparseIntArray ID_VIEW_MAP;

    static {
        ID_VIEW_MAP = new SparseIntArray();
        ID_VIEW_MAP.put(R.id.app_bar_layout, 5);
        ID_VIEW_MAP.put(R.id.collapsing_toolbar, 6);
        ID_VIEW_MAP.put(R.id.toolbar, 7);
        ID_VIEW_MAP.put(R.id.logo_playon, 8);
        ID_VIEW_MAP.put(R.id.button_chromecast, 9);
        ID_VIEW_MAP.put(R.id.v_chromecast, 10);
        ID_VIEW_MAP.put(R.id.swipeRefreshLayout, 11);
        ID_VIEW_MAP.put(R.id.homeList, 12);
        ID_VIEW_MAP.put(R.id.error_container, 13);
    }

    /**
     * Starts at 0, so hasPendingBindings is false until a setter or invalidateAll sets a bit.
     * Bits: 0x01 back, 0x04 search, 0x08 logo, 0x20 chromecast, 0x40 everything.
     */
    public long dirtyFlags;

    public HomeBinding(Object component,
                       View view,
                       AppBarLayout appBar,
                       ImageView logoView,
                       ConstraintLayout contentLayout,
                       ImageView searchButton,
                       ImageView backButton,
                       CoordinatorLayout coordinatorLayout,
                       FrameLayout frameContainer,
                       RecyclerView homeList,
                       ImageView chromecastButton,
                       ImageView menuButton,
                       SwipeRefreshLayout swipeRefreshLayout,
                       MediaRouteButton mediaRouteButton) {

        super(component,
                view,
                appBar,
                logoView,
                contentLayout,
                searchButton,
                backButton,
                coordinatorLayout,
                frameContainer,
                homeList,
                chromecastButton,
                menuButton,
                swipeRefreshLayout,
                mediaRouteButton);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;

        // Copying and clearing under the lock means a setter that runs during this pass adds its
        // bit to the fresh mask for the next pass instead of having it wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        View.OnClickListener backListener = this.backListener;
        View.OnClickListener sListener = this.searchListener;
        View.OnClickListener lListener = this.logoListener;
        View.OnClickListener cListener = this.chromecastListener;
        // Each mask pairs one setter bit with 0x40: back 0x41, long-click 0x42, search 0x44, logo
        // 0x48, chromecast 0x60. Example: after setSearchClickListener alone the mask is 0x04;
        // only 0x44 & 0x04 is nonzero, so searchButton is the only view updated.
        long flag1 = 0x41L & dirtyFlags;
        long flag2 = 0x42L & dirtyFlags;
        // flag3 and flag5 are reduced to 1 or 0 while the others keep the masked bits; the checks
        // below only test zero against nonzero, so both forms behave the same.
        long flag3 = (0x48L & dirtyFlags) != 0 ? 1L : 0;
        long flag4 = 0x44L & dirtyFlags;
        long flag5 = (0x60L & dirtyFlags) != 0 ? 1L : 0;

        if (flag3 != 0) {
            this.logoView.setOnClickListener(lListener);
        }

        if (flag2 != 0) {
            // With 0x40 set by invalidateAll, this clears any long-click listener on logoView.
            this.logoView.setOnLongClickListener(null);
        }

        if (flag4 != 0) {
            this.searchButton.setOnClickListener(sListener);
        }

        if (flag1 != 0) {
            this.backButton.setOnClickListener(backListener);
        }

        if (flag5 != 0) {
            this.chromecastButton.setOnClickListener(cListener);
        }
    }

    @Override
    public void refresh() {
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
            // Assigns rather than ORs, so pending setter bits are dropped, but 0x40 is in every
            // mask, so the next pass re-applies all four listeners anyway and also clears the
            // logo's long-click listener.
            dirtyFlags = 0x40L;
        }

        requestRebind();
    }

    @Override
    public void setBackClickListener(View.OnClickListener listener) {
        // The field is written before the bit is set under the lock, so an executeBindings pass
        // that sees bit 0x01 also sees this listener or a newer one.
        backListener = listener;
        synchronized (this) {
            dirtyFlags |= 0x01L;
        }

        notifyChange();
        requestRebind();
    }

    @Override
    public void setSearchClickListener(View.OnClickListener listener) {
        searchListener = listener;
        synchronized (this) {
            dirtyFlags |= 0x04L;
        }

        notifyChange();
        requestRebind();
    }

    @Override
    public void setLogoClickListener(View.OnClickListener listener) {
        logoListener = listener;
        synchronized (this) {
            dirtyFlags |= 0x08L;
        }

        notifyChange();
        requestRebind();
    }

    @Override
    public void setChromecastClickListener(View.OnClickListener listener) {
        chromecastListener = listener;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }

        notifyChange();
        requestRebind();
    }
}
