/*
 * Binding for a layout of seventeen click-wired Buttons and many ToggleButtons under a
 * NestedScrollView root. Construction fills a 63-slot array through mapBindings, passes the typed
 * views to PlayerControlsBinding, clears tags and marks everything dirty. Each bind method stores
 * a listener in an inherited field, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears the bits under the object lock. It then calls
 * setOnClickListener only for buttons whose own bit, or the full-refresh bit 0x20000, is set.
 * Field names do not follow the buttons they feed, so the bit is what links a bind method to its
 * button.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.debug.DebugActionClickListener;
import app.debug.DebugInfoClickListener;
import app.debug.DebugMenuListener;
import app.debug.DebugPlayerClickListener;
import app.debug.DebugSettingsClickListener;
import app.debug.DebugStreamClickListener;

public final class DebugMenuBindingImpl extends PlayerControlsBinding {
    /**
     * Maps each layout id to its slot in the bindings array, slots 18 to 62; slot 0 holds the root
     * and slots 1 to 17 the Buttons, which the constructor casts without an entry here.
     */
    public static final SparseIntArray viewsWithIds;

    /**
     * One bit per listener, 0x1 through 0x10000, plus 0x20000 for a full refresh; it is read and
     * written under synchronized(this) everywhere except the constructor.
     */
    public long mDirtyFlags;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.analytics_log, 18);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.analytics_dry, 19);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.webview_debug, 20);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.intro, 21);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.intro_no_cache, 22);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.home_feed_info, 23);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.onair_info, 24);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.vod_info, 25);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.app_main_bottom_promotion, 26);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.get_ticket_participation, 27);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.get_my_ticket, 28);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.get_ticket_entrance, 29);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.get_ticket_entrance_barcode, 30);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.get_my_vod, 31);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.get_my_program, 32);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.get_my_badge, 33);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.acquire_my_badge, 34);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.live_24tv_info, 35);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.login_web, 36);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.login_member_auth_web, 37);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.onair_web, 38);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.allvod_web, 39);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.my_web, 40);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.search_web, 41);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.play_talk_web, 42);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.help_web, 43);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.cs_web, 44);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.ticket_application_dark_web, 45);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.login_refresh_web, 46);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.news_web, 47);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.ad_size, 48);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.ad_show_debug_log, 49);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.ad_test_unit_id, 50);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.ad_set_test_device_id, 51);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.ad_app_open_ad, 52);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.chromecast, 53);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.live_timemachine_2hours, 54);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.live_show_id3_tag, 55);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.live_show_xc_midroll_response, 56);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.live_xc_midroll_test, 57);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.live_show_midroll_type, 58);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.news_clip_log, 59);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.pip_by_android, 60);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.dark_mode_enabled, 61);
        viewsWithIds.put(kr.co.raltalin.videoplayer.R.id.dark_mode, 62);
    }

    public DebugMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, binding.BindingInflater.mapBindings(bindingComponent, root, 63, null, viewsWithIds));
    }

    // Receives the views found once by mapBindings and hands them to the base class.
    private DebugMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices must agree with viewsWithIds and the layout; an index that points at a view
        // of another type fails with ClassCastException here at construction.
        super(bindingComponent, root, (ToggleButton) bindings[34], (ToggleButton) bindings[52],
                (ToggleButton) bindings[51], (ToggleButton) bindings[49], (ToggleButton) bindings[48],
                (ToggleButton) bindings[50], (ToggleButton) bindings[39], (ToggleButton) bindings[19],
                (ToggleButton) bindings[18], (ToggleButton) bindings[26], (ToggleButton) bindings[53],
                (ToggleButton) bindings[44], (ConstraintLayout) bindings[62], (Button) bindings[17],
                (ToggleButton) bindings[61], (ToggleButton) bindings[33], (ToggleButton) bindings[32],
                (ToggleButton) bindings[28], (Button) bindings[10], (ToggleButton) bindings[31], (Button) bindings[4],
                (ToggleButton) bindings[29], (ToggleButton) bindings[30], (ToggleButton) bindings[27],
                (Button) bindings[6], (Button) bindings[2], (Button) bindings[8], (ToggleButton) bindings[43],
                (ToggleButton) bindings[23], (ToggleButton) bindings[21], (ToggleButton) bindings[22],
                (ToggleButton) bindings[35], (Button) bindings[16], (Button) bindings[12],
                (ToggleButton) bindings[55], (ToggleButton) bindings[58], (ToggleButton) bindings[56],
                (ToggleButton) bindings[54], (ToggleButton) bindings[57], (ToggleButton) bindings[37],
                (ToggleButton) bindings[46], (ToggleButton) bindings[36], (ToggleButton) bindings[40],
                (ToggleButton) bindings[59], (ToggleButton) bindings[47], (ToggleButton) bindings[24],
                (ToggleButton) bindings[38], (Button) bindings[11], (ToggleButton) bindings[60],
                (ToggleButton) bindings[42], (Button) bindings[13], (Button) bindings[14], (Button) bindings[1],
                (ToggleButton) bindings[41], (Button) bindings[5], (Button) bindings[7], (Button) bindings[3],
                (Button) bindings[9], (ToggleButton) bindings[45], (Button) bindings[15],
                (ToggleButton) bindings[25], (ToggleButton) bindings[20]);
        // This value does not survive the constructor: invalidateAll at the end replaces it with
        // exactly 0x20000.
        this.mDirtyFlags = -1L;
        // Tags on the seventeen Buttons and the scroll root are cleared before the root is tagged
        // with this binding under R.id.dataBinding, so of these views only the root keeps a tag.
        this.filterButton.setTag(null);
        this.applyButton.setTag(null);
        this.resetButton.setTag(null);
        this.forwardButton.setTag(null);
        this.playButton.setTag(null);
        this.pauseButton.setTag(null);
        this.closeButton.setTag(null);
        this.shareButton.setTag(null);
        this.captureButton.setTag(null);
        this.moreButton.setTag(null);
        this.infoButton.setTag(null);
        this.helpButton.setTag(null);
        this.backButton.setTag(null);
        this.menuButton.setTag(null);
        this.listButton.setTag(null);
        this.gridButton.setTag(null);
        this.doneButton.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        root.setTag(kr.co.raltalin.videoplayer.R.id.dataBinding, this);
        // Marks every button for the first listener pass.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting the bits in one locked step means a bind call made while this pass
        // runs sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Local names do not match the fields they read; the field decides each button's listener,
        // e.g. listenerPip reads subtitleClickListener, which bindPipOption fills, and it goes to
        // menuButton.
        View.OnClickListener listenerPip = this.subtitleClickListener;
        View.OnClickListener listenerQuality = this.pipClickListener;
        View.OnClickListener listenerRewind = this.lockClickListener;
        View.OnClickListener listenerForward = this.volumeClickListener;
        View.OnClickListener listenerSleep = this.speedClickListener;
        View.OnClickListener listenerVolume = this.repeatClickListener;
        View.OnClickListener listenerShuffle = this.shuffleClickListener;
        View.OnClickListener listenerLock = this.audioClickListener;
        View.OnClickListener listenerSpeed = this.sleepClickListener;
        View.OnClickListener listenerCaption = this.previousClickListener;
        View.OnClickListener listenerCast = this.castClickListener;
        View.OnClickListener listenerAudio = this.nextClickListener;
        View.OnClickListener listenerRepeat = this.rewindClickListener;
        View.OnClickListener listenerBrightness = this.captionClickListener;
        View.OnClickListener listenerPrevious = this.qualityClickListener;
        View.OnClickListener listenerSubtitle = this.brightnessClickListener;
        View.OnClickListener listenerNext = this.forwardClickListener;

        // Each low bit marks one changed listener; 0x20000 is set by invalidateAll and refreshes them all.
        if ((dirtyFlags & 0x20001L) != 0) {
            this.menuButton.setOnClickListener(listenerPip);
        }
        if ((dirtyFlags & 0x20002L) != 0) {
            this.resetButton.setOnClickListener(listenerQuality);
        }
        if ((dirtyFlags & 0x20004L) != 0) {
            this.doneButton.setOnClickListener(listenerRewind);
        }
        if ((dirtyFlags & 0x20008L) != 0) {
            this.helpButton.setOnClickListener(listenerForward);
        }
        if ((dirtyFlags & 0x20010L) != 0) {
            this.backButton.setOnClickListener(listenerSleep);
        }
        if ((dirtyFlags & 0x20020L) != 0) {
            this.moreButton.setOnClickListener(listenerVolume);
        }
        if ((dirtyFlags & 0x20040L) != 0) {
            this.closeButton.setOnClickListener(listenerShuffle);
        }
        if ((dirtyFlags & 0x20080L) != 0) {
            this.pauseButton.setOnClickListener(listenerLock);
        }
        if ((dirtyFlags & 0x20100L) != 0) {
            this.playButton.setOnClickListener(listenerSpeed);
        }
        if ((dirtyFlags & 0x20200L) != 0) {
            this.filterButton.setOnClickListener(listenerCaption);
        }
        if ((dirtyFlags & 0x20400L) != 0) {
            // Example: after only bindCastOption, dirtyFlags is 0x400, so this is the one test
            // that passes and listButton alone is rewired; after invalidateAll it is 0x20000 and
            // all seventeen tests pass.
            this.listButton.setOnClickListener(listenerCast);
        }
        if ((dirtyFlags & 0x20800L) != 0) {
            this.captureButton.setOnClickListener(listenerAudio);
        }
        if ((dirtyFlags & 0x21000L) != 0) {
            this.shareButton.setOnClickListener(listenerRepeat);
        }
        if ((dirtyFlags & 0x22000L) != 0) {
            this.gridButton.setOnClickListener(listenerBrightness);
        }
        if ((dirtyFlags & 0x24000L) != 0) {
            this.forwardButton.setOnClickListener(listenerPrevious);
        }
        if ((dirtyFlags & 0x28000L) != 0) {
            this.infoButton.setOnClickListener(listenerSubtitle);
        }
        if ((dirtyFlags & 0x30000L) != 0) {
            this.applyButton.setOnClickListener(listenerNext);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports true while any bit waits, including the 0x20000 full-refresh bit, until
        // executeBindings resets the flags to zero.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Plain assignment rather than OR: pending single-listener bits can be dropped because
            // 131072, which is 0x20000, already makes every test in executeBindings pass.
            mDirtyFlags = 131072L;
        }
        requestRebind();
    }

    /**
     * Puts this listener on filterButton at the next executeBindings, through
     * previousClickListener and bit 0x200.
     */
    @Override
    public final void bindSpeedOption(DebugSettingsClickListener SpeedOption) {
        this.previousClickListener =  SpeedOption;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Observers are notified before the rebind request; the button itself changes only when
        // executeBindings consumes the bit.
        notifyChange();
        super.requestRebind();
    }

    /**
     * Puts this listener on resetButton at the next executeBindings, through pipClickListener and
     * bit 0x2.
     */
    @Override
    public final void bindQualityOption(DebugActionClickListener QualityOption) {
        this.pipClickListener =  QualityOption;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyChange();
        super.requestRebind();
    }

    /**
     * Puts this listener on forwardButton at the next executeBindings, through
     * qualityClickListener and bit 0x4000.
     */
    @Override
    public final void bindSubtitleOption(DebugInfoClickListener SubtitleOption) {
        this.qualityClickListener =  SubtitleOption;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyChange();
        super.requestRebind();
    }

    /**
     * Puts this listener on playButton at the next executeBindings, through sleepClickListener and
     * bit 0x100.
     */
    @Override
    public final void bindAudioOption(DebugInfoClickListener AudioOption) {
        this.sleepClickListener =  AudioOption;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyChange();
        super.requestRebind();
    }

    /**
     * Puts this listener on pauseButton at the next executeBindings, through audioClickListener
     * and bit 0x80.
     */
    @Override
    public final void bindLockOption(DebugMenuListener LockOption) {
        this.audioClickListener =  LockOption;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyChange();
        super.requestRebind();
    }

    /**
     * Puts this listener on shareButton at the next executeBindings, through rewindClickListener
     * and bit 0x1000.
     */
    @Override
    public final void bindRepeatOption(DebugStreamClickListener RepeatOption) {
        this.rewindClickListener =  RepeatOption;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyChange();
        super.requestRebind();
    }

    /**
     * Puts this listener on closeButton at the next executeBindings, through shuffleClickListener
     * and bit 0x40.
     */
    @Override
    public final void bindShuffleOption(DebugStreamClickListener ShuffleOption) {
        this.shuffleClickListener =  ShuffleOption;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyChange();
        super.requestRebind();
    }

    /**
     * Puts this listener on applyButton at the next executeBindings, through forwardClickListener
     * and bit 0x10000.
     */
    @Override
    public final void bindNextOption(DebugPlayerClickListener NextOption) {
        this.forwardClickListener =  NextOption;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyChange();
        super.requestRebind();
    }

    /**
     * Puts this listener on captureButton at the next executeBindings, through nextClickListener
     * and bit 0x800.
     */
    @Override
    public final void bindPreviousOption(DebugPlayerClickListener PreviousOption) {
        this.nextClickListener =  PreviousOption;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyChange();
        super.requestRebind();
    }

    /**
     * Puts this listener on doneButton at the next executeBindings, through lockClickListener and
     * bit 0x4.
     */
    @Override
    public final void bindRewindOption(DebugStreamClickListener RewindOption) {
        this.lockClickListener =  RewindOption;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyChange();
        super.requestRebind();
    }

    /**
     * Puts this listener on helpButton at the next executeBindings, through volumeClickListener
     * and bit 0x8.
     */
    @Override
    public final void bindForwardOption(DebugActionClickListener ForwardOption) {
        this.volumeClickListener =  ForwardOption;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyChange();
        super.requestRebind();
    }

    /**
     * Puts this listener on moreButton at the next executeBindings, through repeatClickListener
     * and bit 0x20.
     */
    @Override
    public final void bindVolumeOption(DebugSettingsClickListener VolumeOption) {
        this.repeatClickListener =  VolumeOption;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyChange();
        super.requestRebind();
    }

    /**
     * Puts this listener on infoButton at the next executeBindings, through
     * brightnessClickListener and bit 0x8000.
     */
    @Override
    public final void bindBrightnessOption(DebugPlayerClickListener BrightnessOption) {
        this.brightnessClickListener =  BrightnessOption;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyChange();
        super.requestRebind();
    }

    /**
     * Puts this listener on backButton at the next executeBindings, through speedClickListener and
     * bit 0x10.
     */
    @Override
    public final void bindSleepOption(DebugInfoClickListener SleepOption) {
        this.speedClickListener =  SleepOption;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyChange();
        super.requestRebind();
    }

    /**
     * Puts this listener on menuButton at the next executeBindings, through subtitleClickListener
     * and bit 0x1.
     */
    @Override
    public final void bindPipOption(DebugActionClickListener PipOption) {
        this.subtitleClickListener =  PipOption;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        super.requestRebind();
    }

    /**
     * Puts this listener on listButton at the next executeBindings, through castClickListener and
     * bit 0x400.
     */
    @Override
    public final void bindCastOption(DebugMenuListener CastOption) {
        this.castClickListener =  CastOption;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyChange();
        super.requestRebind();
    }

    /**
     * Puts this listener on gridButton at the next executeBindings, through captionClickListener
     * and bit 0x2000.
     */
    @Override
    public final void bindCaptionOption(DebugInfoClickListener CaptionOption) {
        this.captionClickListener =  CaptionOption;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyChange();
        super.requestRebind();
    }

}
