/*
 * Holds the views of the settings screen and routes row taps to listeners. Most views arrive
 * through the constructor, while the account, notice and update rows and the update and up-to-date
 * views are looked up in root by id during construction. The three setOn...Click methods wrap a
 * RowClickListener so that each tap also reports whether the tapped view is selected. The
 * remaining listener setters are abstract and left to a subclass.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import kr.co.raltalin.videoplayer.player.view.PlayerToastView;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.setting.SettingChangeListener;
import kr.co.raltalin.videoplayer.ui.setting.SettingSelectListener;
import kr.co.raltalin.videoplayer.ui.setting.SettingToggleListener;
import kr.co.raltalin.videoplayer.ui.setting.ToggleView;

import binding.BindingInflater;

public abstract class SettingsBindingBase extends BindingInflater {

    public final ConstraintLayout firstToggleLayout;
    public final ConstraintLayout firstDateLayout;
    public final ConstraintLayout secondToggleLayout;
    public final LottieBinding loadingBinding;
    public final ImageView darkRadio;
    public final ImageView lightRadio;
    public final ImageView followSystemRadio;
    public final Suit500View firstToggleTitle;
    public final Suit500View lightText;
    public final Suit500View followSystemText;
    public final Suit500View secondClickText;
    public final Suit500View latestVersionText;
    public final Suit500View versionText;
    public final Suit500View fourthDateText;
    public final PlayerToastView toastView;
    public final ToggleView toggle5g;
    public final ToggleView toggleAutoPlay;
    public final ToggleView togglePushEvent;
    public final ToggleView togglePushService;
    /**
     * Listener fields start null and are separate from the view click listeners installed by
     * setOnAccountClick and its two siblings.
     */
    public View.OnClickListener firstClickListener;
    public View.OnClickListener firstDateListener;
    public View.OnClickListener firstToggleListener;
    public View.OnClickListener fourthDateListener;
    public View.OnClickListener fourthSelectListener;
    public View.OnClickListener secondClickListener;
    public View.OnClickListener secondSelectListener;
    public View.OnClickListener secondToggleListener;
    public View.OnClickListener selectionListener;
    public View.OnClickListener thirdChangeListener;
    public View.OnClickListener thirdSelectListener;
    /** The account and notice rows, and the version row's update button (shown in updateView) and its up-to-date word. */
    public final View accountRow;
    public final View noticeRow;
    public final View updateButton;
    public final View updateView;
    public final View upToDateView;

    /** A row's tap, with whether the row is the current (selected) one. */
    public interface RowClickListener {
        /**
         * isCurrent is taken from View.isSelected of the tapped view at the moment the wrappers
         * below call it.
         */
        void onClick(View view, boolean isCurrent);
    }

    public SettingsBindingBase(Object bindingComponent, View root, ConstraintLayout firstToggleLayout, ConstraintLayout firstDateLayout, ConstraintLayout secondToggleLayout, LottieBinding loadingBinding, ImageView darkRadio, ImageView lightRadio, ImageView followSystemRadio, Suit500View firstToggleTitle, Suit500View lightText, Suit500View followSystemText, Suit500View secondClickText, Suit500View latestVersionText, Suit500View versionText, Suit500View fourthDateText, PlayerToastView toastView, ToggleView toggle5g, ToggleView toggleAutoPlay, ToggleView togglePushEvent, ToggleView togglePushService) {
        // Passes 1 as the first argument, where ProgramItemBindingBase and TvAdBaseBinding pass 0;
        // SimpleViewBinding names this parameter localFieldCount.
        super(1, root, bindingComponent);
        this.firstToggleLayout = firstToggleLayout;
        this.firstDateLayout = firstDateLayout;
        this.secondToggleLayout = secondToggleLayout;
        this.loadingBinding = loadingBinding;
        this.darkRadio = darkRadio;
        this.lightRadio = lightRadio;
        this.followSystemRadio = followSystemRadio;
        this.firstToggleTitle = firstToggleTitle;
        this.lightText = lightText;
        this.followSystemText = followSystemText;
        this.secondClickText = secondClickText;
        this.latestVersionText = latestVersionText;
        this.versionText = versionText;
        this.fourthDateText = fourthDateText;
        this.toastView = toastView;
        this.toggle5g = toggle5g;
        this.toggleAutoPlay = toggleAutoPlay;
        this.togglePushEvent = togglePushEvent;
        this.togglePushService = togglePushService;
        // These five views are found after all constructor arguments are stored; findViewById
        // searches root and its descendants and gives null for an id the inflated layout lacks.
        this.accountRow = root.findViewById(kr.co.raltalin.videoplayer.R.id.setting_account);
        this.noticeRow = root.findViewById(kr.co.raltalin.videoplayer.R.id.setting_notice);
        this.updateButton = root.findViewById(kr.co.raltalin.videoplayer.R.id.setting_update);
        this.updateView = root.findViewById(kr.co.raltalin.videoplayer.R.id.setting_update_view);
        this.upToDateView = root.findViewById(kr.co.raltalin.videoplayer.R.id.setting_up_to_date);
    }

    public void setOnAccountClick(RowClickListener listener) {
        // The selected state is read from the tapped view at tap time, not when the listener is
        // set, so a later setSelected change is reported; e.g. after accountRow.setSelected(true),
        // a tap calls listener.onClick(accountRow, true).
        accountRow.setOnClickListener(v -> listener.onClick(v, v.isSelected()));
    }

    public void setOnNoticeClick(RowClickListener listener) {
        // Same wrapping as setOnAccountClick; a second call replaces the first, since a View holds
        // one click listener.
        noticeRow.setOnClickListener(v -> listener.onClick(v, v.isSelected()));
    }

    public void setOnUpdateClick(RowClickListener listener) {
        // Only updateButton gets a listener; updateView and upToDateView get none here.
        updateButton.setOnClickListener(v -> listener.onClick(v, v.isSelected()));
    }

    /**
     * Some of these setters take SettingToggleListener, SettingSelectListener or
     * SettingChangeListener rather than View.OnClickListener, so how each is stored or applied is
     * decided by the subclass.
     */
    public abstract void setFirstClickListener(View.OnClickListener listener);

    public abstract void setFirstToggleListener(SettingToggleListener listener);

    public abstract void setFirstDateListener(View.OnClickListener listener);

    public abstract void setSecondToggleListener(SettingToggleListener listener);

    public abstract void setSecondSelectListener(SettingSelectListener listener);

    public abstract void setSelectionListener(View.OnClickListener listener);

    public abstract void setThirdSelectListener(SettingSelectListener listener);

    public abstract void setThirdChangeListener(SettingChangeListener listener);

    public abstract void setSecondClickListener(View.OnClickListener listener);

    public abstract void setFourthSelectListener(SettingSelectListener listener);

    public abstract void setFourthDateListener(View.OnClickListener listener);
}
