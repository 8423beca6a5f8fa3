/*
 * Either shows the network-error retry dialog or tears down ad state and returns the player to
 * content playback, depending on the action given at construction. Action 0 passes the stored
 * autoPlay flag to the retry dialog. Every other action resets ad views, timers, counters and the
 * ad list, refreshes the controls, and then resumes playback. That reset branch does nothing when
 * the layout has no player controller.
 */
package app.player2;

import android.view.View;
import android.widget.TextView;

import kr.co.raltalin.videoplayer.R;
import app.playercontroller.PlayerControllerView;
import logging.Logger2;
import app.util.MainThread;
import app.player.ui.PlayerController;

public final class PlayerResetRunnable implements Runnable {
    public final PlayerLayout fragment;
    public final int action;
    /**
     * Used by both branches: in action 0 as the dialog's auto-play argument, and in the reset
     * branch to put the player view into play mode 2.
     */
    public final boolean autoPlay;

    public PlayerResetRunnable(PlayerLayout fragment, boolean autoPlay, int action) {
        this.action = action;
        this.fragment = fragment;
        this.autoPlay = autoPlay;
    }

    @Override
    public final void run() {

        switch (action) {
            case 0: {
                boolean autoPlay = this.autoPlay;
                fragment.showRetryDialog(fragment.getContext(), fragment.getContext().getString(R.string.label_error_network),
                        fragment.getContext().getString(R.string.label_error_retry_network_error),
                        2004, 2005, autoPlay);

                return;
            }
            default:
                PlayerController playerController = fragment.playerController;
                if (playerController == null) {
                    return;
                }

                PlayerControllerView playerView = playerController.playerView;
                // updateBypassAd is posted through MainThread, so it may run after the calls
                // below, which act on the views directly.
                MainThread.runOnMainThread(() -> playerView.updateBypassAd(true));
                playerController.playerView.setID3Mute(false);
                playerController.setAdControlsVisible(false);

                playerController.resetTimeMachine(false);

                if (autoPlay) {
                    playerController.playerView.setPlayMode(2);
                }

                // 타임시프트 팝업 설정
                if (fragment.onAirInfo != null && null != fragment.onAirInfo.timeShiftYN) {
                    playerController.setTimeShiftPopup(fragment.isTimeShiftAvailable(), (fragment.adActive || fragment.isPlayNextEnabled()));
                }

                // Live mode clears the animations on the replay and play/pause buttons and hides
                // them; other modes clear and hide the ad title and subtitle instead.
                if (playerController.isLiveMode) {
                    playerController.replayView.setAnimation(null);
                    playerController.playPauseView.setAnimation(null);
                    playerController.replayView.setVisibility(View.GONE);
                    playerController.playPauseView.setVisibility(View.GONE);
                } else {
                    playerController.adPlayerSubtitle.setAnimation(null);
                    playerController.adPlayerTitle.setAnimation(null);
                    playerController.adPlayerSubtitle.setVisibility(View.GONE);
                    playerController.adPlayerTitle.setVisibility(View.GONE);
                }

                // CC 자막 제거
                playerController.setClosedCaptionVisible(false);

                // 광고 PlayerView 삭제
                fragment.releaseAdPlayerView();
                fragment.stopManualMidRollTimer();

                // Timing and position fields return to zero, while adRetryCount returns to -1
                // rather than 0.
                fragment.adStartTime = 0L;
                fragment.lastUpdateTime3 = 0L;
                fragment.elapsedTime = 0L;
                fragment.initViews = 0L;
                fragment.liveMidRollSeconds = 0L;

                fragment.intentPosition = 0;
                fragment.adRetryCount = -1;

                if (null != fragment.adInfoList2) {
                    fragment.adInfoList2.clear();
                }

                // A completed ad resumes playback here and zeroes the error count; resumePlayback
                // is called again below whether or not an ad completed.
                if (fragment.adCompleted) {
                    fragment.resumePlayback();
                    fragment.adErrorCount = 0;
                }

                fragment.adSkippable = false;

                // Removing all callbacks and messages before dropping the handler keeps any
                // pending ad-clear work from running after the reset.
                if (null != fragment.adClearHandler) {
                    fragment.adClearHandler.removeCallbacksAndMessages(null);
                    fragment.adClearHandler = null;
                }

                playerController.setAdLabel("");

                fragment.contentSection.booleanValue();
                playerController.setAdMode(false);

                fragment.midRollAdHelper.getSectionType();
                if (null != fragment.adInfoList2) {
                    fragment.adInfoList2.size();
                }

                playerController.clearAdSchedule(true, false);

                // The refresh depends on content type: updateVodControls when ads are enabled,
                // program info is available or the podcast is shown; otherwise updateLiveControls
                // when isPipMode() is true; otherwise neither.
                if (fragment.isAdEnabled() || fragment.isProgramInfoAvailable() || fragment.isPodcastShown()) {
                    playerController.updateVodControls(fragment.adActive || fragment.isPlayNextEnabled());
                } else if (fragment.isPipMode()) {
                    playerController.updateLiveControls(fragment.adActive || fragment.isPlayNextEnabled());
                }

                fragment.resumePlayback();

                // The test_live_midroll_type view is hidden and its text cleared when it exists;
                // any error here is logged, not rethrown, so it cannot stop the reset.
                try {
                    TextView lrContent = (TextView) fragment.findViewById(R.id.test_live_midroll_type);
                    if (lrContent != null) {
                        if (lrContent.getVisibility() == View.VISIBLE)
                            lrContent.setVisibility(View.GONE);

                        lrContent.setText(null);
                    }
                } catch (Throwable e) {
                    Logger2.error(e);
                }

                return;
        }
    }

}
