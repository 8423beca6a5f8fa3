/*
 * Binds the player fragment layout: 55 slots of views and four included sub-bindings, plus eight
 * click listeners tracked by dirty bits. The static tables tell mapBindings which layouts are
 * included under the containers at slots 9 and 11, and which ids fill slot 12 and slots 17 to 54.
 * The constructor hands the slots to the superclass, registers each include with
 * setContainedBinding and finishes with invalidateAll, which sets 0x2000 and invalidates all four
 * includes. executeBindings assigns the listeners whose bits are set and then runs the includes.
 * hasPendingBindings reports pending work from this binding or from any include.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


public final class PlayerFragmentBinding extends AbstractPlayerBinding2 {

    /**
     * Include table for the 55 slots. Its size must equal the count passed to mapBindings in the
     * constructor.
     */
    public static final binding.BindingInflater.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new binding.BindingInflater.IncludedLayouts(55);
        // The three arrays are parallel: the entry at each position gives a layout name, the slot
        // it fills and its layout resource.
        String[] layoutNames = new String[]{"item_loading", "item_player_list_horizontal", "layout_player_tip"};
        int[] layoutIndexes = new int[]{13, 15, 16};
        int[] layoutIds = new int[]{kr.co.raltalin.videoplayer.R.layout.item_loading, kr.co.raltalin.videoplayer.R.layout.item_player_list_horizontal, kr.co.raltalin.videoplayer.R.layout.layout_player_tip};
        // Container slot 9, the RelativeLayout passed to the superclass, holds the three includes
        // that fill slots 13, 15 and 16.
        sIncludes.setIncludes(9, layoutNames, layoutIndexes, layoutIds);
        layoutNames = new String[]{"layout_subtitles_title"};
        layoutIndexes = new int[]{14};
        layoutIds = new int[]{kr.co.raltalin.videoplayer.R.layout.layout_subtitles_title};
        // Container slot 11, a LinearLayout, holds one include at slot 14, which the constructor
        // casts to ImageOverlayBinding.
        sIncludes.setIncludes(11, layoutNames, layoutIndexes, layoutIds);
        // Id lookups for slot 12 and for slots 17 to 54. Slots 0 to 11 and the include slots 13 to
        // 16 are not listed here; slot 34 takes its id from Glide's R class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.subtitle_body, 12);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.player, 17);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.player_right, 18);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.player_fl_pip_dim, 19);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.player_v_pip_close, 20);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.player_v_pip_goto_screen, 21);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.player_v_pip_backward, 22);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.player_v_pip_play, 23);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.player_iv_pip_replay, 24);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.player_iv_pip_play, 25);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.player_iv_pip_pause, 26);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.player_iv_pip_play_next, 27);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.player_v_pip_next_loading, 28);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.player_v_pip_forward, 29);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.player_v_pip_ad_info, 30);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.player_v_pip_ad_skip, 31);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.player_v_seekbar, 32);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.player_v_seekbar_ad, 33);
        sViewsWithIds.put(com.bumptech.glide.R.id.content, 34);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.appbar, 35);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.collapsingBar, 36);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.description, 37);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.episode_name, 38);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.description_more, 39);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.synopsis, 40);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.like_button, 41);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.liked, 42);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.like_count, 43);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.program_icon, 44);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.program_label, 45);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.tabLayout, 46);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.recyclerView, 47);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.sub_top, 48);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.talk, 49);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.option_list, 50);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.castMiniController_container, 51);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.castMiniController_container_inner, 52);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.error, 53);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.toast, 54);
    }

    /**
     * Bit 0x10 is menuListener, 0x40 shareListener, 0x80 castListener, 0x100 fullscreenListener,
     * 0x200 settingsListener, 0x400 nextListener, 0x800 backListener, 0x1000 prevListener, and
     * 0x2000 is the full-rebind bit.
     */
    public long mDirtyFlags;

    @Nullable
    public final FrameLayout contentFrame;

    public PlayerFragmentBinding(@NonNull final androidx.databinding.DataBindingComponent component, @NonNull View view) {
        // mapBindings fills a 55-entry array of views and include bindings, indexed by the slots above.
        this(component, view, binding.BindingInflater.mapBindings(component, view, 55, sIncludes, sViewsWithIds));
    }

    private PlayerFragmentBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Slot 0 (the PlayerMotionLayout) and the include slots 13, 14, 15 and 16 go to the
        // superclass along with most view slots. Slots 5 and 12 are not passed and are handled
        // below.
        super(component, view, (com.google.android.material.appbar.AppBarLayout) bindings[35], (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[1], (android.widget.FrameLayout) bindings[10], (kr.co.raltalin.videoplayer.ui.font.Suit700View) bindings[38], (android.widget.FrameLayout) bindings[53], (android.widget.ImageView) bindings[41], (kr.co.raltalin.videoplayer.ui.font.Suit400View) bindings[43], (android.widget.ImageView) bindings[42], (databinding.LottieBinding) bindings[13], (android.widget.FrameLayout) bindings[50], (androidx.cardview.widget.CardView) bindings[17], (androidx.cardview.widget.CardView) bindings[19], (android.widget.ImageView) bindings[26], (android.widget.ImageView) bindings[25], (android.widget.ImageView) bindings[27], (android.widget.ImageView) bindings[24], (android.widget.FrameLayout) bindings[18], (kr.co.raltalin.videoplayer.player.view.PlayerMotionLayout) bindings[0], (kr.co.raltalin.videoplayer.ui.font.Suit400View) bindings[30], (kr.co.raltalin.videoplayer.ui.font.Suit400View) bindings[31], (android.widget.ImageView) bindings[22], (android.widget.ImageView) bindings[20], (android.widget.ImageView) bindings[29], (android.widget.ImageView) bindings[21], (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[28], (android.widget.FrameLayout) bindings[23], (android.widget.SeekBar) bindings[32], (android.widget.ImageView) bindings[44], (kr.co.raltalin.videoplayer.ui.font.Suit400View) bindings[45], (android.widget.LinearLayout) bindings[8], (android.widget.LinearLayout) bindings[7], (kr.co.raltalin.videoplayer.ui.font.Suit500View) bindings[6], (androidx.recyclerview.widget.RecyclerView) bindings[47], (databinding.AbstractListBinding2) bindings[15], (android.widget.ImageView) bindings[4], (android.widget.RelativeLayout) bindings[9], (android.widget.FrameLayout) bindings[48], (android.widget.LinearLayout) bindings[11], (databinding.ImageOverlayBinding) bindings[14], (kr.co.raltalin.videoplayer.ui.font.Suit400View) bindings[40], (com.google.android.material.tabs.TabLayout) bindings[46], (android.widget.FrameLayout) bindings[49], (android.widget.ImageView) bindings[3], (databinding.ImageOnlyBaseBinding) bindings[16], (kr.co.raltalin.videoplayer.player.view.PlayerToastView) bindings[54]);
        // All bits stay set until invalidateAll, at the end of the constructor, replaces them with the single
        // full-rebind bit 0x2000.
        this.mDirtyFlags = -1L;

        // The subtitle body include is a plain view binding, bound directly.
        Object subtitleBody = bindings[12];
        // Skips binding when slot 12 was left empty by mapBindings.
        if (subtitleBody != null) {
            c4.SubtitleBodyBinding.bind((View) subtitleBody);
        }

        this.backButton.setTag(null);
        this.menuButton.setTag(null);
        this.topFrame.setTag(null);

        // Each include is read back from its superclass field and registered with this binding.
        // Every later pass through executeBindings, hasPendingBindings and invalidateAll reaches
        // the same four objects.
        binding.BindingInflater loading = this.loadingInclude;
        if (loading != null) {
            setContainedBinding(loading);
        }

        // Slot 5 is kept in a field of this class rather than passed to the superclass. executeBindings later
        // gives it prevListener.
        this.contentFrame = (FrameLayout) bindings[5];
        this.contentFrame.setTag(null);
        this.motionLayout.setTag(null);
        this.infoLayout.setTag(null);
        this.controlsLayout.setTag(null);
        this.titleTextView.setTag(null);

        binding.BindingInflater list = this.listBinding;
        if (list != null) {
            setContainedBinding(list);
        }

        this.bottomBar.setTag(null);
        this.rootLayout.setTag(null);
        this.thumbnailView.setTag(null);

        binding.BindingInflater topBar = this.topBarBinding;
        if (topBar != null) {
            setContainedBinding(topBar);
        }

        this.closeButton.setTag(null);

        binding.BindingInflater included = this.includedBinding;
        if (included != null) {
            setContainedBinding(included);
        }

        // Tags the root view with this binding under R.id.dataBinding.
        view.setTag(kr.co.raltalin.videoplayer.R.id.dataBinding, this);
        // Must run last. invalidateAll calls into all four includes, so each must be non-null by now.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        final View.OnClickListener closeListener;
        final View.OnClickListener clickListener;
        final View.OnClickListener clickListener2;
        final View.OnClickListener clickListener3;
        final View.OnClickListener clickListener4;
        final View.OnClickListener clickListener5;
        final View.OnClickListener clickListener6;
        final View.OnClickListener clickListener7;
        // The flags are taken and cleared in one locked step, so a setter that runs during the
        // pass leaves its bit for the next pass.
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Every test below includes 0x2000, the bit invalidateAll sets, so a full rebind sets all eight
        // listeners. Otherwise only the bit from the matching setter triggers a view.
        clickListener = this.menuListener;
        clickListener2 = this.shareListener;
        clickListener3 = this.castListener;
        clickListener4 = this.fullscreenListener;
        clickListener5 = this.settingsListener;
        clickListener6 = this.nextListener;
        clickListener7 = this.backListener;
        closeListener = this.prevListener;

        // Mask 0x2040: backButton receives shareListener, which setDatePickerListener stores. For
        // example, flags 0x40 rebind only this view.
        if ((flags & 0x2040L) != 0L) {
            this.backButton.setOnClickListener(clickListener2);
        }

        // Mask 0x2010: menuButton receives menuListener from setMediaRouteListener.
        if ((flags & 0x2010L) != 0L) {
            this.menuButton.setOnClickListener(clickListener);
        }

        // Mask 0x2800: topFrame receives backListener from setPlayClickListener.
        if ((flags & 0x2800L) != 0L) {
            this.topFrame.setOnClickListener(clickListener7);
        }

        // Mask 0x3000: contentFrame receives prevListener from setPrevClickListener.
        if ((flags & 0x3000L) != 0L) {
            this.contentFrame.setOnClickListener(closeListener);
        }

        // Mask 0x2200: infoLayout and controlsLayout both receive settingsListener from
        // setHomeAdapter.
        if ((flags & 0x2200L) != 0L) {
            this.infoLayout.setOnClickListener(clickListener5);
            this.controlsLayout.setOnClickListener(clickListener5);
        }

        // Mask 0x2100: titleTextView receives fullscreenListener from setPlayerListener.
        if ((flags & 0x2100L) != 0L) {
            this.titleTextView.setOnClickListener(clickListener4);
        }

        // Mask 0x2400: bottomBar receives nextListener from setNextClickListener.
        if ((flags & 0x2400L) != 0L) {
            this.bottomBar.setOnClickListener(clickListener6);
        }

        // Mask 0x2080: closeButton receives castListener from setSurveyListener.
        if ((flags & 0x2080L) != 0L) {
            this.closeButton.setOnClickListener(clickListener3);
        }

        // The four includes are run on every pass, whatever this binding's own flags held, and
        // always in this order.
        executeBindingsOn(this.loadingInclude);
        executeBindingsOn(this.topBarBinding);
        executeBindingsOn(this.listBinding);
        executeBindingsOn(this.includedBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // The includes are checked in order and the first true answer returns. Right after
        // invalidateAll, the check on this binding's own flags already returns true.
        if (this.loadingInclude.hasPendingBindings()) {
            return true;
        }
        if (this.topBarBinding.hasPendingBindings()) {
            return true;
        }
        if (this.listBinding.hasPendingBindings()) {
            return true;
        }
        if (this.includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 8192 is 0x2000. It replaces any pending setter bits, and every listener mask
            // includes it.
            mDirtyFlags = 8192;
        }
        // Each include is invalidated before the single requestRebind, so the next pass finds all
        // four dirty.
        this.loadingInclude.invalidateAll();
        this.topBarBinding.invalidateAll();
        this.listBinding.invalidateAll();
        this.includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setDatePickerListener(@Nullable android.view.View.OnClickListener listener) {
        // Bit 0x40. executeBindings puts this listener on backButton.
        this.shareListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void setMediaRouteListener(@Nullable android.view.View.OnClickListener listener) {
        // Bit 0x10. executeBindings puts this listener on menuButton.
        this.menuListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void setPlayClickListener(@Nullable View.OnClickListener listener) {
        // Bit 0x800. executeBindings puts this listener on topFrame.
        this.backListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 0x800L;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void setPrevClickListener(@Nullable View.OnClickListener listener) {
        // Bit 0x1000. executeBindings puts this listener on contentFrame.
        this.prevListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 0x1000L;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void setPlayerListener(@Nullable View.OnClickListener listener) {
        // Bit 0x100. executeBindings puts this listener on titleTextView.
        this.fullscreenListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void setNextClickListener(@Nullable View.OnClickListener listener) {
        // Bit 0x400. executeBindings puts this listener on bottomBar.
        this.nextListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 0x400L;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void setHomeAdapter(@Nullable View.OnClickListener listener) {
        // Bit 0x200. executeBindings puts this listener on both infoLayout and controlsLayout.
        this.settingsListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 0x200L;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void setSurveyListener(@Nullable View.OnClickListener listener) {
        // Bit 0x80. executeBindings puts this listener on closeButton.
        this.castListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        notifyChange();
        super.requestRebind();
    }

}
