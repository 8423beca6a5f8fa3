/*
 * Binds the settings screen layout to eleven listener fields. The layout includes a loading
 * layout, which has its own nested binding. Each setter stores its listener, ORs one dirty bit
 * into dirtyFlags under the instance lock, notifies observers and requests a rebind.
 * executeBindings takes and clears the flags, ANDs them with one mask per view group and reapplies
 * the listeners whose masks are nonzero, then runs the nested binding's pending work. To trace a
 * bit, follow it from its setter to the mask test in executeBindings and the view that test
 * guards. hasPendingBindings and invalidateAll also reach into the nested loading binding.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.player.view.PlayerToastView;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.setting.SettingChangeListener;
import kr.co.raltalin.videoplayer.ui.setting.SettingSelectListener;
import kr.co.raltalin.videoplayer.ui.setting.SettingToggleListener;
import kr.co.raltalin.videoplayer.ui.setting.ToggleView;

/**
 * Each listener setter owns one dirty bit, from 0x2 up to 0x800. 0x1000 is the full-rebind bit
 * written by invalidateAll, and every mask in executeBindings includes it.
 */
public final class SettingsBinding extends SettingsBindingBase {
    /**
     * Describes the single included layout: item_loading is inflated under the view in slot 0, and
     * its binding is stored in slot 13.
     */
    public static final binding.BindingInflater.IncludedLayouts sIncludes;
    /**
     * Maps the ID-only views to slots 14 to 42; lower slots hold the root, the tagged views and
     * the nested binding.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Pending-change bits, touched only inside synchronized (this) blocks; nonzero means a rebind
     * is pending.
     */
    public long dirtyFlags;
    
    /**
     * These six views are held on this class rather than the base class. The constructor fills
     * them from slots 1, 10, 2, 7, 8 and 9 and clears each one's tag.
     */
    public final ImageView toastIcon;
    public final Suit500View versionNowText;
    public final LinearLayout toggleContainer;
    public final ConstraintLayout castContainer;
    public final Suit500View versionLatestText;
    public final Suit500View toastText;

    static {
        String[] layoutNames = { "item_loading" };
        // 43 matches the slot count passed to mapBindings in the public constructor.
        sIncludes = new binding.BindingInflater.IncludedLayouts(43);
        // The arguments are the parent slot 0, the slot 13 that receives the nested binding, and
        // the layout resource to inflate there.
        sIncludes.setIncludes(0, layoutNames, new int[] { 13 }, new int[] { kr.co.raltalin.videoplayer.R.layout.item_loading });
        sViewsWithIds = new SparseIntArray();
        // content comes from Glide's R class rather than the app's, and still maps to slot 14.
        sViewsWithIds.put(com.bumptech.glide.R.id.content, 14);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.title_5g, 15);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.toggle_5g, 16);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.title_5g_sub, 17);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.title_darkmode, 18);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.radio_darkmode_light, 19);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.title_darkmode_light, 20);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.radio_darkmode_dark, 21);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.radio_darkmode_system, 22);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.title_darkmode_system, 23);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.title_auto_play, 24);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.toggle_auto_play, 25);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.title_auto_play_sub, 26);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.title_push_event, 27);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.toggle_push_event, 28);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.title_push_event_sub, 29);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.title_push_service, 30);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.toggle_push_service, 31);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.title_push_service_sub, 32);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.title_push_device, 33);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.title_push_device_sub, 34);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.title_chromecast, 35);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.toggle_chromecast, 36);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.title_chromecast_sub, 37);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.title_version_now, 38);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.title_version_latest, 39);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.toast, 40);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.castMiniController_container, 41);
        sViewsWithIds.put(kr.co.raltalin.videoplayer.R.id.castMiniController_container_inner, 42);
    }
    
    public SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Passing sIncludes makes mapBindings create the nested loading binding and place it in
        // slot 13.
        this(bindingComponent, view, binding.BindingInflater.mapBindings(bindingComponent, view, 43, sIncludes, sViewsWithIds));
    }

    // Lets the mapped views be resolved once before the superclass constructor runs.
    private SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The base class receives the nested binding from slot 13 as a LottieBinding, along with
        // the other views. Any slot holding a different type throws ClassCastException.
        super(bindingComponent, view, (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[6], (LottieBinding) bindings[13], (ImageView) bindings[21], (ImageView) bindings[19], (ImageView) bindings[22], (Suit500View) bindings[5], (Suit500View) bindings[20], (Suit500View) bindings[23], (Suit500View) bindings[12], (Suit500View) bindings[39], (Suit500View) bindings[38], (Suit500View) bindings[11], (PlayerToastView) bindings[40], (ToggleView) bindings[16], (ToggleView) bindings[25], (ToggleView) bindings[28], (ToggleView) bindings[31]);
        FrameLayout castMiniControllerContainer = (FrameLayout) bindings[41];
        FrameLayout castMiniControllerContainerInner = (FrameLayout) bindings[42];
        LinearLayout content = (LinearLayout) bindings[14];
        Suit500View title5g = (Suit500View) bindings[15];
        Suit500View title5gSub = (Suit500View) bindings[17];
        Suit500View titleAutoPlay = (Suit500View) bindings[24];
        Suit500View titleAutoPlaySub = (Suit500View) bindings[26];
        Suit500View titleChromecast = (Suit500View) bindings[35];
        Suit500View titleChromecastSub = (Suit500View) bindings[37];
        Suit500View titleDarkmode = (Suit500View) bindings[18];
        Suit500View titlePushDevice = (Suit500View) bindings[33];
        Suit500View titlePushDeviceSub = (Suit500View) bindings[34];
        Suit500View titlePushEvent = (Suit500View) bindings[27];
        Suit500View titlePushEventSub = (Suit500View) bindings[29];
        Suit500View titlePushService = (Suit500View) bindings[30];
        Suit500View titlePushServiceSub = (Suit500View) bindings[32];
        ToggleView toggleChromecast = (ToggleView) bindings[36];
        // Clears the tags that marked these base-class views for mapBindings; the tags on this
        // class's own fields are cleared as each field is assigned.
        firstToggleLayout.setTag(null);
        firstDateLayout.setTag(null);
        secondToggleLayout.setTag(null);

        // loadingBinding is the base-class field filled from slot 13. Registration is skipped when
        // that slot produced no binding.
        binding.BindingInflater containedBinding = this.loadingBinding;
        if (containedBinding != null) {
            setContainedBinding(containedBinding);
        }
        ((RelativeLayout) bindings[0]).setTag(null);
        toastIcon = (ImageView) bindings[1];
        toastIcon.setTag(null);
        versionNowText = (Suit500View) bindings[10];
        versionNowText.setTag(null);
        toggleContainer = (LinearLayout) bindings[2];
        toggleContainer.setTag(null);
        castContainer = (ConstraintLayout) bindings[7];
        castContainer.setTag(null);
        versionLatestText = (Suit500View) bindings[8];
        versionLatestText.setTag(null);
        toastText = (Suit500View) bindings[9];
        toastText.setTag(null);
        firstToggleTitle.setTag(null);
        secondClickText.setTag(null);
        fourthDateText.setTag(null);
        // Stores this binding on the root view under the dataBinding key, so it can be found from
        // the view later.
        view.setTag(kr.co.raltalin.videoplayer.R.id.dataBinding, this);
        // All bits are set, then invalidateAll narrows the flags to 0x1000 and also calls invalidateAll on the included
        // binding.
        dirtyFlags = -1;
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsCopy;
        // Taking and clearing the flags under one lock means a setter running mid-pass sets its
        // bit in the fresh word and schedules another pass, so no change is lost.
        synchronized (this) {
            dirtyFlagsCopy = dirtyFlags;
            dirtyFlags = 0;
        }
        // Each listener field is read once after the snapshot. A later change is applied by the
        // pass its own bit triggers.
        View.OnClickListener firstClickListener = this.firstClickListener;
        View.OnClickListener secondToggleListener = this.secondToggleListener;
        View.OnClickListener firstToggleListener = this.firstToggleListener;
        View.OnClickListener thirdSelectListener = this.thirdSelectListener;
        View.OnClickListener firstDateListener = this.firstDateListener;
        View.OnClickListener secondClickListener = this.secondClickListener;
        View.OnClickListener thirdChangeListener = this.thirdChangeListener;
        View.OnClickListener secondSelectListener = this.secondSelectListener;
        View.OnClickListener fourthSelectListener = this.fourthSelectListener;
        View.OnClickListener selectionListener = this.selectionListener;
        View.OnClickListener fourthDateListener = this.fourthDateListener;
        // Example: after only setSecondSelectListener the copy is 0x100. 0x100 & 0x1100 makes
        // secondToggleMask nonzero, and every other mask, including the inline 0x1008 test, is 0,
        // so only versionNowText is rebound. After invalidateAll the copy is 0x1000 and every mask
        // is nonzero.
        long firstToggleMask = dirtyFlagsCopy & 0x1002L;
        long firstDateMask = dirtyFlagsCopy & 0x1004L;
        long thirdSelectMask = dirtyFlagsCopy & 0x1010L;
        long secondClickMask = dirtyFlagsCopy & 0x1020L;
        long fourthSelectMask = dirtyFlagsCopy & 0x1040L;
        long secondSelectMask = dirtyFlagsCopy & 0x1080L;
        long secondToggleMask = dirtyFlagsCopy & 0x1100L;
        long thirdChangeMask = dirtyFlagsCopy & 0x1200L;
        long selectionMask = dirtyFlagsCopy & 0x1400L;
        long fourthDateMask = dirtyFlagsCopy & 0x1800L;
        // Bit 0x8, or the full-rebind bit, sends one listener to both firstToggleLayout and
        // firstToggleTitle.
        if ((dirtyFlagsCopy & 0x1008L) != 0) {
            firstToggleLayout.setOnClickListener(firstToggleListener);
            this.firstToggleTitle.setOnClickListener(firstToggleListener);
        }
        if (secondClickMask != 0) {
            firstDateLayout.setOnClickListener(firstDateListener);
        }
        if (firstDateMask != 0) {
            secondToggleLayout.setOnClickListener(secondToggleListener);
        }
        if (firstToggleMask != 0) {
            toastIcon.setOnClickListener(firstClickListener);
        }
        if (secondToggleMask != 0) {
            versionNowText.setOnClickListener(secondSelectListener);
        }
        if (thirdSelectMask != 0) {
            toggleContainer.setOnClickListener(thirdSelectListener);
        }
        if (selectionMask != 0) {
            castContainer.setOnClickListener(selectionListener);
        }
        if (secondSelectMask != 0) {
            versionLatestText.setOnClickListener(thirdChangeListener);
        }
        if (thirdChangeMask != 0) {
            toastText.setOnClickListener(fourthSelectListener);
        }
        if (fourthSelectMask != 0) {
            secondClickText.setOnClickListener(secondClickListener);
        }
        // A null listener is applied too, replacing whatever listener the view held.
        if (fourthDateMask != 0) {
            fourthDateText.setOnClickListener(fourthDateListener);
        }
        // Runs after this binding's own listeners are applied, so the nested loading binding
        // executes its pending work in the same pass.
        executeBindingsOn(loadingBinding);
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) { return true; }
        }
        // Pending work in the nested binding also counts, so this returns true even when
        // dirtyFlags is 0.
        if (loadingBinding.hasPendingBindings()) { return true; }
        return false;
    }
    @Override
    public final void invalidateAll() {
        // 4096 is 0x1000, the bit that every mask in executeBindings includes. The included binding's invalidateAll runs
        // before requestRebind.
        synchronized (this) { dirtyFlags = 4096; }
        loadingBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public final void setFirstClickListener(View.OnClickListener listener) {
        // Assigning the field before the bit is set means the pass that the bit triggers reads the
        // new listener.
        firstClickListener = listener;
        // ORing keeps other setters' bits that have not been executed. Bit 0x2 is tested by
        // firstToggleMask (0x1002), which applies this listener to toastIcon.
        synchronized (this) { dirtyFlags |= 0x2L; }
        notifyChange();
        // requestRebind runs after the lock is released and the bit is set, so the pass it leads
        // to sees the new bit.
        requestRebind();
    }
    @Override
    public final void setFirstToggleListener(SettingToggleListener listener) {
        firstToggleListener = listener;
        // executeBindings tests 0x8 through the 0x1008 check, which rebinds firstToggleLayout and
        // firstToggleTitle.
        synchronized (this) { dirtyFlags |= 0x8L; }
        notifyChange();
        requestRebind();
    }
    @Override
    public final void setFirstDateListener(android.view.View.OnClickListener listener) {
        firstDateListener = listener;
        // executeBindings tests 0x20 through secondClickMask and applies this listener to firstDateLayout.
        synchronized (this) { dirtyFlags |= 0x20L; }
        notifyChange();
        requestRebind();
    }
    @Override
    public final void setSecondToggleListener(SettingToggleListener listener) {
        secondToggleListener = listener;
        // executeBindings tests 0x4 through firstDateMask and applies this listener to secondToggleLayout.
        synchronized (this) { dirtyFlags |= 0x4L; }
        notifyChange();
        requestRebind();
    }
    @Override
    public final void setSecondSelectListener(SettingSelectListener listener) {
        secondSelectListener = listener;
        // executeBindings tests 0x100 through secondToggleMask and applies this listener to versionNowText.
        synchronized (this) { dirtyFlags |= 0x100L; }
        notifyChange();
        requestRebind();
    }
    @Override
    public final void setSelectionListener(View.OnClickListener listener) {
        selectionListener = listener;
        // Bit 0x400 is tested by selectionMask (0x1400), which applies this listener to
        // castContainer.
        synchronized (this) { dirtyFlags |= 0x400L; }
        notifyChange();
        requestRebind();
    }
    @Override
    public final void setThirdSelectListener(SettingSelectListener listener) {
        thirdSelectListener = listener;
        // Bit 0x10 is tested by thirdSelectMask (0x1010), which applies this listener to
        // toggleContainer.
        synchronized (this) { dirtyFlags |= 0x10L; }
        notifyChange();
        requestRebind();
    }
    @Override
    public final void setThirdChangeListener(SettingChangeListener listener) {
        thirdChangeListener = listener;
        // executeBindings tests 0x80 through secondSelectMask and applies this listener to versionLatestText.
        synchronized (this) { dirtyFlags |= 0x80L; }
        notifyChange();
        requestRebind();
    }
    @Override
    public final void setSecondClickListener(View.OnClickListener listener) {
        secondClickListener = listener;
        // executeBindings tests 0x40 through fourthSelectMask and applies this listener to secondClickText.
        synchronized (this) { dirtyFlags |= 0x40L; }
        notifyChange();
        requestRebind();
    }
    @Override
    public final void setFourthSelectListener(SettingSelectListener listener) {
        fourthSelectListener = listener;
        // executeBindings tests 0x200 through thirdChangeMask and applies this listener to toastText.
        synchronized (this) { dirtyFlags |= 0x200L; }
        notifyChange();
        requestRebind();
    }
    @Override
    public final void setFourthDateListener(android.view.View.OnClickListener listener) {
        fourthDateListener = listener;
        // Bit 0x800 is tested by fourthDateMask (0x1800), which applies this listener to
        // fourthDateText.
        synchronized (this) { dirtyFlags |= 0x800L; }
        notifyChange();
        requestRebind();
    }
}
