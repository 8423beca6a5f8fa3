/*
 * Abstract binding that holds the views of a layout built around an ExoPlayer PlayerView:
 * ImageViews for back, play, pause, rewind, forward and lock, Suit500View and Suit700View texts,
 * and two ConstraintLayout groups. All of these are fixed at construction. Six click listeners are
 * exposed as public fields with matching abstract setters for a subclass to implement. Its inflate
 * builds it from fragment_home_list_item_clip with the default binding component.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;

import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.font.Suit700View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class PlayerControlsBinding2 extends binding.BindingInflater {

    public static final int DEFAULT_VALUE;
    /**
     * Listener slots paired with the six abstract setters; this class never applies them to a
     * view, so the implementing subclass decides which views each one reaches.
     */
    public View.OnClickListener mRewindClickListener;
    public View.OnClickListener mForwardClickListener;
    public View.OnClickListener mPreviousClickListener;
    public View.OnClickListener mNextClickListener;
    public View.OnClickListener mFullscreenClickListener;
    public View.OnClickListener mSettingsClickListener;
    public final ImageView backButton;
    public final PlayerView playerView;
    public final ImageView playButton;
    public final ImageView pauseButton;
    public final ImageView rewindButton;
    public final ImageView forwardButton;
    public final ImageView lockButton;
    public final Suit500View titleText;
    public final Suit500View timeText;
    public final Suit500View durationText;
    public final Suit500View subtitleText;
    public final Suit700View liveLabel;
    public final ConstraintLayout controlsLayout;
    public final ConstraintLayout progressLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    public PlayerControlsBinding2(Object _bindingComponent, View _root
        , ImageView backButton
        , PlayerView playerView
        , ImageView playButton
        , ImageView pauseButton
        , ImageView rewindButton
        , ImageView forwardButton
        , ImageView lockButton
        , Suit500View titleText
        , Suit500View timeText
        , Suit500View durationText
        , Suit500View subtitleText
        , Suit700View liveLabel
        , ConstraintLayout controlsLayout
        , ConstraintLayout progressLayout
    ) {
        // Passes 0 as the leading count, like the other bindings here that hold no nested binding.
        super(0, _root, _bindingComponent);
        this.backButton = backButton;
        this.playerView = playerView;
        this.playButton = playButton;
        this.pauseButton = pauseButton;
        this.rewindButton = rewindButton;
        this.forwardButton = forwardButton;
        this.lockButton = lockButton;
        this.titleText = titleText;
        this.timeText = timeText;
        this.durationText = durationText;
        this.subtitleText = subtitleText;
        this.liveLabel = liveLabel;
        this.controlsLayout = controlsLayout;
        this.progressLayout = progressLayout;
    }
    /**
     * Each setter's behaviour is left to subclasses; this abstract class stores nothing through
     * them itself.
     */
    public abstract void setRewindClickListener(View.OnClickListener rewindClickListener);

    public abstract void setForwardClickListener(View.OnClickListener forwardClickListener);

    public abstract void setPreviousClickListener(View.OnClickListener previousClickListener);

    public abstract void setNextClickListener(View.OnClickListener nextClickListener);

    public abstract void setFullscreenClickListener(View.OnClickListener fullscreenClickListener);

    public abstract void setSettingsClickListener(View.OnClickListener settingsClickListener);

    /**
     * Inflates fragment_home_list_item_clip with DataBindingUtil.getDefaultComponent();
     * attachToParent is passed through, so the caller chooses whether the new root is added to
     * parent.
     */
    public static PlayerControlsBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_home_list_item_clip, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
