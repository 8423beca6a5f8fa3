/*
 * Collapsing toolbar binding that stores four click listeners and applies them to its image views
 * when a rebind runs. Each setter stores its listener, ORs one bit into dirtyFlags, then calls
 * notifyChange and requestRebind. executeBindings takes and clears the flags under the lock and
 * reassigns only the listeners whose mask matches. invalidateAll sets 0x40, a bit that every mask
 * contains, so a full invalidate reapplies them all.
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

public final class ChromecastToolbarBinding extends CollapsingHeaderBinding {

    @Override
    public final void setMoreListener(View.OnClickListener clickListener) {
        // Bit 0x4 matches only the 0x44 mask, so this listener ends up on ewBack.
        this.mMoreListener = clickListener;
        synchronized (this) {
            dirtyFlags = dirtyFlags | 0x4L;
        }
        notifyChange();
        super.requestRebind();
    }
    @Override
    public final void setCastListener(View.OnClickListener clickListener) {
        // Bit 0x1 matches only the 0x41 mask, which hands this listener to ewShare.
        this.mCastListener = clickListener;
        synchronized (this) {
            dirtyFlags = dirtyFlags | 0x1L;
        }
        notifyChange();
        super.requestRebind();
    }
    @Override
    public final void setShareListener(View.OnClickListener clickListener) {
        // Bit 0x8 matches only the 0x48 mask, which hands this listener to ewCast.
        this.mShareListener = clickListener;
        synchronized (this) {
            dirtyFlags = dirtyFlags | 0x8L;
        }
        notifyChange();
        super.requestRebind();
    }
    @Override
    public final void setBackListener(View.OnClickListener clickListener) {
        // Bit 0x20 matches only the 0x60 mask, so ewToolbarImageAnchor receives this listener.
        this.mBackListener = clickListener;
        synchronized (this) {
            dirtyFlags = dirtyFlags | 0x20L;
        }
        notifyChange();
        super.requestRebind();
    }

    // Bits of bindings waiting to be applied
    public long dirtyFlags;

    // View ids mapped to their index in the bindings array
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        // Ids fill slots 5 to 11. This class's constructor takes views already resolved and does
        // not read the map itself.
        viewIdIndexes.put(R.id.app_bar_layout, 5);
        viewIdIndexes.put(R.id.collapsing_toolbar, 6);
        viewIdIndexes.put(R.id.toolbar, 7);
        viewIdIndexes.put(R.id.logo_playon, 8);
        viewIdIndexes.put(R.id.button_chromecast, 9);
        viewIdIndexes.put(R.id.v_chromecast, 10);
        viewIdIndexes.put(com.bumptech.glide.R.id.content, 11);
    }


    public ChromecastToolbarBinding(Object _bindingComponent, View _root,
            AppBarLayout appBarLayout, ImageView topImage,
            ConstraintLayout container, ImageView shareImage, ImageView bottomImage,
            CollapsingToolbarLayout collapsingToolbarLayout, CoordinatorLayout rootLayout, ImageView backImage,
            ImageView castImage, MediaRouteButton mediaRouteBtnView) {
        super(_bindingComponent, _root, appBarLayout, topImage, container, shareImage, bottomImage, collapsingToolbarLayout, rootLayout, backImage, castImage, mediaRouteBtnView);
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a setter running during the
            // rest of this method raises a fresh bit for a later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener castListenerObj = this.mCastListener;
        View.OnClickListener moreListenerObj = this.mMoreListener;
        View.OnClickListener shareListenerObj = this.mShareListener;
        View.OnClickListener backListenerObj = this.mBackListener;

        // Example: after setShareListener, dirtyFlags is 0x8. 0x8 & 0x48 is nonzero while 0x42,
        // 0x44, 0x41 and 0x60 all give zero, so only ewCast's click listener changes.
        if ((dirtyFlags & 0x48L) != 0) {
            this.ewCast.setOnClickListener(shareListenerObj);
        }
        // None of the four setters raises 0x2, so this long-click reset runs when invalidateAll
        // has set 0x40 or another writer of the public dirtyFlags has set 0x2.
        if ((dirtyFlags & 0x42L) != 0) {
            this.ewCast.setOnLongClickListener(null);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.ewBack.setOnClickListener(moreListenerObj);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.ewShare.setOnClickListener(castListenerObj);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.ewToolbarImageAnchor.setOnClickListener(backListenerObj);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping pending setter bits, since 0x40 alone matches
                // every mask.
                dirtyFlags = 0x40L;
        }
        super.requestRebind();
    }

}
