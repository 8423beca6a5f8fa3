/*
 * Binding for a menu of six clickable ConstraintLayout rows plus title and selection TextViews,
 * all passed in by the constructor to MenuBaseBinding. Each bind method stores an
 * ActionClickListener in an inherited field, sets one bit of mDirtyFlags and requests a rebind.
 * executeBindings then snapshots and clears the bits under the object lock. It calls
 * setOnClickListener only on rows whose bit, or the 0x40 full-refresh bit, is set. As in
 * DebugMenuBindingImpl, field names differ from the rows they feed, so the bit links each bind
 * method to its row.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.player2.ActionClickListener;

public final class PlayerSettingsBindingImpl extends MenuBaseBinding {
    /**
     * Maps sixteen layout ids to slots 7 to 22 of a bindings array.
     */
    public static final android.util.SparseIntArray viewsWithIds;

    /**
     * Bits 0x1 to 0x20 mark single listeners and 0x40 a full refresh; it starts at zero because
     * the constructor sets no bits, so no row gets a listener until a bind method or invalidateAll
     * runs.
     */
    public long mDirtyFlags;

    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.VIDEO_PLAYER_TV_BITRATE_TITLE, 7);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.VIDEO_PLAYER_IV_BITRATE_ARROW, 8);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.VIDEO_PLAYER_TV_BITRATE_SELECTED, 9);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.VIDEO_PLAYER_TV_SPEED_TITLE, 10);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.VIDEO_PLAYER_IV_SPEED_ARROW, 11);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.VIDEO_PLAYER_TV_SPEED_SELECTED, 12);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.VIDEO_PLAYER_TV_RATIO_TITLE, 13);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.VIDEO_PLAYER_IV_RATIO_ARROW, 14);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.VIDEO_PLAYER_TV_RATIO_SELECTED, 15);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.VIDEO_PLAYER_TV_SUBTITLE_TITLE, 16);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.VIDEO_PLAYER_IV_SUBTITLE_ARROW, 17);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.VIDEO_PLAYER_TV_SUBTITLE_SELECTED, 18);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.VIDEO_PLAYER_TV_AD_TITLE, 19);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.VIDEO_PLAYER_IV_AD_ARROW, 20);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.VIDEO_PLAYER_TV_AD_SELECTED, 21);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.VIDEO_PLAYER_TV_SETTINGS_TITLE, 22);
    }

    /**
     * Takes every view ready-made and forwards them unchanged, in the same order, to
     * MenuBaseBinding.
     */
    public PlayerSettingsBindingImpl(Object bindingComponent, View root, ConstraintLayout menuRoot,
            ConstraintLayout menuLive, ConstraintLayout menuContainer, ConstraintLayout menuCategory,
            ConstraintLayout menuMy, ConstraintLayout menuHome, ConstraintLayout menuSearch,
            TextView adSelected, TextView adTitle, TextView bitrateSelected, TextView bitrateTitle,
            TextView ratioSelected, TextView ratioTitle, TextView settingsTitle, TextView speedSelected,
            TextView speedTitle, TextView subtitleSelected, TextView subtitleTitle) {
        super(bindingComponent, root, menuRoot, menuLive, menuContainer, menuCategory, menuMy, menuHome, menuSearch,
                adSelected, adTitle, bitrateSelected, bitrateTitle, ratioSelected, ratioTitle, settingsTitle,
                speedSelected, speedTitle, subtitleSelected, subtitleTitle);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a bind call made during this pass is not lost;
        // it sets a new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Example: bindMyItem fills homeClickListener and sets 0x1, so only the 0x41 test passes
        // and menuHome receives that listener; invalidateAll's 0x40 passes all six tests.
        View.OnClickListener listenerHome = this.homeClickListener;
        View.OnClickListener listenerLive = this.categoryClickListener;
        View.OnClickListener listenerVod = this.liveClickListener;
        View.OnClickListener listenerCategory = this.vodClickListener;
        View.OnClickListener listenerMy = this.myClickListener;
        View.OnClickListener listenerSearch = this.searchClickListener;

        // Each low bit marks one changed listener; 0x40 is set by invalidateAll and refreshes them all.
        if ((dirtyFlags & 0x41L) != 0) {
            this.menuHome.setOnClickListener(listenerHome);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.menuMy.setOnClickListener(listenerLive);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.menuLive.setOnClickListener(listenerVod);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.menuCategory.setOnClickListener(listenerCategory);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.menuRoot.setOnClickListener(listenerMy);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.menuSearch.setOnClickListener(listenerSearch);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports true while any bit, including 0x40, still waits for executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Overwrites rather than ORs, since 64, which is 0x40, alone makes all six tests pass.
        synchronized(this) {
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    /**
     * Sets menuRoot's listener at the next executeBindings, through myClickListener and bit 0x10.
     */
    @Override
    public final void bindHomeItem(ActionClickListener HomeItem) {
        this.myClickListener =  HomeItem;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyChange();
        super.requestRebind();
    }

    /**
     * Sets menuLive's listener at the next executeBindings, through liveClickListener and bit 0x4.
     */
    @Override
    public final void bindLiveItem(ActionClickListener LiveItem) {
        this.liveClickListener =  LiveItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyChange();
        super.requestRebind();
    }

    /**
     * Sets menuCategory's listener at the next executeBindings, through vodClickListener and bit
     * 0x8.
     */
    @Override
    public final void bindVodItem(ActionClickListener VodItem) {
        this.vodClickListener =  VodItem;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyChange();
        super.requestRebind();
    }

    /**
     * Sets menuMy's listener at the next executeBindings, through categoryClickListener and bit
     * 0x2.
     */
    @Override
    public final void bindCategoryItem(ActionClickListener CategoryItem) {
        this.categoryClickListener =  CategoryItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyChange();
        super.requestRebind();
    }

    /**
     * Sets menuHome's listener at the next executeBindings, through homeClickListener and bit 0x1.
     */
    @Override
    public final void bindMyItem(ActionClickListener MyItem) {
        this.homeClickListener =  MyItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        super.requestRebind();
    }

    /**
     * Sets menuSearch's listener at the next executeBindings, through searchClickListener and bit
     * 0x20.
     */
    @Override
    public final void bindSearchItem(ActionClickListener SearchItem) {
        this.searchClickListener =  SearchItem;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyChange();
        super.requestRebind();
    }

}
