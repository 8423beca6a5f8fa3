/*
 * Gathers every handle of the player screen: playback controls, time texts, seek bar, top and
 * bottom frames, tabs, lists and nested bindings for the loading animation, list panel, top
 * overlay and an image-only layout. After the component and root, the constructor takes forty-six
 * views and bindings in a fixed order, stores each once, and also builds a ProgramHomeBinding from
 * the subtitle and volume views. Eight listener fields hold click handlers, and eight abstract
 * setters leave the wiring to a subclass. inflate builds an instance from R.layout.fragment_player
 * with the default component.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;

import kr.co.raltalin.videoplayer.player.view.PlayerMotionLayout;
import kr.co.raltalin.videoplayer.player.view.PlayerToastView;
import kr.co.raltalin.videoplayer.ui.font.Suit400View;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.font.Suit700View;

import binding.BindingInflater;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

/**
 * Base binding for the player screen with its controls, lists and included layouts.
 */
public abstract class AbstractPlayerBinding2 extends BindingInflater {
    public static final int DEFAULT_VALUE = 0;

    /**
     * appBar is the first view argument after the root; the constructor assigns fields in its
     * parameter order, not in the declaration order seen here.
     */
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final FrameLayout adFrame;

    @NonNull
    public final FrameLayout bottomFrame;

    @NonNull
    public final LinearLayout bottomBar;

    /**
     * card1 and card2 are two CardView slots that this class doesn't tell apart; they arrive as
     * the 12th and 13th view arguments, card1 first.
     */
    @NonNull
    public final CardView card1;

    @NonNull
    public final CardView card2;

    /**
     * Typed as ImageOnlyBaseBinding, the base that PlayerTipBinding extends, so a PlayerTipBinding
     * instance can fill this slot.
     */
    @NonNull
    public final ImageOnlyBaseBinding includedBinding;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final FrameLayout tabFrame;

    /**
     * Nested list panel binding; its own closeButton, playButton and itemList are separate objects
     * from this class's closeButton, playButton and episodeList.
     */
    @NonNull
    public final AbstractListBinding2 listBinding;

    /**
     * controlFrame (a FrameLayout) and controlsLayout (a LinearLayout) have near-identical names
     * but different types, so the compiler rejects a swap at the call site.
     */
    @NonNull
    public final FrameLayout controlFrame;

    @NonNull
    public final LinearLayout controlsLayout;

    /**
     * Most handles in this class are ImageViews, which the compiler treats as interchangeable, so
     * their position in the constructor call is the only thing that decides which field gets which
     * button.
     */
    @NonNull
    public final ImageView backwardButton;

    @NonNull
    public final Suit400View durationView;

    @NonNull
    public final ImageView playButton;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final Suit400View positionView;

    /**
     * timeView, durationView, positionView, subtitleView and infoText all share Suit400View, so a
     * mix-up in their argument order compiles and goes unnoticed here.
     */
    @NonNull
    public final Suit400View timeView;

    @NonNull
    public final ImageView fullscreenButton;

    @NonNull
    public final ImageView forwardButton;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final Suit400View infoText;

    /**
     * Nested loading animation binding passed in by the subclass; unlike DialogCheckBinding's
     * constructor, nothing here registers it as a contained binding.
     */
    @NonNull
    public final LottieBinding loadingInclude;

    @NonNull
    public final PlayerMotionLayout motionLayout;

    @NonNull
    public final FrameLayout overlayFrame;

    @NonNull
    public final ImageView settingsButton;

    @NonNull
    public final Suit400View subtitleView;

    /**
     * This screen's own RecyclerView, distinct from listBinding.itemList in the nested list panel.
     */
    @NonNull
    public final RecyclerView episodeList;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ImageView lockButton;

    /**
     * Nested binding for the top overlay, stored as given; this class calls nothing on it.
     */
    @NonNull
    public final ImageOverlayBinding topBarBinding;

    @NonNull
    public final FrameLayout topFrame;

    @NonNull
    public final Suit500View titleTextView;

    /**
     * Stored apart from the root View handed to the superclass; the constructor doesn't relate the
     * two.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    @NonNull
    public final FrameLayout progressFrame;

    @NonNull
    public final ImageView prevButton;

    @NonNull
    public final ImageView nextButton;

    @NonNull
    public final ImageView volumeButton;

    public final ProgramHomeBinding programHome;

    @NonNull
    public final ImageView thumbnailView;

    @NonNull
    public final ImageView shareButton;

    @NonNull
    public final ImageView castButton;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView menuButton;

    @NonNull
    public final PlayerToastView toastView;

    /**
     * titleView is a Suit700View, while titleTextView is a Suit500View; the different types keep
     * the two titles from being swapped at the call site.
     */
    @NonNull
    public final Suit700View titleView;

    /**
     * Listener fields for toolbar and control buttons, public and mutable for a subclass to fill;
     * of the setters below, only setPrevClickListener and setNextClickListener are named after one
     * of these fields.
     */
    public View.OnClickListener backListener;
    public View.OnClickListener menuListener;
    public View.OnClickListener shareListener;
    public View.OnClickListener castListener;
    public View.OnClickListener nextListener;
    public View.OnClickListener prevListener;
    public View.OnClickListener fullscreenListener;
    public View.OnClickListener settingsListener;

    public AbstractPlayerBinding2(Object component,
                                  View root,
                                  AppBarLayout appBar,
                                  ImageView backButton,
                                  ImageView menuButton,
                                  FrameLayout topFrame,
                                  Suit700View titleView,
                                  FrameLayout controlFrame,
                                  ImageView playButton,
                                  Suit400View timeView,
                                  ImageView fullscreenButton,
                                  LottieBinding loadingInclude,
                                  FrameLayout bottomFrame,
                                  CardView card1,
                                  CardView card2,
                                  ImageView shareButton,
                                  ImageView castButton,
                                  ImageView prevButton,
                                  ImageView nextButton,
                                  FrameLayout overlayFrame,
                                  PlayerMotionLayout motionLayout,
                                  Suit400View durationView,
                                  Suit400View positionView,
                                  ImageView lockButton,
                                  ImageView settingsButton,
                                  ImageView backwardButton,
                                  ImageView forwardButton,
                                  CircularProgressIndicator progressIndicator,
                                  FrameLayout progressFrame,
                                  SeekBar seekBar,
                                  ImageView volumeButton,
                                  Suit400View subtitleView,
                                  LinearLayout infoLayout,
                                  LinearLayout controlsLayout,
                                  Suit500View titleTextView,
                                  RecyclerView episodeList,
                                  AbstractListBinding2 listBinding,
                                  ImageView thumbnailView,
                                  RelativeLayout rootLayout,
                                  FrameLayout adFrame,
                                  LinearLayout bottomBar,
                                  ImageOverlayBinding topBarBinding,
                                  Suit400View infoText,
                                  TabLayout tabLayout,
                                  FrameLayout tabFrame,
                                  ImageView closeButton,
                                  ImageOnlyBaseBinding includedBinding,
                                  PlayerToastView toastView) {
        super(4, root, component);
        this.appBar = appBar;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.topFrame = topFrame;
        this.titleView = titleView;
        this.controlFrame = controlFrame;
        this.playButton = playButton;
        this.timeView = timeView;
        this.fullscreenButton = fullscreenButton;
        this.loadingInclude = loadingInclude;
        this.bottomFrame = bottomFrame;
        this.card1 = card1;
        this.card2 = card2;
        this.shareButton = shareButton;
        this.castButton = castButton;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.overlayFrame = overlayFrame;
        this.motionLayout = motionLayout;
        this.durationView = durationView;
        this.positionView = positionView;
        this.lockButton = lockButton;
        this.settingsButton = settingsButton;
        this.backwardButton = backwardButton;
        this.forwardButton = forwardButton;
        this.progressIndicator = progressIndicator;
        this.progressFrame = progressFrame;
        this.seekBar = seekBar;
        this.volumeButton = volumeButton;
        // Built from the constructor arguments rather than from fields, so it doesn't depend on
        // volumeButton or subtitleView being assigned first.
        this.programHome = new ProgramHomeBinding(subtitleView, volumeButton);
        this.subtitleView = subtitleView;
        this.infoLayout = infoLayout;
        this.controlsLayout = controlsLayout;
        this.titleTextView = titleTextView;
        this.episodeList = episodeList;
        this.listBinding = listBinding;
        this.thumbnailView = thumbnailView;
        this.rootLayout = rootLayout;
        this.adFrame = adFrame;
        this.bottomBar = bottomBar;
        this.topBarBinding = topBarBinding;
        this.infoText = infoText;
        this.tabLayout = tabLayout;
        this.tabFrame = tabFrame;
        this.closeButton = closeButton;
        this.includedBinding = includedBinding;
        this.toastView = toastView;
    }

    /**
     * Each abstract setter takes a View.OnClickListener; which view or field it affects is left to
     * the implementing subclass.
     */
    public abstract void setPlayerListener(View.OnClickListener listener);

    public abstract void setDatePickerListener(android.view.View.OnClickListener listener);

    public abstract void setHomeAdapter(View.OnClickListener listener);

    public abstract void setPrevClickListener(View.OnClickListener listener);

    public abstract void setNextClickListener(View.OnClickListener listener);

    public abstract void setPlayClickListener(View.OnClickListener listener);

    public abstract void setMediaRouteListener(android.view.View.OnClickListener listener);

    public abstract void setSurveyListener(View.OnClickListener listener);

    /**
     * Passes R.layout.fragment_player and DataBindingUtil's default component to inflateInternal;
     * the caller gets the abstract type back.
     */
    public static AbstractPlayerBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_player, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
