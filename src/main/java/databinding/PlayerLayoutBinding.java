/*
 * Binds the main screen, mapping its view tree into eighteen slots and passing them to
 * AbstractMainBinding. Three setters each store a listener, set their own dirty bit and request a
 * rebind. executeBindings snapshots and clears the bits, reapplies only the listeners whose bit or
 * the full-rebind bit is set, then runs the three included bindings. Because the constructor ends
 * with invalidateAll, the first pass sets all three click listeners and rebinds every include.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.kakao.adfit.ads.na.AdFitBizBoardAdTemplateLayout;

import binding.BindingInflater;
import kr.co.raltalin.videoplayer.MainClickListener;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.player.view.PlayerToastView;
import kr.co.raltalin.videoplayer.ui.main.NavigationBarView;

/**
 * Binding of activity_main. Bits 0x1, 0x2 and 0x4 are the three includes, 0x8 clickListener (the
 * floating box), 0x10 dateItem (the ticket button), 0x20 eventHandler (the scroll-top button) and
 * 0x40 a full rebind.
 */
public final class PlayerLayoutBinding extends AbstractMainBinding {

    public static final BindingInflater.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 4 includes the live recommendation panel in slot 5; the root includes the guide
        // overlay and the player tip in slots 6 and 7. Ids fill slots 8 to 17.
        sIncludes = new BindingInflater.IncludedLayouts(18);
        // The three arrays are parallel, so each name, slot and layout id must stay aligned by
        // index.
        sIncludes.setIncludes(0
            , new String[] {"layout_subtitles_title", "layout_player_tip_live"}
            , new int[] {6, 7}
            , new int[] {R.layout.layout_subtitles_title, R.layout.layout_player_tip_live});
        // Slot 4 is a second include parent with its single layout in slot 5; slots 1 to 3 are
        // filled by neither this table nor the id table.
        sIncludes.setIncludes(4
            , new String[] {"item_player_list_onair_hybrid"}
            , new int[] {5}
            , new int[] {R.layout.item_player_list_onair_hybrid});
        // Each id maps a view to a fixed slot, so changing a number here also requires changing
        // the matching cast in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_ad_fit_layout, 8);
        sViewsWithIds.put(R.id.main_navigation_bar, 9);
        sViewsWithIds.put(R.id.main_frame_one, 10);
        sViewsWithIds.put(R.id.main_frame_two, 11);
        sViewsWithIds.put(R.id.main_frame_three, 12);
        sViewsWithIds.put(R.id.castMiniController_container, 13);
        sViewsWithIds.put(R.id.main_frame_five, 14);
        sViewsWithIds.put(R.id.main_linear_container, 15);
        sViewsWithIds.put(R.id.main_frame_six, 16);
        sViewsWithIds.put(R.id.toast, 17);
    }

    public PlayerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The array size of 18 is the highest slot used, 17, plus one.
        this(bindingComponent, root, BindingInflater.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private PlayerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot's actual type. For example, slot 5 holds the
        // ListScreenBinding of the include under slot 4, and slots 6 and 7 hold the two root
        // includes.
        super(bindingComponent, root
            , (AdFitBizBoardAdTemplateLayout) bindings[8]
            , (RelativeLayout) bindings[4]
            , (NavigationBarView) bindings[9]
            , (FrameLayout) bindings[10]
            , (FrameLayout) bindings[11]
            , (FrameLayout) bindings[12]
            , (ListScreenBinding) bindings[5]
            , (FrameLayout) bindings[13]
            , (RelativeLayout) bindings[3]
            , (FrameLayout) bindings[14]
            , (LinearLayout) bindings[15]
            , (ImageOverlayBinding) bindings[6]
            , (FrameLayout) bindings[16]
            , (ImageView) bindings[1]
            , (AbstractIconBinding) bindings[7]
            , (PlayerToastView) bindings[17]
            , (ImageView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.imageButton.setTag(null);
        this.imageClose.setTag(null);
        this.relativeLayoutTwo.setTag(null);
        this.rootLayout.setTag(null);
        // Registers the three included bindings as contained in this one.
        setContainedBinding(this.headerBinding);
        setContainedBinding(this.footerBinding);
        setContainedBinding(this.bottomBarBinding);
        // Stores this binding on the root under R.id.dataBinding so it can be retrieved from the
        // view.
        root.setTag(R.id.dataBinding, this);
        // The flags become 0x40, which matches 0x48, 0x50 and 0x60, so the first executeBindings
        // sets all three click listeners.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: pending bits are replaced by 0x40, which each of the
                // three masks in executeBindings includes.
                mDirtyFlags = 0x40L;
        }
        headerBinding.invalidateAll();
        footerBinding.invalidateAll();
        bottomBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Queried after the lock is released; the chain stops at the first included binding with
        // pending work.
        return headerBinding.hasPendingBindings() || footerBinding.hasPendingBindings()
            || bottomBarBinding.hasPendingBindings();
    }

    @Override
    public final void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // 0x8 together with the full-rebind bit 0x40 forms the 0x48 mask that guards the
            // relativeLayoutTwo update.
            mDirtyFlags |= 0x8L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setDateItem(View.OnClickListener DateItem) {
        this.dateItem = DateItem;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setEventHandler(MainClickListener EventHandler) {
        this.eventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so bits set by a setter during this pass survive
            // for the next one.
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        View.OnClickListener dateItem = this.dateItem;
        View.OnClickListener eventHandler = this.eventHandler;

        // Example: after only setDateItem the flags are 0x10, and 0x10 & 0x48 = 0, 0x10 & 0x50 =
        // 0x10, 0x10 & 0x60 = 0, so only imageButton gets a new listener.
        if ((dirtyFlags & 0x48L) != 0) {
            this.relativeLayoutTwo.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.imageButton.setOnClickListener(dateItem);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.imageClose.setOnClickListener(eventHandler);
        }
        // The included bindings run their own pending work on every pass, regardless of this
        // binding's bits.
        executeBindingsOn(headerBinding);
        executeBindingsOn(footerBinding);
        executeBindingsOn(bottomBarBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
