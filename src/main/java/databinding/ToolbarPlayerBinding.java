/*
 * Binds the player toolbar's click listeners to its buttons. Each setter stores a listener in a
 * ToolbarBaseBinding field and ORs a bit into dirtyFlags: play sets 1, close 4, share 8 and back
 * 32. invalidateAll sets 64. executeBindings takes and clears the bits under the lock, then
 * applies each listener when its bit or 64 is set.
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

public final class ToolbarPlayerBinding extends ToolbarBaseBinding {
    public static final SparseIntArray viewIdMap;
    /**
     * There is no initializer, so the field starts at 0 and nothing is pending until a setter or
     * invalidateAll runs.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.app_bar_layout, 5);
        viewIdMap.put(R.id.collapsing_toolbar, 6);
        viewIdMap.put(R.id.toolbar, 7);
        viewIdMap.put(R.id.logo_playon, 8);
        viewIdMap.put(R.id.button_chromecast, 9);
        viewIdMap.put(R.id.v_chromecast, 10);
        viewIdMap.put(com.bumptech.glide.R.id.content, 11);
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener shareListener = this.shareClickListener;
        View.OnClickListener closeListener = this.disableDoubleClickListenerClose;
        View.OnClickListener backListener = this.mBackClickListener;
        View.OnClickListener playListener = this.disableDoubleClickListenerPlay;
        // Each mask pairs one bit with 64. Example: setPlayClickListener alone leaves flags 1, so
        // only playFlags (1 & 0x41 = 1) is nonzero and only playButton gets its listener.
        long playFlags = flags & 0x41L;
        long longClickFlags = flags & 0x42L;
        long closeFlags = flags & 0x44L;
        long backFlags = flags & 0x60L;
        if ((flags & 0x48L) != 0) {
            this.shareButton.setOnClickListener(shareListener);
        }
        // A full invalidate (64) also clears the share button's long-click listener.
        if (longClickFlags != 0) {
            this.shareButton.setOnLongClickListener((View.OnLongClickListener) null);
        }
        if (closeFlags != 0) {
            this.closeButton.setOnClickListener(closeListener);
        }
        if (playFlags != 0) {
            this.playButton.setOnClickListener(playListener);
        }
        // Back is bit 32, so mask 0x60 covers it together with the invalidate bit.
        if (backFlags != 0) {
            this.backButton.setOnClickListener(backListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 64 sits above the setter bits 1, 4, 8 and 32, so each mask can test it together with
            // one of them.
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public final void setShareClickListener(View.OnClickListener onClickListener) {
        this.shareClickListener = onClickListener;
        synchronized (this) {
            // Bit 8 is read only by the share test (mask 0x48).
            this.dirtyFlags |= 8;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setBackClickListener(View.OnClickListener onClickListener) {
        this.mBackClickListener = onClickListener;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setCloseClickListener(View.OnClickListener onClickListener) {
        this.disableDoubleClickListenerClose = onClickListener;
        synchronized (this) {
            // Bit 4 is read only by closeFlags (mask 0x44).
            this.dirtyFlags |= 4;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setPlayClickListener(View.OnClickListener onClickListener) {
        this.disableDoubleClickListenerPlay = onClickListener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * The views arrive already resolved and go straight to the base constructor in the same order.
     */
    public ToolbarPlayerBinding(Object bindingComponent, View root, AppBarLayout appBarLayout,
            ImageView shareButton, ConstraintLayout toolbarContainer, ImageView closeButton,
            ImageView playButton, CollapsingToolbarLayout collapsingToolbar,
            CoordinatorLayout coordinatorLayout, ImageView backButton, ImageView logoImage,
            MediaRouteButton chromecastButton) {
        super(bindingComponent, root, appBarLayout, shareButton, toolbarContainer, closeButton, playButton,
                collapsingToolbar, coordinatorLayout, backButton, logoImage, chromecastButton);
    }
}
