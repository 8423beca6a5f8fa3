/*
 * Binds the app bar's icons to click listeners held in AbstractToolbarBinding fields. Each of the
 * four setters with a body stores its listener, sets its own dirty bit under the lock, calls
 * notifyChange and then requestRebind. executeBindings takes and clears the flags in one locked
 * step and reapplies only the listeners whose bit, or the full-rebind bit 0x40, is set. The
 * constructor forwards its views to the superclass and does not call invalidateAll.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import kr.co.raltalin.videoplayer.R;

public final class MainAppBarBinding extends AbstractToolbarBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at 0, so hasPendingBindings stays false until invalidateAll or a setter marks a bit.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.app_bar_layout, 5);
        sViewsWithIds.put(R.id.collapsing_toolbar, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.logo_playon, 8);
        sViewsWithIds.put(R.id.button_chromecast, 9);
        sViewsWithIds.put(R.id.v_chromecast, 10);
        sViewsWithIds.put(com.bumptech.glide.R.id.content, 11);
    }

    public MainAppBarBinding(Object bindingComponent, View root, AppBarLayout appBarLayout,
                             ImageView logoPlayon, ConstraintLayout main,
                             ImageView icon, ImageView logo, CollapsingToolbarLayout collapsingToolbar,
                             CoordinatorLayout coordinatorlayout, ImageView toolbar, ImageView title, MediaRouteButton buttonChromecast) {
        // All views arrive already resolved and go straight to the superclass, with no mapBindings
        // lookup and no invalidateAll call here.
        super(bindingComponent, root, appBarLayout, logoPlayon, main, icon, logo, collapsingToolbar, coordinatorlayout, toolbar, title, buttonChromecast);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 6. Every mask in executeBindings includes 0x40, so a full rebind re-applies all five
                // listener calls.
                mDirtyFlags = 0x40L;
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
    public final void setBackClickListener(View.OnClickListener backClickListener) {
        // Stored before the locked flag update, so an executeBindings that sees bit 0x8 also reads
        // this listener.
        this.mBackClickListener = backClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setLongClickListener() {
    }

    @Override
    public final void setLogoClickListener(View.OnClickListener logoClickListener) {
        this.mLogoClickListener = logoClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setShareClickListener(View.OnClickListener shareClickListener) {
        this.mShareClickListener = shareClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setSettingClickListener(View.OnClickListener settingClickListener) {
        this.mSettingClickListener = settingClickListener;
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
        // The listeners are read after the snapshot; a setter that runs later sets its bit again,
        // so the next pass applies its value.
        View.OnClickListener settingClickListener = mSettingClickListener;
        View.OnClickListener shareClickListener = mShareClickListener;
        View.OnClickListener backClickListener = mBackClickListener;
        View.OnClickListener logoClickListener = mLogoClickListener;
        // bit 6 (0x40) is the full rebind request; lower bits mark single changed listeners
        if ((dirtyFlags & 0x48L) != 0) {
            // Each mask is 0x40 plus one bit: 0x8 back, 0x4 share, 0x1 setting, 0x20 logo, and 0x2
            // for the long-click line.
            this.backIcon.setOnClickListener(backClickListener);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // This passes null, so every full rebind removes any long-click listener on backIcon.
            this.backIcon.setOnLongClickListener(null);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.shareIcon.setOnClickListener(shareClickListener);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // The setting listener is applied to menuIcon.
            this.menuIcon.setOnClickListener(settingClickListener);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // Example: setLogoClickListener alone leaves the flags at 0x20; 0x20 & 0x60 = 0x20
            // updates logoIcon, while 0x20 & 0x48, 0x42, 0x44 and 0x41 are all 0, so the other
            // icons keep their listeners.
            this.logoIcon.setOnClickListener(logoClickListener);
        }
    }
}
