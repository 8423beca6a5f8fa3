/*
 * Binds the option panel layout and drives its seven included option lists from one listener. The
 * constructor maps the view tree into eleven slots, registers the included bindings and calls
 * invalidateAll. Each setter then records a dirty bit and requests a rebind. executeBindings later
 * reads and clears those bits, pushes menuItem into the container, both buttons and every setter
 * of the seven lists, then runs each list's own pending bindings. The setters and executeBindings
 * read and write mDirtyFlags only under the binding's own lock.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.player2.ActionClickListener;
import binding.BindingInflater;
import kr.co.raltalin.videoplayer.R;

/**
 * Binding of layout_option_list_root: the option panel with its seven option lists included in
 * controlsContainer. menuItem goes to every clickable row of the panel and of the seven lists;
 * the view model tells the rows apart by view id. Bits 0x1 to 0x40 are the seven includes, 0x80
 * is playClickListener, 0x100 menuItem and 0x200 a full rebind.
 */
public final class OptionListBinding extends AbstractPlaybackControlsBinding {

    public static final BindingInflater.IncludedLayouts sIncludes;
    static {
        // Slot 1, controlsContainer, includes the seven lists, which land in slots 4 to 10.
        sIncludes = new BindingInflater.IncludedLayouts(11);
        // The three arrays are parallel, so the n-th layout name, target slot and layout id must
        // stay aligned by index.
        sIncludes.setIncludes(1
            , new String[] {"layout_option_list_audio_description", "layout_option_list_bitrate", "layout_option_list_main", "layout_option_list_ratio", "layout_option_list_speed", "layout_option_list_subtitle_live_sync", "layout_option_list_subtitle_vod"}
            , new int[] {4, 5, 6, 7, 8, 9, 10}
            , new int[] {R.layout.layout_option_list_audio_description, R.layout.layout_option_list_bitrate, R.layout.layout_option_list_main, R.layout.layout_option_list_ratio, R.layout.layout_option_list_speed, R.layout.layout_option_list_subtitle_live_sync, R.layout.layout_option_list_subtitle_vod});
    }

    public OptionListBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings gets sIncludes but no id table here, and its 11-slot result is handed
        // straight to the private constructor.
        this(bindingComponent, root, BindingInflater.mapBindings(bindingComponent, root, 11, sIncludes, null));
    }

    private OptionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 to 10 hold the seven included bindings, and slots 1 to 3 hold the container and
        // two ImageViews. Each cast must match what the layout puts in that slot, or construction
        // throws ClassCastException.
        super(bindingComponent, root
            , (TvAdBaseBinding) bindings[4]
            , (PanelBaseBinding) bindings[5]
            , (MenuBaseBinding) bindings[6]
            , (TvModeBaseBinding) bindings[7]
            , (AbstractMenuBinding) bindings[8]
            , (MainItemBinding) bindings[9]
            , (SubtitleLiveSyncBinding) bindings[10]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[1]
            );
        // Registers each of the seven included bindings as contained in this one, read back from
        // the fields super received.
        setContainedBinding(this.controlBarBinding);
        setContainedBinding(this.seekBinding);
        setContainedBinding(this.volumeBinding);
        setContainedBinding(this.qualityBinding);
        setContainedBinding(this.captionBinding);
        setContainedBinding(this.speedBinding);
        setContainedBinding(this.timelineBinding);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.controlsContainer.setTag(null);
        this.previousButton.setTag(null);
        this.nextButton.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be retrieved from the
        // view.
        root.setTag(R.id.dataBinding, this);
        // Runs last, after every field is set. It leaves the flags at 0x200, which the 0x300 mask
        // matches, so the first executeBindings pushes the current menuItem to all rows.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: pending bits are replaced by the full-rebind bit, which
                // executeBindings treats like a menuItem change.
                mDirtyFlags = 0x200L;
        }
        // Children are invalidated after the own flags are set and before requestRebind, so the
        // coming pass rebinds them as well.
        controlBarBinding.invalidateAll();
        seekBinding.invalidateAll();
        volumeBinding.invalidateAll();
        qualityBinding.invalidateAll();
        captionBinding.invalidateAll();
        speedBinding.invalidateAll();
        timelineBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock. The children are queried after it is released,
            // and the || chain stops at the first child with pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return controlBarBinding.hasPendingBindings() || seekBinding.hasPendingBindings()
            || volumeBinding.hasPendingBindings() || qualityBinding.hasPendingBindings()
            || captionBinding.hasPendingBindings() || speedBinding.hasPendingBindings()
            || timelineBinding.hasPendingBindings();
    }

    @Override
    public final void setPlayClickListener(View.OnClickListener PlayClickListener) {
        this.playClickListener = PlayClickListener;
        synchronized(this) {
            // Bit 0x80 marks this listener as changed; notifyChange and requestRebind follow
            // outside the lock.
            mDirtyFlags |= 0x80L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setMenuItem(ActionClickListener MenuItem) {
        this.menuItem = MenuItem;
        synchronized(this) {
            // Example: with no other pending bits the flags become 0x100, and 0x100 & 0x300 =
            // 0x100, so the next executeBindings rewires every row to the new listener.
            mDirtyFlags |= 0x100L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags in one locked step, so a setter called while bindings
            // run sets fresh bits for a later pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActionClickListener menuItem = (ActionClickListener) this.menuItem;

        // 0x300 joins the menuItem bit 0x100 with the full-rebind bit 0x200, so either a new
        // listener or invalidateAll sends every call in this block the same menuItem object.
        if ((dirtyFlags & 0x300L) != 0) {
            this.controlsContainer.setOnClickListener(menuItem);
            this.previousButton.setOnClickListener(menuItem);
            this.nextButton.setOnClickListener(menuItem);
            this.controlBarBinding.setPrimaryListener(menuItem);
            this.controlBarBinding.setSecondaryListener(menuItem);
            this.seekBinding.setPrimaryListener(menuItem);
            this.seekBinding.setSecondaryListener(menuItem);
            this.seekBinding.setTertiaryListener(menuItem);
            this.seekBinding.setQuaternaryListener(menuItem);
            this.volumeBinding.bindHomeItem(menuItem);
            this.volumeBinding.bindLiveItem(menuItem);
            this.volumeBinding.bindVodItem(menuItem);
            this.volumeBinding.bindCategoryItem(menuItem);
            this.volumeBinding.bindMyItem(menuItem);
            this.volumeBinding.bindSearchItem(menuItem);
            this.qualityBinding.setFillListener(menuItem);
            this.qualityBinding.setOriginalListener(menuItem);
            this.captionBinding.setItem1ClickListener(menuItem);
            this.captionBinding.setItem2ClickListener(menuItem);
            this.captionBinding.setItem3ClickListener(menuItem);
            this.captionBinding.setItem4ClickListener(menuItem);
            this.captionBinding.setItem5ClickListener(menuItem);
            this.captionBinding.setItem6ClickListener(menuItem);
            this.speedBinding.setHeaderModel(menuItem);
            this.speedBinding.setFooterModel(menuItem);
            this.speedBinding.setPlayerModel(menuItem);
            this.speedBinding.setStatusModel(menuItem);
            this.speedBinding.setMenuModel(menuItem);
            this.speedBinding.setItemModel(menuItem);
            this.timelineBinding.setItemModel(menuItem);
            this.timelineBinding.setHeaderModel(menuItem);
            this.timelineBinding.setFooterModel(menuItem);
            this.timelineBinding.setPlayerModel(menuItem);
            this.timelineBinding.setStatusModel(menuItem);
            this.timelineBinding.setMenuModel(menuItem);
        }
        // Runs each included binding's pending work whether or not this binding had dirty bits, so
        // changes made directly on a child still apply.
        executeBindingsOn(controlBarBinding);
        executeBindingsOn(seekBinding);
        executeBindingsOn(volumeBinding);
        executeBindingsOn(qualityBinding);
        executeBindingsOn(captionBinding);
        executeBindingsOn(speedBinding);
        executeBindingsOn(timelineBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
