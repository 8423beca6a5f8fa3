/*
 * Applies one of four passes to the controller's UI, chosen by the mode and the ad-playing flag
 * fixed at construction. The passes arrange ad and playback controls, run or stop the loading
 * animation, style time labels and seek bars, or set the window's keep-screen-on flag. Views are
 * read from the controller at run time and null-checked, so a layout missing some of them is
 * tolerated. Accessibility being on and shouldHideControls() both override the normal layout. It
 * changes views and window flags, so it must run on the UI thread.
 */
package app.player.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import app.player.callback.PlayerControl;
import kr.co.raltalin.videoplayer.R;
import app.playercontroller.PlayerControllerView;
import app.util.AccessibilityUtilsKt;
import app.util.NetworkUtils;

public final class UiStateUpdater implements Runnable {

    /** Mutator mode selector. */
    public final int mode;
    public final PlayerController controller;
    /**
     * Flag that each mode branches on, for example to show the live badge in live mode or to keep
     * the screen on outside it.
     */
    public final boolean adPlaying;

    /**
     * Create a runnable for player UI visibility and settings.
     *
     * @param controller Controller instance to mutate.
     * @param adPlaying  Ad play status.
     * @param mode       0=ad controls, 1=loading animation, 2=time labels, other=keep-screen-on flag.
     */
    public UiStateUpdater(PlayerController controller, boolean adPlaying, int mode) {
        this.mode = mode;
        this.controller = controller;
        this.adPlaying = adPlaying;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                // With no context the pass is skipped, since the accessibility check and the title
                // string below need one.
                if (controller.context == null) return;

                final View loadingView = controller.progressLayout;
                final View mediaLiveView = controller.liveBadge;
                final View mediaSeekBarView = controller.seekBar;
                final View mediaSecondSeekBarView = controller.secondarySeekBar;
                final View mediaTimeMachineBarView = controller.timeMachineBar;
                final View skipLayout = controller.navigationBarLayout;
                final View topOverSubtitle = controller.adPlayerSubtitle;
                final View topOverTitle = controller.adPlayerTitle;
                final View bottomSideView = controller.bottomSideLayout;
                final View bottomLayout = controller.bottomBarLayout;
                final View topOverLayout = controller.topOverlayLayout;
                final View overlayContainer = controller.overlayContainer;
                final View header = controller.headerLayout;
                final View mediaCurrentTimeView = controller.currentTimeLabel;
                final View mediaTotalTimeView = controller.totalTimeLabel;
                final View timeMachineBottomLayout = controller.timeMachineBottomLayout;
                final PlayerControl ctrl = controller.playbackControl;

                if (ctrl != null) {
                    ctrl.isPipMode();
                }

                // In live mode only the loading layout, live badge and skip-ad view are touched,
                // and the rest of the layout stays as it was.
                if (controller.isLiveMode) {
                    if (loadingView != null) loadingView.setVisibility(View.GONE);

                    // While adPlaying is true the badge shows. The skip-ad view is forced visible
                    // only in play mode 4; in other modes its current visibility is kept.
                    if (adPlaying) {
                        if (mediaLiveView != null) mediaLiveView.setVisibility(View.VISIBLE);

                        final PlayerControllerView localPlayerView = controller.playerView;
                        final View skipAdView = controller.skipAdView;
                        if (skipAdView != null && localPlayerView != null) {
                            if (localPlayerView.getPlayMode() == 4) {
                                skipAdView.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (mediaLiveView != null) mediaLiveView.setVisibility(View.GONE);
                        if (controller.skipAdView != null) controller.skipAdView.setVisibility(View.GONE);
                    }
                } else {
                    // Outside live mode the seek bars and navigation bar are hidden, and the
                    // time-machine bar, bottom bar and top overlay are shown. This is a baseline
                    // that the branches below then narrow.
                    if (mediaSeekBarView != null) mediaSeekBarView.setVisibility(View.GONE);
                    if (skipLayout != null) skipLayout.setVisibility(View.GONE);
                    if (mediaSecondSeekBarView != null) mediaSecondSeekBarView.setVisibility(View.GONE);
                    if (mediaTimeMachineBarView != null) mediaTimeMachineBarView.setVisibility(View.VISIBLE);

                    if (topOverSubtitle != null && topOverSubtitle.getVisibility() == View.VISIBLE) topOverSubtitle.setVisibility(View.GONE);
                    if (topOverTitle != null && topOverTitle.getVisibility() == View.VISIBLE) topOverTitle.setVisibility(View.GONE);

                    if (bottomSideView != null) bottomSideView.setVisibility(View.GONE);
                    if (bottomLayout != null) bottomLayout.setVisibility(View.VISIBLE);
                    if (topOverLayout != null) topOverLayout.setVisibility(View.VISIBLE);
                    if (overlayContainer != null) overlayContainer.setVisibility(View.GONE);
                    if (header != null) header.setVisibility(View.GONE);

                    // Ad skip is always hidden here. Controls get the live-stream or time-machine
                    // flag, which is false when there is no playback control.
                    controller.setAdSkipVisibility(false);
                    controller.updateControlsVisibility(false, ctrl != null && (ctrl.isLiveStream() || ctrl.isTimeMachine()));

                    final PlayerControllerView localPlayerView = controller.playerView;
                    // With accessibility on, the time labels, seek bars, navigation bar and VOD UI
                    // are hidden, and the rest of the baseline above stays in place.
                    if (AccessibilityUtilsKt.isAccessibilityEnabled(controller.context)) {
                        if (mediaCurrentTimeView != null) mediaCurrentTimeView.setVisibility(View.GONE);
                        if (mediaTotalTimeView != null) mediaTotalTimeView.setVisibility(View.GONE);
                        if (mediaSeekBarView != null) mediaSeekBarView.setVisibility(View.GONE);
                        if (mediaSecondSeekBarView != null) mediaSecondSeekBarView.setVisibility(View.GONE);
                        if (skipLayout != null) skipLayout.setVisibility(View.GONE);
                        controller.setVodUiVisibility(View.GONE);
                    } else {
                        // shouldHideControls() takes priority over adPlaying. The time-machine bar
                        // goes INVISIBLE so it keeps its space, while the bottom layouts collapse
                        // to GONE.
                        if (controller.shouldHideControls()) {
                            if (mediaTimeMachineBarView != null) mediaTimeMachineBarView.setVisibility(View.INVISIBLE);
                            if (timeMachineBottomLayout != null) timeMachineBottomLayout.setVisibility(View.GONE);
                            if (bottomSideView != null) bottomSideView.setVisibility(View.GONE);
                            if (bottomLayout != null) bottomLayout.setVisibility(View.GONE);
                            // The subtitle is hidden only when the title was visible, so the two
                            // are cleared together.
                            if (topOverTitle != null && topOverTitle.getVisibility() == View.VISIBLE) {
                                topOverTitle.setVisibility(View.GONE);
                                if (topOverSubtitle != null) topOverSubtitle.setVisibility(View.GONE);
                            }
                            // Re-measures the player view after the visibility changes above.
                            if (localPlayerView != null) localPlayerView.requestLayout();
                        } else {
                            // During an ad the time-machine bar and bottom bar show, the title
                            // reads the advertising string, and options are hidden.
                            if (adPlaying) {
                                if (mediaTimeMachineBarView != null) mediaTimeMachineBarView.setVisibility(View.VISIBLE);
                                if (bottomSideView != null) bottomSideView.setVisibility(View.GONE);
                                if (bottomLayout != null) bottomLayout.setVisibility(View.VISIBLE);
                                controller.setTitleText(controller.context.getString(R.string.title_player_page_advertising));
                                controller.setOptionsVisibility(false);

                                if (topOverTitle != null) topOverTitle.setVisibility(View.GONE);
                                if (topOverSubtitle != null) topOverSubtitle.setVisibility(View.GONE);
                                if (localPlayerView != null) localPlayerView.requestLayout();
                            } else {
                                // Without an ad the layout matches the hide-controls branch above.
                                if (mediaTimeMachineBarView != null) mediaTimeMachineBarView.setVisibility(View.INVISIBLE);
                                if (timeMachineBottomLayout != null) timeMachineBottomLayout.setVisibility(View.GONE);
                                if (bottomSideView != null) bottomSideView.setVisibility(View.GONE);
                                if (bottomLayout != null) bottomLayout.setVisibility(View.GONE);
                                if (topOverTitle != null && topOverTitle.getVisibility() == View.VISIBLE) {
                                    topOverTitle.setVisibility(View.GONE);
                                    if (topOverSubtitle != null) topOverSubtitle.setVisibility(View.GONE);
                                }
                                if (localPlayerView != null) localPlayerView.requestLayout();
                            }

                            // The time labels are hidden in both the ad and non-ad cases whenever
                            // controls are not forced hidden.
                            if (mediaCurrentTimeView != null) mediaCurrentTimeView.setVisibility(View.GONE);
                            if (mediaTotalTimeView != null) mediaTotalTimeView.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            }

            case 1: {
                final LottieAnimationView loadingIndicator = controller.loadingIndicator;
                if (loadingIndicator == null) return;
                    // The animation runs only when controls are not forced hidden and adPlaying is
                    // true. Every other case hides and cancels it, so a hidden indicator is not
                    // left animating.
                    if (controller.shouldHideControls()) {
                        loadingIndicator.setVisibility(View.GONE);
                        loadingIndicator.cancelAnimation();
                    } else if (adPlaying) {
                        loadingIndicator.setVisibility(View.VISIBLE);
                        loadingIndicator.playAnimation();
                    } else {
                        loadingIndicator.setVisibility(View.GONE);
                        loadingIndicator.cancelAnimation();
                    }
                break;
            }

            case 2: {
                if (controller.context == null) return;

                final TextView currentTime = controller.currentTimeLabel;
                final View totalTime = controller.totalTimeLabel;
                final View seekBar = controller.seekBar;
                final View secondSeekBar = controller.secondarySeekBar;
                final View tickSeekBar = controller.tickSeekBar;
                final View navigationBar = controller.navigationBarLayout;
                final PlayerControl pipControl = controller.playbackControl;

                // bPiP is false when there is no playback control, so the PIP-dependent calls
                // below receive false.
                final boolean bPiP = (pipControl != null && pipControl.isPipMode());

                // Accessibility hides all time and seek elements plus the VOD UI. Ad skip then
                // shows only while an ad plays in PIP mode.
                if (AccessibilityUtilsKt.isAccessibilityEnabled(controller.context)) {
                    if (currentTime != null) currentTime.setVisibility(View.GONE);
                    if (totalTime != null) totalTime.setVisibility(View.GONE);
                    if (seekBar != null) seekBar.setVisibility(View.GONE);
                    if (secondSeekBar != null) secondSeekBar.setVisibility(View.GONE);
                    if (tickSeekBar != null) tickSeekBar.setVisibility(View.GONE);
                    if (navigationBar != null) navigationBar.setVisibility(View.GONE);

                    controller.setVodUiVisibility(View.GONE);

                    if (adPlaying) {
                        controller.setAdSkipVisibility(bPiP);
                    } else {
                        controller.setAdSkipVisibility(false);
                    }
                } else {
                    if (adPlaying) {
                        // During an ad the current time uses the textkeep colour; outside an ad a
                        // fixed hex colour is set instead.
                        if (currentTime != null) currentTime.setTextColor(currentTime.getResources().getColor(R.color.textkeep));

                        // With no playback control, or in PIP mode, ad skip shows only for content
                        // type 1 while in PIP, so a null control hides it. Outside PIP the
                        // navigation bar shows unless checkNetworkState2 returns 1.
                        if (pipControl == null || pipControl.isPipMode()) {
                            boolean bAdSkipCtrl = (pipControl != null && pipControl.isContentType(1));
                            controller.setAdSkipVisibility(bAdSkipCtrl && bPiP);
                        } else {
                            if (NetworkUtils.checkNetworkState2(controller.context) != 1) {
                                if (navigationBar != null) navigationBar.setVisibility(View.VISIBLE);
                            } else {
                                if (navigationBar != null) navigationBar.setVisibility(View.GONE);
                            }
                        }

                        // The secondary seek bar is hidden during ads. In the non-ad branch it is
                        // the one left visible, while the primary seek bar is hidden.
                        if (secondSeekBar != null) secondSeekBar.setVisibility(View.GONE);
                        controller.updatePipControls(bPiP, false);
                    } else {
                        if (currentTime != null) currentTime.setTextColor(Color.parseColor("#fced14"));

                        if (seekBar != null) seekBar.setVisibility(View.GONE);
                        if (navigationBar != null) navigationBar.setVisibility(View.GONE);

                        controller.setAdSkipVisibility(false);

                        if (secondSeekBar != null) secondSeekBar.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }

            default:
                // Keep-screen-on changes only outside live mode: it is set while adPlaying is true
                // and cleared otherwise. The context is cast to Activity to reach its window, so
                // it must be one.
                if (!controller.isLiveMode) {
                    if (adPlaying) {
                        ((Activity) controller.context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    } else {
                        ((Activity) controller.context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                }
                break;
        }
    }
}
