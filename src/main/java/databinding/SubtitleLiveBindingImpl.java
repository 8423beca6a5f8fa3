/*
 * Concrete MainItemBinding that attaches six ActionClickListener values to six views as click
 * listeners. Each setter stores its listener, ORs its own dirty bit into mDirtyFlags under the
 * lock and requests a rebind. executeBindings then takes and clears the flags and re-applies only
 * the listeners whose bit, or the invalidateAll bit 0x40, is set.
 */
package databinding;

import kr.co.raltalin.videoplayer.R;
import app.player2.ActionClickListener;

public final class SubtitleLiveBindingImpl extends MainItemBinding {

    public static final android.util.SparseIntArray sViewIdToIndex = new android.util.SparseIntArray();

    /**
     * Starts at 0, and the constructor does not call invalidateAll, so hasPendingBindings is false
     * until a setter or invalidateAll runs.
     */
    public long mDirtyFlags;

    static {
        sViewIdToIndex.put(R.id.VIDEO_PLAYER_TV_SUBTITLE_LIVE_OFF, 7);
        sViewIdToIndex.put(R.id.VIDEO_PLAYER_TV_SUBTITLE_LIVE_ON, 8);
        sViewIdToIndex.put(R.id.VIDEO_PLAYER_CL_SUBTITLE_LIVE_SYNC_SPEED, 9);
        sViewIdToIndex.put(R.id.VIDEO_PLAYER_TV_SUBTITLE_LIVE_SYNC_SPEED, 10);
        sViewIdToIndex.put(R.id.VIDEO_PLAYER_TV_SUBTITLE_LIVE_SYNC_STEP, 11);
        sViewIdToIndex.put(R.id.VIDEO_PLAYER_CL_SUBTITLE_LIVE_SYNC_BUTTON, 12);
        sViewIdToIndex.put(R.id.VIDEO_PLAYER_TV_SUBTITLE_LIVE_INFORMATION, 13);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags) != 0;
        }
    }

    /**
     * Forwards fifteen views to MainItemBinding unchanged; the views bound below, such as
     * secondLayout and serviceText, are fields of that superclass.
     */
    public SubtitleLiveBindingImpl(Object baseBindingComponent, android.view.View rootView, androidx.constraintlayout.widget.ConstraintLayout container, androidx.constraintlayout.widget.ConstraintLayout mainContainer, androidx.constraintlayout.widget.ConstraintLayout fontContainer, androidx.constraintlayout.widget.ConstraintLayout syncGapContainer, androidx.constraintlayout.widget.ConstraintLayout syncCheckContainer, android.widget.ImageView prevImage, android.widget.ImageView nextImage, android.widget.TextView syncGapText, android.widget.TextView playInfoText, android.widget.TextView previousPlayText, android.widget.TextView nextPlayText, android.widget.TextView time, android.widget.TextView fCpText, android.widget.TextView fText) {
        super(baseBindingComponent, rootView, container, mainContainer, fontContainer, syncGapContainer, syncCheckContainer, prevImage, nextImage, syncGapText, playInfoText, previousPlayText, nextPlayText, time, fCpText, fText);
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // leaves its bit for the next pass instead of having it erased.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each listener field is read once into a local, so each view gets one consistent value
        // for this pass even if a setter replaces the field meanwhile.
        android.view.View.OnClickListener statusModelOnItemClickAndroidViewViewOnClickListener = statusClickListener;
        android.view.View.OnClickListener footerModelOnItemClickAndroidViewViewOnClickListener = footerClickListener;
        android.view.View.OnClickListener menuModelOnItemClickAndroidViewViewOnClickListener = menuClickListener;
        android.view.View.OnClickListener itemModelOnItemClickAndroidViewViewOnClickListener = itemClickListener;
        android.view.View.OnClickListener headerModelOnItemClickAndroidViewViewOnClickListener = headerClickListener;
        android.view.View.OnClickListener playerModelOnItemClickAndroidViewViewOnClickListener = playerClickListener;

        // each listener has its own dirty bit; 0x40 rebinds all of them
        if ((dirtyFlags & 0x60L) != 0) {
            // For example, setPlayerModel sets 0x20, and 0x20 & 0x60 is nonzero, so only secondLayout
            // is rebound. invalidateAll's 0x40 also matches every mask below.
            this.secondLayout.setOnClickListener(playerModelOnItemClickAndroidViewViewOnClickListener);
        }
        // Status listener, bit 0x1. Example: calling setStatusModel and then setMenuModel before a
        // pass leaves 0x5. Both 0x5 & 0x41 and 0x5 & 0x44 are nonzero while the other masks give
        // 0, so only serviceText and secondImage are rebound.
        if ((dirtyFlags & 0x41L) != 0) {
            this.serviceText.setOnClickListener(statusModelOnItemClickAndroidViewViewOnClickListener);
        }
        // Item listener, bit 0x8.
        if ((dirtyFlags & 0x48L) != 0) {
            this.countText.setOnClickListener(itemModelOnItemClickAndroidViewViewOnClickListener);
        }
        // Header listener, bit 0x10.
        if ((dirtyFlags & 0x50L) != 0) {
            this.thirdLayout.setOnClickListener(headerModelOnItemClickAndroidViewViewOnClickListener);
        }
        // Menu listener, bit 0x4.
        if ((dirtyFlags & 0x44L) != 0) {
            this.secondImage.setOnClickListener(menuModelOnItemClickAndroidViewViewOnClickListener);
        }
        // Footer listener, bit 0x2.
        if ((dirtyFlags & 0x42L) != 0) {
            this.firstImage.setOnClickListener(footerModelOnItemClickAndroidViewViewOnClickListener);
        }
    }

    /**
     * Each setter writes its field before taking the lock and setting the bit. A pass that sees
     * the bit under the same lock therefore also sees the new listener.
     */
    @Override
    public final void setItemModel(ActionClickListener ItemModel) {
        this.itemClickListener = ItemModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void setHeaderModel(ActionClickListener HeaderModel) {
        this.headerClickListener = HeaderModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void setFooterModel(ActionClickListener FooterModel) {
        this.footerClickListener = FooterModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyChange();
        super.requestRebind();
    }

    /**
     * Setting the same listener twice still marks 0x20 and triggers another pass.
     */
    @Override
    public final void setPlayerModel(ActionClickListener PlayerModel) {
        this.playerClickListener = PlayerModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void setStatusModel(ActionClickListener StatusModel) {
        this.statusClickListener = StatusModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void setMenuModel(ActionClickListener MenuModel) {
        this.menuClickListener = MenuModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyChange();
        super.requestRebind();
    }

    /**
     * This assigns rather than ORs. The dropped bits do not matter because 0x40 matches every mask
     * in executeBindings.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
}
