/*
 * Custom layout that shows the current multi-audio mode label and links a MultiAudioPickerLayout
 * to the player. Tracks set on the button are forwarded to any attached picker, and attaching a
 * picker registers this button as its listener and pushes the current tracks, so
 * setMultiAudioTracks and setPicker may be called in either order. When the picker reports a
 * selection, the label changes and the app link mode is passed to the player view listener. The
 * constructor inflates the button layout and throws if a required child view is absent.
 */
package kr.co.raltalin.videoplayer.player.mpegh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;


import kotlin.jvm.internal.Intrinsics;

import kr.co.raltalin.videoplayer.R;

import binding.MultiAudioButtonBinding;


import app.player.callback.PlayerViewListener;


public final class MultiAudioButton extends ConstraintLayout implements MultiAudioPickerLayout.MultiAudioPickerListener {

    public final MultiAudioButtonBinding binding;

    /**
     * Kept here so that a picker attached later through setPicker still receives the tracks.
     */
    public AudioTrackInfo multiAudioTracks;

    public MultiAudioPickerLayout picker;

    public PlayerViewListener playerViewListener;

    public static final int DEFAULT_MODE = 0;

    public final AudioTrackInfo getMultiAudioTracks() {
        return this.multiAudioTracks;
    }

    public final void setMultiAudioTracks(AudioTrackInfo tracks) {
        this.multiAudioTracks = tracks;
        if (this.picker != null) {
            this.picker.setAudioTrackInfo(tracks);
        }
    }

    public final MultiAudioPickerLayout getPicker() {
        return this.picker;
    }

    /**
     * Registers this button as the new picker's listener and hands it the tracks. Null just
     * detaches it without touching the old picker.
     */
    public final void setPicker(MultiAudioPickerLayout value) {
        this.picker = value;
        if (value != null) {
            value.setListener(this);
            value.setAudioTrackInfo(this.multiAudioTracks);
        }

    }

    public final PlayerViewListener getPlayerViewListener() {
        return this.playerViewListener;
    }

    public final void setPlayerViewListener(PlayerViewListener listener) {
        this.playerViewListener = listener;
    }

    public final void setTextWithAppLinkMode(String appLinkMode) {
        Intrinsics.checkNotNullParameter(appLinkMode, "mode");
        // Three known mode strings map to their own label resources; e.g. "multiaudio_commentary"
        // picks ma_commentary_mode, while any other string falls back to ma_normal_mode.
        int text = Intrinsics.areEqual(appLinkMode, "multiaudio_field") ? R.string.ma_field_mode : Intrinsics.areEqual(appLinkMode, "multiaudio_commentary") ? R.string.ma_commentary_mode : Intrinsics.areEqual(appLinkMode, "multiaudio_english") ? R.string.ma_english_commentary_mode : R.string.ma_normal_mode;
        this.binding.maModeText.setText(this.getContext().getString(text));
        MultiAudioPickerLayout currentPicker = this.picker;
        if (currentPicker != null) {
            // Keeps the picker's focused entry in step with the label; this is skipped while no
            // picker is attached.
            currentPicker.setFocusedIndexWithAppLinkMode(appLinkMode);
        }
    }

    @Override
    public void onModeSelected(String modeName, String appLinkMode) {
        Intrinsics.checkNotNullParameter(appLinkMode, "appLinkMode");
        // The picker's display name is shown as given, unlike setTextWithAppLinkMode, which looks
        // up a string resource.
        this.binding.maModeText.setText(modeName);
        PlayerViewListener listener = this.playerViewListener;
        // Precondition: the listener set here must be a MultiAudioPlayerView, because the cast
        // below throws ClassCastException for any other PlayerViewListener.
        if (listener != null) {
            ((MultiAudioPlayerView) listener).setMultiAudioAppLinkMode(appLinkMode);
        }

    }

    /**
     * Dismissal needs no work, since the label only changes on a selection.
     */
    @Override
    public void onPickerDismissed() {

    }

    public MultiAudioButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        Intrinsics.checkNotNullParameter(context, "context");
        // The layout is inflated with attachToRoot false and then added by hand, so view is the
        // inflated root rather than this button.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_ma_button, this, false);
        this.addView(view);
        View root = view;
        // id is reassigned before each lookup so that, on failure, it still holds the ID of the
        // child that was not found.
        int id = R.id.logo_ma;
        ImageView logoMa = (ImageView) ViewBindings.findChildViewById(root, id);
        if (logoMa != null) {
            id = R.id.maArrow;
            ImageView maArrow = (ImageView) ViewBindings.findChildViewById(root, id);
            if (maArrow != null) {
                id = R.id.maButton;
                ConstraintLayout maButton = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
                if (maButton != null) {
                    id = R.id.maModeText;
                    TextView maModeText = (TextView) ViewBindings.findChildViewById(root, id);
                    if (maModeText != null) {
                        ConstraintLayout rootLayout = (ConstraintLayout) view;
                        // Only maButton and maModeText go into the binding; the logo and arrow are
                        // checked for presence only.
                        this.binding = new MultiAudioButtonBinding(maButton, maModeText);
                        // Clicks are handled on the inner maButton, not on this outer layout.
                        maButton.setOnClickListener(new ButtonClickListener(this, 3));
                        return;
                    }
                }
            }
        }

        String missingId = "Missing required view with ID: ";
        // Reached when any lookup returns null; e.g. if maArrow is absent, id still equals
        // R.id.maArrow and its resource name ends the message.
        throw new NullPointerException(missingId.concat(view.getResources().getResourceName(id)));
    }
}
