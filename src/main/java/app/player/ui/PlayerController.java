/*
 * Builds the player's control layer around one PlayerControllerView and relays between it, its
 * controls and the PlayerLayout presenter. The constructor wraps that view in a FrameLayout, reads
 * the real controls from its inflated layout by id, and fills every other view field with a fresh
 * view that add() puts in the same container, hidden. Taps, seek-bar drags and button clicks go
 * from here into the presenter, and playback state coming back is shown by changing visibilities,
 * texts and the seek bars. Two main-looper Handlers split the work: uiHandler runs posted UI tasks
 * and the delayed seek-bubble task, while progressHandler re-runs progressUpdater each second
 * while the view reports playing. The locked, adMode and userSeeking flags gate the gestures and
 * keep the progress loop from moving a bar the user is dragging.
 */
package app.player.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.view.WindowInsetsControllerCompat;

import app.player.TaskDispatcher;

import com.airbnb.lottie.LottieAnimationView;
import com.warkiz.tickseekbar.TickSeekBar;

import java.util.ArrayList;
import java.util.List;

import app.player.callback.PlayerEventListener;
import app.player2.PlayerLayout;
import app.playercontroller.PlayerControllerView;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.player.data.TimeMachineProgram;

/**
 * The player's control layer: it owns the PlayerControllerView that plays the media and the views
 * of the controls around it, and hands playback events back to its PlayerLayout.
 */
public class PlayerController implements PlayerEventListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * If this is an Activity, adjustBrightness changes the Activity window's brightness and
     * setScreenOn posts a UI task. With any other Context, adjustBrightness returns at once and
     * setScreenOn sets keep-screen-on on the container instead.
     */
    public final Context context;
    /** The presenter that answers the controls; the Kotlin side reads it as playerControl. */
    public final PlayerLayout playbackControl;
    public final PlayerControllerView playerView;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * progressUpdater runs on this separate handler, so clearAdSchedule's
     * removeCallbacksAndMessages(null) on uiHandler does not stop the progress loop.
     */
    public final Handler progressHandler = new Handler(Looper.getMainLooper());
    /**
     * The root of every view made here, with playerView as its first child. setDisplayMode sets
     * its visibility, and seekPreview and adjustBrightness use its width and height as the full
     * range of a drag.
     */
    public final FrameLayout container;

    public boolean isLiveMode;
    /**
     * True only while the user drags a seek bar (setSeekMode with both flags set). While it is
     * true, progressUpdater leaves the bars and the current-time label alone but still refreshes
     * the total time.
     */
    public boolean userSeeking;
    public boolean isMiniPlayer;
    public WindowInsetsControllerCompat actionBarHelper;
    public PlayerController host;

    /**
     * Fields read with findViewById come from the layout the PlayerControllerView inflated. Every
     * other field is a view made by add(), so it starts GONE and shows only when a setter below
     * makes it visible.
     */
    public final TextView adPlayerTitle;
    public final TextView adPlayerSubtitle;
    public final TextView adSeekView;
    public final TextView aotSkipView;
    public final TextView aotTextView;
    public final TextView currentTimeLabel;
    public final TextView totalTimeLabel;
    public final TextView previewDeltaView;
    public final TextView liveTitleView;
    public final TextView subtitleView;
    public final View adInfoButton;
    public final View adTimeLayout;
    public final View aotView;
    public final View bottomBarLayout;
    public final View bottomController;
    public final View bottomLayout;
    public final View bottomSideLayout;
    public final View closeContainer;
    public final View controlOverlay;
    /**
     * Assigned the same object as bottomController, so isShowing, showController, hideController
     * and setBottomControllerVisibility all act on one view.
     */
    public final View controllerView;
    public final View headerLayout;
    public final View liveBadge;
    public final View liveChatLayout;
    public final View loadingOverlay;
    public final View lockContainer;
    public final View navigationBarLayout;
    public final View nextButton;
    public final View overlayContainer;
    public final View pipContainer;
    public final View playPauseView;
    public final View progressLayout;
    public final View recommendView;
    public final View replayView;
    public final View secondarySeekBar;
    public final View seekToastView;
    public final View sideContainer;
    public final TextView skipAdView;
    public final View skipSeekView;
    public final View speedBubble;
    public final View thumbnailImage;
    public final View timeMachineBar;
    public final View timeMachineBottomLayout;
    public final View timeMachineLayout;
    public final View topOverlayLayout;
    public final View unlockView;
    public final View xcPlayButton;
    public final View xcBackButton;
    public final View adxPlayButton;
    public final View adxPauseButton;
    public final TextView skipFrame;
    public final View seekPreviewLayout;
    /** Opens the screen's option panel (quality, speed, ratio, captions); the AOT player has none. */
    public final View settingsButton;
    public final TextView listButton;
    public final LottieAnimationView aotLottieView;
    public final LottieAnimationView loadingIndicator;
    public final ProgressBar bufferingIndicator;
    public final SeekBar seekBar;
    public final SeekBar progressBar;
    public final TickSeekBar tickSeekBar;

    public final PlayerUiUpdater seekUpdater;
    public final PlayerUiUpdater volumeUpdater;
    public final Runnable speedToastRunnable;
    /** Hands the rotation back to the user once the device is held as the screen shows (PlayerViewModel enables it while the screen is resumed). */
    public final OrientationListener orientationListener;

    private List<TimeMachineProgram> programs;
    /**
     * Never null: setTitle stores an empty string in place of null.
     */
    private String title = "";
    /**
     * Read by isGestureEnabled, isLocked and shouldHideControls. Only clearState assigns it here.
     */
    private boolean locked;
    /**
     * Mirrors the last setAdMode call at once, even though the view changes it causes are posted.
     * isGestureEnabled and showController read it.
     */
    private boolean adMode;

    /**
     * The order of steps matters. playerView must be created and added before any findViewById on
     * it. sideContainer must be set before the brightness and volume aliases, and seekBar before
     * progressBar. speedToastRunnable captures speedBubble and container, so it is built after
     * them.
     */
    public PlayerController(Context context, PlayerLayout playbackControl, boolean isForeground) {
        this.context = context;
        this.playbackControl = playbackControl;
        this.host = this;
        container = new FrameLayout(context);
        // the one-argument view inflates the floating player's layout, the other the screen's (with the cast views)
        playerView = isForeground ? new PlayerControllerView(context) : new PlayerControllerView(context, 0);
        // Makes this controller the view's playback event receiver through the PlayerEventListener
        // type it implements.
        playerView.setOnVideoEventListener(this);
        // MATCH_PARENT makes the player fill the container. Being added first, it is drawn beneath
        // every view that add() stacks on later.
        container.addView(playerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        adPlayerTitle = add(new TextView(context));
        adPlayerSubtitle = add(new TextView(context));
        adSeekView = add(new TextView(context));
        aotSkipView = add(new TextView(context));
        aotTextView = add(new TextView(context));
        // the controls of the controller layout (layout_player_controls): shown by a tap on the player
        currentTimeLabel = playerView.findViewById(R.id.VIDEO_PLAYER_TV_CURRENT_TIME);
        totalTimeLabel = playerView.findViewById(R.id.VIDEO_PLAYER_TV_TOTAL_TIME);
        previewDeltaView = add(new TextView(context));
        liveTitleView = add(new TextView(context));
        subtitleView = add(new TextView(context));
        adInfoButton = add(new View(context));
        adTimeLayout = add(new View(context));
        aotView = add(new View(context));
        bottomBarLayout = add(new View(context));
        bottomController = playerView.findViewById(R.id.VIDEO_PLAYER_CL_BOTTOM_CONTROLLER);
        bottomLayout = add(new View(context));
        bottomSideLayout = add(new View(context));
        closeContainer = add(new View(context));
        controlOverlay = add(new View(context));
        controllerView = bottomController;
        headerLayout = add(new View(context));
        liveBadge = add(new View(context));
        liveChatLayout = add(new View(context));
        loadingOverlay = add(new View(context));
        lockContainer = add(new View(context));
        navigationBarLayout = add(new View(context));
        nextButton = add(new View(context));
        overlayContainer = add(new View(context));
        pipContainer = add(new View(context));
        playPauseView = playerView.findViewById(R.id.VIDEO_PLAYER_IV_PLAY);
        // Taps on this view reach onClick, which picks togglePlayback by checking the view's
        // identity.
        playPauseView.setOnClickListener(this);
        progressLayout = add(new View(context));
        recommendView = add(new View(context));
        replayView = add(new View(context));
        secondarySeekBar = add(new View(context));
        seekToastView = add(new View(context));
        sideContainer = add(new View(context));
        // The final fields declared further down are assigned here. Both point at sideContainer,
        // so showing or hiding either one acts on that same view.
        brightnessSeekBar = sideContainer;
        volumeSeekBar = sideContainer;
        skipAdView = add(new TextView(context));
        skipSeekView = add(new View(context));
        speedBubble = add(new View(context));
        thumbnailImage = add(new View(context));
        timeMachineBar = add(new View(context));
        timeMachineBottomLayout = add(new View(context));
        timeMachineLayout = add(new FrameLayout(context));
        topOverlayLayout = add(new View(context));
        unlockView = add(new View(context));
        xcPlayButton = add(new View(context));
        xcBackButton = add(new View(context));
        adxPlayButton = add(new View(context));
        adxPauseButton = add(new View(context));
        skipFrame = add(new TextView(context));
        seekPreviewLayout = add(new View(context));
        // the options button of the controls (the floating player's has no options)
        settingsButton = playerView.findViewById(R.id.VIDEO_PLAYER_IV_SETTINGS);
        if (isForeground) settingsButton.setVisibility(View.GONE);
        else settingsButton.setOnClickListener(v -> { if (playbackControl.playbackController != null) playbackControl.playbackController.showSettings(); });
        // full screen's list button (the list's word, PlayerLayout.bottomListText) opens the side list (PlayerFragment.setControlsVisible)
        listButton = playerView.findViewById(R.id.VIDEO_PLAYER_TV_LIST);
        // Only the full-screen player gets this listener. showController uses
        // hasOnClickListeners() on this button as its test for that player.
        if (!isForeground) listButton.setOnClickListener(v -> { if (playbackControl.playbackController != null) playbackControl.playbackController.setControlsVisible(true, true); });
        // the floating player's back-to-the-app (1, aot_click_back) and close (2, aot_click_close) buttons
        if (isForeground) {
            playerView.findViewById(R.id.player_v_pip_goto_screen).setOnClickListener(v -> playbackControl.handleActivityResult(1, null));
            playerView.findViewById(R.id.player_v_pip_close).setOnClickListener(v -> playbackControl.handleActivityResult(2, null));
        }
        aotLottieView = add(new LottieAnimationView(context));
        loadingIndicator = add(new LottieAnimationView(context));
        bufferingIndicator = add(new ProgressBar(context));
        seekBar = playerView.findViewById(R.id.VIDEO_PLAYER_SB_SEEKBAR);
        // addSeekBar lists seekBar first in seekBars and makes this controller its change
        // listener. progressBar then names the same bar.
        addSeekBar(seekBar);
        progressBar = seekBar;
        tickSeekBar = add(new TickSeekBar(context));

        // seekUpdater is the task showSeekIndicator schedules one second out on uiHandler and
        // cancelAutoHide removes.
        seekUpdater = new PlayerUiUpdater(this, 0);
        volumeUpdater = new PlayerUiUpdater(this, 3);
        // hides the speed toast (the long press's, in the controller layout) and the floating player's bubble
        speedToastRunnable = () -> {
            speedBubble.setVisibility(View.GONE);
            // Looks the toast up on each run and skips it when the container holds no view with
            // that id.
            View speedToast = container.findViewById(R.id.VIDEO_PLAYER_CL_SPEED_TOAST);
            if (speedToast != null) speedToast.setVisibility(View.GONE);
        };
        orientationListener = new OrientationListener(this, context, context);
    }

    /**
     * Hides the view before adding it, so nothing made here appears until a setter shows it. It
     * returns the same view typed as T, so the fields keep their specific types.
     */
    private <T extends View> T add(T view) {
        view.setVisibility(View.GONE);
        container.addView(view);
        return view;
    }

    public PlayerLayout getPlayerControl() {
        return playbackControl;
    }

    public PlayerControllerView getPlayerControllerView() {
        return playerView;
    }

    public void submit(Runnable task) {
        // Even a call made on the main thread runs the task after the current one. A later
        // clearAdSchedule throws away tasks that have not run yet.
        uiHandler.post(task);
    }

    /** The play/pause control toggles playback; a tap on the player shows or hides the controls. */
    @Override
    public void onClick(View view) {
        // This controller listens to playPauseView and, through setListener, to playerView. Any
        // click that is not on the play/pause control toggles the controls.
        if (view == playPauseView) togglePlayback(); else if (isShowing()) hideController(); else showController();
    }

    /** The seek bars joined to the player: the controls' own and the screen's (player_v_seekbar). */
    public final List<SeekBar> seekBars = new ArrayList<>();

    /** Joins a seek bar to the player: it follows the playing position, and moved by the user it seeks. */
    public void addSeekBar(SeekBar bar) {
        // Replaces any listener the bar had before. A bar added twice appears twice in seekBars.
        bar.setOnSeekBarChangeListener(this);
        seekBars.add(bar);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Fires for user drags and for progressUpdater's setProgress alike (fromUser false then).
        // Every change reaches the presenter with an empty last argument.
        playbackControl.onSeekBarProgress(bar, progress, fromUser, "");
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        playbackControl.onSeekStarted();
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        // The released bar is handed to bindSeekBar before onSeekComplete, so the presenter has it
        // when the seek completes.
        playbackControl.bindSeekBar(bar);
        playbackControl.onSeekComplete();
    }

    /** Moves the seek bars and the time labels to the player's position, once a second while it plays. */
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // Dropping any pending run first keeps only one loop alive when setPlayingState posts
            // again while a delayed run is still queued.
            progressHandler.removeCallbacks(this);
            // Values are milliseconds, and max is reset on every tick so it follows duration
            // changes. For example, a duration of 125000 shows "00:02:05" as the total.
            int duration = playerView.getDuration();
            int position = playerView.getCurrentPosition();
            if (!userSeeking) {
                for (SeekBar bar : seekBars) {
                    bar.setMax(duration);
                    bar.setProgress(position);
                }
                updateCurrentTime(position / 1000);
            }
            totalTimeLabel.setText(formatTime(duration / 1000));
            // The loop stops once the view is no longer playing. setPlayingState, which play,
            // pause, setPaused and update all call, starts it again.
            if (playerView.isPlaying()) progressHandler.postDelayed(this, 1000);
        }
    };

    public void togglePlayback() {
        // Decides by the presenter's isPaused, not by this class's paused field.
        if (playbackControl.isPaused()) {
            play();
        } else {
            pause();
        }
    }

    public void play() {
        playerView.startPlayback();
        setPlayingState(true);
    }

    public void pause() {
        playerView.pausePlayback();
        setPlayingState(false);
    }

    public void setPlayingState(boolean playing) {
        // Selected means playing, so the control's drawable state can follow playback. The
        // progress post refreshes the bars at once on either change.
        playPauseView.setSelected(playing);
        progressHandler.post(progressUpdater);
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
        liveTitleView.setText(this.title);
    }

    public void setLiveMode(boolean liveMode) {
        isLiveMode = liveMode;
        liveBadge.setVisibility(liveMode ? View.VISIBLE : View.GONE);
    }

    public void setMiniPlayer(boolean miniPlayer, boolean animate) {
        isMiniPlayer = miniPlayer;
    }

    public boolean isPipMode() {
        return isMiniPlayer;
    }

    public void setDisplayMode(int visibility) {
        container.setVisibility(visibility);
    }

    public boolean isLoadingVisible() {
        return loadingIndicator.getVisibility() == View.VISIBLE;
    }

    public void setLoadingVisible(boolean visible) {
        // Posted through submit, so isLoadingVisible can still report the old state right after
        // this call returns.
        submit(new UiStateUpdater(this, visible, 1));
    }

    public void updateControls(boolean adPlaying, boolean bufferingVisible) {
        setAdMode(adPlaying);
        setLoadingVisible(bufferingVisible);
    }

    public void updateControls(Boolean adPlaying, Boolean bufferingVisible) {
        // A null Boolean counts as false.
        updateControls(adPlaying != null && adPlaying, bufferingVisible != null && bufferingVisible);
    }

    public void setAdMode(boolean adMode) {
        this.adMode = adMode;
        // The adMode field changes at once, but both view changes wait in the uiHandler queue.
        submit(new UiStateUpdater(this, adMode, 0));
        submit(new UiStateUpdater(this, adMode, 2));
    }

    public void setAdVisible(boolean visible) {
        setAdLayoutVisible(visible);
    }

    public void setShowAdVisible(boolean visible) {
        setAdLayoutVisible(visible);
    }

    public void setAdLayoutVisible(boolean visible) {
        adTimeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setAdControlsVisible(boolean visible) {
        skipAdView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setAdSkipVisibility(boolean visible) {
        skipAdView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setAdLabel(String label) {
        adSeekView.setText(label);
    }

    public void clearAdInfo() {
        adSeekView.setText("");
        aotSkipView.setText("");
    }

    public void clearAdSchedule(boolean resetView, boolean keepLabel) {
        // Empties the whole uiHandler queue, not only ad tasks. Pending loading, ad-mode and
        // screen-on updates and seekUpdater go too, before resetAdView posts fresh ones.
        uiHandler.removeCallbacksAndMessages(null);
        if (resetView) {
            resetAdView();
        }
        if (!keepLabel) {
            clearAdInfo();
        }
    }

    public void resetAdView() {
        setAdMode(false);
        setAdSkipVisibility(false);
    }

    public void playPostrollAd() {
        playbackControl.sendDelayedMessage(3007);
    }

    public void cancelAutoHide() {
        uiHandler.removeCallbacks(seekUpdater);
    }

    public boolean isGestureEnabled() {
        // Gestures are off while the controls are locked or an ad is shown.
        return !locked && !adMode;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isControllerLocked() {
        return locked;
    }

    public void setUnlockLayout(boolean unlock) {
        unlockView.setVisibility(unlock ? View.VISIBLE : View.GONE);
    }

    public boolean isOverlayHidden() {
        return overlayContainer.getVisibility() != View.VISIBLE;
    }

    public boolean isShowing() {
        return controllerView.getVisibility() == View.VISIBLE;
    }

    public void showController() {
        controllerView.setVisibility(View.VISIBLE);
        // The list button shows only when three things hold: the full-screen player wired it, the
        // presenter has list text, and the device is landscape. The floating player, for example,
        // never shows it.
        boolean fullScreen = listButton.hasOnClickListeners() && playbackControl.bottomListText != null
                && context.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        listButton.setText(playbackControl.bottomListText);
        listButton.setVisibility(fullScreen ? View.VISIBLE : View.GONE);
        // the seek bar and the times belong to seekable media outside its ads
        setVodUiVisibility(isLiveMode || adMode ? View.GONE : View.VISIBLE);
        new RetryActionB(playbackControl).onAction();
    }

    public void hideController() {
        controllerView.setVisibility(View.GONE);
    }

    /** Hides the controls, then tells the callback that they are gone. */
    public void hideController(app.player.callback.PlayerCallback callback, boolean animate) {
        hideController();
        // The callback runs only after the controls are hidden, and a null callback is skipped.
        if (callback != null) callback.onComplete();
    }

    /** The controls are hidden after a drag: the drag's indicators go with them. */
    public void onControllerHidden() {
        onGestureEnd();
    }

    public boolean shouldHideControls() {
        // Asks the presenter whether an ad plays, rather than reading the local adMode flag.
        return playbackControl.isAdPlaying() || locked;
    }

    public boolean onKeyEventReceive() {
        return isShowing();
    }

    /** A vertical drag on the left side (PlayerGestureHandler): a step of brightness from the move's previous point, up while the finger goes up. */
    public void handleBrightnessScroll(float y, float previousY, boolean up) {
        adjustBrightness(y, previousY, up);
    }

    /** A vertical drag on the right side (PlayerGestureHandler): a step of volume, up while the finger goes up. */
    public void handleVolumeScroll(float y, float previousY, boolean up) {
        adjustVolume(y, previousY, up);
    }

    public void setSeekMode(boolean seeking, boolean fromUser) {
        // A seek the user did not start shows the toast but leaves progressUpdater moving the
        // bars.
        userSeeking = seeking && fromUser;
        seekToastView.setVisibility(seeking ? View.VISIBLE : View.GONE);
    }

    public void updateCurrentTime(int seconds) {
        currentTimeLabel.setText(formatTime(seconds));
    }

    public static String formatTime(int seconds) {
        // Locale.US keeps the digits ASCII, and hours are not capped. For example, 3725 seconds
        // gives "01:02:05".
        return String.format(java.util.Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }

    public void clearState() {
        userSeeking = false;
        // Leaves the paused flag and adMode unchanged.
        locked = false;
    }

    public void clearView() {
        setOverlayVisible(false);
    }

    public void resetAll() {
        clearState();
        resetControls();
    }

    public void resetControls() {
        setLoadingVisible(false);
        resetAdView();
    }

    public void resetControllerViews() {
        resetControls();
    }

    public void resetPlayback() {
        playerView.resetControls();
    }

    public void refreshControls() {
        playerView.requestLayout();
    }

    public void refreshLayout() {
        container.requestLayout();
    }

    public void updateLayout(boolean miniPlayer, boolean animate) {
        setMiniPlayer(miniPlayer, animate);
        refreshLayout();
    }

    public void updateTitleState(boolean miniPlayer, boolean animate) {
        // The title is hidden in mini form and shown otherwise. The animate flag plays no part.
        liveTitleView.setVisibility(miniPlayer ? View.GONE : View.VISIBLE);
    }

    public void resetTimeMachine(boolean visible) {
        timeMachineLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setPrograms(List<TimeMachineProgram> programs) {
        this.programs = programs;
    }

    public void setTimeShiftPopup(boolean available, boolean disabled) {
        // Shown only when time shift is available and not disabled.
        timeMachineBar.setVisibility(available && !disabled ? View.VISIBLE : View.GONE);
    }

    public void updateVodControls(boolean disabled) {
        seekBar.setEnabled(!disabled);
    }

    public void updateLiveControls(boolean disabled) {
        liveBadge.setEnabled(!disabled);
    }

    public void updatePipControls(boolean pip, boolean animate) {
        setMiniPlayer(pip, animate);
        pipContainer.setVisibility(pip ? View.VISIBLE : View.GONE);
    }

    public void updateCastLayout() {
        refreshLayout();
    }

    public void setBottomControllerVisibility(int visibility) {
        bottomController.setVisibility(visibility);
    }

    public void setBottomVisible(boolean visible) {
        bottomLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setClosedCaptionVisible(boolean visible) {
        playerView.setSubtitleVisibility(visible);
    }

    public void setFunctionButtonsVisible(boolean visible) {
        sideContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOptionsVisibility(boolean visible) {
        headerLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOverlayVisible(boolean visible) {
        overlayContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setPlaybackControls(boolean visible, boolean animate) {
        playPauseView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRepeatButtonVisibility(int visibility) {
        replayView.setVisibility(visibility);
    }

    public void setReplayVisible(boolean visible) {
        replayView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setVodUiVisibility(int visibility) {
        seekBar.setVisibility(visibility);
        currentTimeLabel.setVisibility(visibility);
        totalTimeLabel.setVisibility(visibility);
    }

    public void showEndingPanel(boolean visible) {
        recommendView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showNotConnected() {
        setLoadingVisible(false);
    }

    public void showRecommendView() {
        recommendView.setVisibility(View.VISIBLE);
    }

    public void setListener(PlayerListenerBridge listener, boolean enabled) {
        playerView.setOnClickListener(enabled ? this : null);
    }

    // ---- what the player screens and the touch listener ask of the controls ----

    /** Told of the controls' state (7: restarted). */
    public interface StateListener {
        void onStateChanged(int state);
    }

    public StateListener stateListener;
    private boolean paused;

    /** The player is in the screen's mini form: its touches are the mini player's (PlayerMotionLayout), not the player's gestures. */
    public boolean isInitialized() {
        return isMiniPlayer;
    }

    public WindowInsetsControllerCompat getInsetsController() {
        return actionBarHelper;
    }

    /** Full screen: the system bars are hidden (shown again through getInsetsController()). */
    public void hide() {
        new TaskDispatcher(23, this, context).run();
    }

    public boolean isControlsVisible() {
        return isShowing();
    }

    public void hideControls(boolean animate) {
        hideController();
    }

    public void restart() {
        // Seeks the view to the start, then starts playback through the presenter rather than this
        // class's play().
        playerView.seekTo(0);
        playbackControl.play();
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        // This flag is separate from the presenter's isPaused, which togglePlayback reads.
        setPlayingState(!paused);
    }

    public boolean isPaused() {
        return paused;
    }

    /** Shows the state of the player (ExoPlayer's 1 idle .. 4 ended) and whether it plays. */
    public void update(int playbackState, boolean playing) {
        // In ExoPlayer terms, state 2 (buffering) shows the loader and state 4 (ended) shows
        // replay.
        setLoadingVisible(playbackState == 2);
        setReplayVisible(playbackState == 4);
        setPlayingState(playing);
    }

    /** The pause is released: the player plays again (the mini player's play button while it does not play). */
    public void release() {
        play();
    }

    /** A vertical drag on the left quarter: one step of screen brightness up or down. */
    public void adjustBrightness(float y, float downY, boolean up) {
        // Brightness is set on the Activity window, so any other Context leaves it unchanged.
        if (!(context instanceof android.app.Activity)) return;
        android.view.Window window = ((android.app.Activity) context).getWindow();
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        // A negative screenBrightness means the window follows the system setting, so the change
        // starts from 0.5.
        float current = params.screenBrightness < 0 ? 0.5f : params.screenBrightness;
        // The step is the distance moved as a fraction of the container height, with the height
        // floored at 1 before layout. For example, 100 px on a 1000 px container from 0.5 upward
        // gives 0.6.
        float step = Math.abs(downY - y) / Math.max(1, container.getHeight());
        // Clamped to the range 0.01 to 1, so a drag can never set the window fully dark.
        params.screenBrightness = Math.max(0.01f, Math.min(1f, current + (up ? step : -step)));
        window.setAttributes(params);
        sideContainer.setVisibility(View.VISIBLE);
    }

    /** A vertical drag on the right quarter: one step of music volume up or down. */
    public void adjustVolume(float y, float downY, boolean up) {
        android.media.AudioManager audioManager = (android.media.AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) return;
        // Moves the music stream one system step per call, whatever the drag distance. Flags 0
        // shows no system volume panel.
        audioManager.adjustStreamVolume(android.media.AudioManager.STREAM_MUSIC,
                up ? android.media.AudioManager.ADJUST_RAISE : android.media.AudioManager.ADJUST_LOWER, 0);
        sideContainer.setVisibility(View.VISIBLE);
    }

    /**
     * A horizontal drag: shows the time it would seek to (the full width is the whole duration, in
     * ms) and keeps it as the touch-down position (seconds) for the release.
     */
    public void seekPreview(float x, float y, int position, int duration, int downPosition, float downX, app.player.callback.PlayerCallback callback) {
        // The width is floored at 1 so a container that has not been laid out yet cannot divide by
        // zero.
        int width = Math.max(1, container.getWidth());
        // For example, on a width of 1000, a 250 px move over a 600000 ms duration gives deltaMs
        // 150000. From downPosition 30 the target is 180000, kept as 180 seconds. The target is
        // clamped between 0 and the duration.
        int deltaMs = (int) ((x - downX) / width * duration);
        int target = Math.max(0, Math.min(duration, downPosition * 1000 + deltaMs));
        playbackControl.touchDownPosition = target / 1000;
        playbackControl.touchDownX = x;
        int seconds = deltaMs / 1000;
        // Integer division truncates toward zero, so a delta of -499 ms shows as "+0s".
        previewDeltaView.setText((seconds >= 0 ? "+" : "-") + Math.abs(seconds) + "s");
        previewDeltaView.setVisibility(View.VISIBLE);
        updateCurrentTime(target / 1000);
        if (callback != null) callback.execute();
    }

    public void onGestureEnd() {
        // Hides the seek-delta label and the brightness/volume indicator, because both belong to a
        // single drag.
        previewDeltaView.setVisibility(View.GONE);
        sideContainer.setVisibility(View.GONE);
    }

    /** Hides the brightness/volume indicator (the side container). */
    public final Runnable brightnessUpdater = new ControlHideTask(this, 2);

    /** The screen the player is shown on. */
    public Context getActivity() {
        return context;
    }

    public void setScreenOn(boolean on) {
        // With an Activity the change is posted as a UI task. Otherwise keep-screen-on is set
        // directly on the container.
        if (context instanceof android.app.Activity) submit(new UiStateUpdater(this, on, 3)); else container.setKeepScreenOn(on);
    }

    public void setTitleText(String text) {
        setTitle(text);
    }

    /** A control callback has finished; the controls are redrawn. */
    public void notifyCallback(app.player.callback.PlayerCallback callback, boolean completed) {
        // Only a completed callback triggers a relayout of the player view.
        if (completed) refreshControls();
    }

    public void setPlayerVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the player's place in the layout.
        playerView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setOverlayVisible(boolean visible, boolean animate) {
        setOverlayVisible(visible);
    }

    public void setControlsEnabled(boolean enabled) {
        controllerView.setEnabled(enabled);
        playPauseView.setEnabled(enabled);
    }

    /** The podcast view is ready: its duration and picture size go to the presenter. */
    public void onVideoPrepared(int duration, int width, int height) {
        playbackControl.onDurationChanged(duration, 0, 0);
        // The duration always goes to the presenter, but the picture size only when the presenter
        // has a playbackController.
        if (playbackControl.playbackController != null) playbackControl.playbackController.updateLayoutSize(0, 0, width, height, false);
    }

    /** The brightness and volume bars of the side container (gesture start areas). */
    public final View brightnessSeekBar;
    public final View volumeSeekBar;

    public void showControlOverlay(boolean show) {
        controlOverlay.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void resetContent() {
        resetControls();
        showEndingPanel(false);
    }

    public void resetView() {
        resetControllerViews();
    }

    public void setAdControls(boolean show) {
        setAdControlsVisible(show);
    }

    public void setControllerVisibility(int visibility) {
        controllerView.setVisibility(visibility);
    }

    /** Shows the double-tap seek bubble with the seconds skipped so far (forward or back). */
    public void showSeekIndicator(int count, boolean forward) {
        seekToastView.setVisibility(View.VISIBLE);
        // Each counted tap is ten seconds, so three forward taps show "+30s".
        previewDeltaView.setText((forward ? "+" : "-") + (count * 10) + "s");
        previewDeltaView.setVisibility(View.VISIBLE);
        // Rescheduling pushes seekUpdater a full second past the latest tap, so the bubble stays
        // up while taps keep coming.
        uiHandler.removeCallbacks(seekUpdater);
        uiHandler.postDelayed(seekUpdater, 1000);
    }

    /** Shows or hides the bottom controls; the seek bar only for seekable (non-live) media. */
    public void updateControlsVisibility(boolean visible, boolean live) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        bottomController.setVisibility(visibility);
        // The seek bar shows only when the controls are visible and the media is not live.
        seekBar.setVisibility(visible && !live ? View.VISIBLE : View.GONE);
    }

    public void setEndingVisible(boolean visible) {
        showEndingPanel(visible);
    }

    /** Back to the state of a new item: no ad, no ending panel, controls reset. */
    public void reset() {
        // Ad mode is cleared first, so the ad-mode updates are queued before resetControls queues
        // its own loading and ad updates.
        setAdMode(false);
        showEndingPanel(false);
        resetControls();
    }

    public void clearOverlayLiveSubtitles() {
        // The text is cleared as well as hidden, so no stale caption shows when the view is made
        // visible again.
        subtitleView.setText("");
        subtitleView.setVisibility(View.GONE);
    }
}
