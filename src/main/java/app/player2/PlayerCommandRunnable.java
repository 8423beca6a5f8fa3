/*
 * Runs one of many player commands on PlayerLayout, chosen by an integer action fixed at
 * construction, so one Runnable class can be posted for each command. Most actions end by showing
 * a dialog or queueing a message code through sendDelayedMessage, which leaves the follow-up work
 * to PlayerLayout's message handling. Others change player controller views directly. Nine action
 * numbers show the same network-error retry dialog with codes 2004 and 2005. Any value outside 0
 * to 22 falls to the default branch, which shows the notice dialog built from the pip strings.
 */
package app.player2;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kr.co.raltalin.videoplayer.R;
import cast.CastManager;
import app.playercontroller.PlayerControllerView;
import app.player.callback.PlayerControl;
import dialog.Dialog2;
import app.prefs.PrefsHelper;
import app.util.AccessibilityUtilsKt;
import app.util.AnalyticsLogger;
import app.util.DeviceIdUtils;
import app.player.ui.PlayerController;

public final class PlayerCommandRunnable implements Runnable {
    /**
     * Layout whose fields and helpers every action reads and writes; the runnable keeps no other
     * state, so running it again repeats the same command.
     */
    public final PlayerLayout fragment;
    /**
     * Selects the branch in run(); 0 through 22 each have a case, and anything else reaches
     * default.
     */
    public final int action;

    public PlayerCommandRunnable(PlayerLayout fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (action) {
            // Action 0 first pauses for an ad when play-next is enabled, then passes whatever
            // removeTimeoutMessage2(8) returns to setAutoPlay.
            case 0:
                if (fragment.isPlayNextEnabled()) {
                    fragment.pauseForAd();
                }
                fragment.setAutoPlay(fragment.removeTimeoutMessage2(8));
                return;
            // Action 1 hides the Chromecast UI, rebuilds the cast layout and asks for a new layout
            // pass, but only when both the controller and its view exist.
            case 1:
                PlayerController playerController = fragment.playerController;
                if (playerController != null) {
                    PlayerControllerView playerView = playerController.playerView;
                    if (playerView != null) {
                        playerView.updateChromecast(View.GONE, null, null);
                        playerController.updateCastLayout();
                        playerView.requestLayout();
                    }
                }
                return;
            // Action 2 always queues 3007 first, then takes exactly one follow-up in priority
            // order: connected cast session, podcast mode, a non-empty postroll list, a next
            // action, and otherwise the replay button.
            case 2:
                fragment.sendDelayedMessage(3007);
                if (CastManager.Companion.getInstance().isConnected()) {
                    fragment.playerController.setReplayVisible(true);
                    fragment.playerController.setControllerVisibility(View.GONE);
                    fragment.playerController.playerView.updateChromecast(View.GONE, "", "");
                } else if (fragment.isPodcastMode()) {
                    fragment.playerController.setReplayVisible(true);
                } else if (fragment.vodInfo.adControllInfo.postrollAdSequenceInfoList.size() > 0) {
                    // With postroll ads present, the ad is marked as playing and the played-ad
                    // counter restarts at 0 before playback is reset and 2009 is queued.
                    fragment.isAdPlaying2 = Boolean.TRUE;
                    fragment.adCountPlayed = 0;
                    fragment.playerController.resetPlayback();
                    fragment.sendDelayedMessage(2009);
                } else if (fragment.hasNextAction()) {
                    // Any pending 4006 is removed before a new one is sent, so repeated runs of
                    // this action do not stack copies.
                    fragment.removeDelayedMessage(4006);
                    fragment.sendDelayedMessage(4006);
                } else {
                    fragment.playerController.setReplayVisible(true);
                }
                return;
            // Actions 3, 4, 5 and 6 all show the same network-error retry dialog with codes 2004
            // and 2005 and auto-play off.
            case 3:
                fragment.showRetryDialog(fragment.getContext(), fragment.getContext().getString(R.string.label_error_network),
                        fragment.getContext().getString(R.string.label_error_retry_network_error),
                        2004, 2005, false);
                return;
            case 4:
                fragment.showRetryDialog(fragment.getContext(), fragment.getContext().getString(R.string.label_error_network),
                        fragment.getContext().getString(R.string.label_error_retry_network_error),
                        2004, 2005, false);
                return;
            case 5:
                fragment.showRetryDialog(fragment.getContext(), fragment.getContext().getString(R.string.label_error_network),
                        fragment.getContext().getString(R.string.label_error_retry_network_error),
                        2004, 2005, false);
                return;
            case 6:
                fragment.showRetryDialog(fragment.getContext(), fragment.getContext().getString(R.string.label_error_network),
                        fragment.getContext().getString(R.string.label_error_retry_network_error),
                        2004, 2005, false);
                return;
            case 7:
                // Action 7 only shows the simultaneous-access popup.
                fragment.showSimultaneousAccessPopup();
                return;
            case 8:
                fragment.showRetryDialog(fragment.getContext(), fragment.getContext().getString(R.string.label_error_network),
                        fragment.getContext().getString(R.string.label_error_retry_network_error),
                        2004, 2005, false);
                return;
            case 9:
                // Action 9 differs from the plain retry dialog only in its second code: 1008
                // replaces 2005 when the landscape lock is on and adPointText equals "video"
                // ignoring case. adPointText must be non-null to reach that comparison.
                if (fragment.isLandscapeLocked() && fragment.adPointText.equalsIgnoreCase("video")) {
                    fragment.showRetryDialog(fragment.getContext(), fragment.getContext().getString(R.string.label_error_network),
                            fragment.getContext().getString(R.string.label_error_retry_network_error),
                            2004, 1008, false);
                } else {
                    fragment.showRetryDialog(fragment.getContext(), fragment.getContext().getString(R.string.label_error_network),
                            fragment.getContext().getString(R.string.label_error_retry_network_error),
                            2004, 2005, false);
                }
                return;
            case 10:
                fragment.showRetryDialog(fragment.getContext(), fragment.getContext().getString(R.string.label_error_network),
                        fragment.getContext().getString(R.string.label_error_retry_network_error),
                        2004, 2005, false);
                return;
            case 11:
                fragment.showRetryDialog(fragment.getContext(), fragment.getContext().getString(R.string.label_error_network),
                        fragment.getContext().getString(R.string.label_error_retry_network_error),
                        2004, 2005, false);
                return;
            case 12:
                fragment.showRetryDialog(fragment.getContext(), fragment.getContext().getString(R.string.label_error_network),
                        fragment.getContext().getString(R.string.label_error_retry_network_error),
                        2004, 2005, false);
                return;
            case 13:
                // Action 13 refreshes the controls with true, and only when a playback controller
                // exists.
                if (null != fragment.playbackController) {
                    fragment.playbackController.refreshControls(true);
                }
                return;
            case 14:
                // Action 14 sets isMuted before showing a fixed Korean error dialog that asks
                // whether to retry, with codes 2004 and 2005.
                fragment.isMuted = true;
                fragment.showErrorDialog(fragment.getContext(), "알림", "영상정보를 가져오지 못했습니다.\n다시 시도하시겠습니까?",
                        2004, 2005);
                return;
            case 15:
                // Action 15 is the retry dialog with 2020 in place of 2004.
                fragment.showRetryDialog(fragment.getContext(), fragment.getContext().getString(R.string.label_error_network),
                        fragment.getContext().getString(R.string.label_error_retry_network_error),
                        2020, 2005, false);
                return;
            case 16:
                // Action 16 only shows a long toast with a fixed Korean message.
                Toast.makeText(fragment.getContext(), "음성 데이터만 재생합니다.", Toast.LENGTH_LONG).show();
                return;
            case 17:
                // Action 17 branches in order: seekable content queues 3004. After an ad has
                // played, the current position is stored and, in podcast mode only, a not-playable
                // dialog is shown. When adVastInfo2 is set, 2009 is queued. Otherwise the played
                // count goes up before 2009 is queued.
                if (fragment.isSeekable()) {
                    fragment.sendDelayedMessage(3004);
                } else if (fragment.adPlayed) {
                    playerController = fragment.playerController;
                    if (null != playerController) {
                        PlayerControllerView playerView = playerController.playerView;
                        if (null != playerView) {
                            fragment.isMuted = true;
                            // The position is saved even outside podcast mode, where no dialog
                            // follows and nothing is queued.
                            fragment.setCurrentPosition(playerView.getCurrentPosition());
                            if (fragment.isPodcastMode()) {
                                fragment.showErrorDialog(fragment.getContext(), fragment.getContext().getString(R.string.str_confirm_title),
                                        fragment.getContext().getString(R.string.podcast_not_play),
                                        2004, 4001);
                            }
                        }
                    }
                } else if (null != fragment.adVastInfo2) {
                    fragment.sendDelayedMessage(2009);
                } else {
                    // Example: with adCountPlayed at 1 this branch makes it 2 and resets
                    // adCountSkipped to 0 before 2009 is sent.
                    fragment.adCountPlayed++;
                    fragment.adCountSkipped = 0;
                    fragment.sendDelayedMessage(2009);
                }
                return;
            case 18:
                // Action 18 shows a not-complete dialog with codes 3003 and 2005, using the
                // podcast string in podcast mode and the general content string otherwise.
                if (fragment.isPodcastMode()) {
                    fragment.showErrorDialog(fragment.getContext(), fragment.getContext().getString(R.string.str_confirm_title),
                            fragment.getContext().getString(R.string.podcast_not_complete),
                            3003, 2005);
                } else {
                    fragment.showErrorDialog(fragment.getContext(), fragment.getContext().getString(R.string.str_confirm_title),
                            fragment.getContext().getString(R.string.contents_not_complete),
                            3003, 2005);
                }
                return;
            case 19:
                // Action 19 follows action 17 without its ad-played branch, and adds a case for
                // isPipMode() with controller mode 4.
                if (fragment.isSeekable()) {
                    fragment.sendDelayedMessage(3004);
                } else if (null != fragment.adVastInfo2) {
                    fragment.sendDelayedMessage(2009);
                } else if (fragment.isPipMode() && fragment.getPlayerViewControllerMode() == 4) {
                    // In that mode playback is paused and resumed, and any pending 2020 is removed
                    // before a fresh 2020 is queued.
                    fragment.pausePlayback();
                    fragment.resumePlayback();
                    fragment.removeDelayedMessage(2020);
                    fragment.sendDelayedMessage(2020);
                } else {
                    fragment.adCountPlayed++;
                    fragment.adCountSkipped = 0;
                    fragment.sendDelayedMessage(2009);
                }
                return;
            case 20:
                // Action 20 gets a UUID with an empty site string and stores it both on the layout
                // and in preferences under "uuid", then queues 1004.
                fragment.advertisingId = DeviceIdUtils.getUuid(fragment.getContext(), "");
                PrefsHelper.getInstance(fragment.getContext()).putString("uuid", fragment.advertisingId);
                fragment.sendDelayedMessage(1004);
                return;
            case 21:
                // Action 21 shows the same retry dialog as actions 3 to 6.
                fragment.showRetryDialog(fragment.getContext(), fragment.getContext().getString(R.string.label_error_network),
                        fragment.getContext().getString(R.string.label_error_retry_network_error),
                        2004, 2005, false);
                return;
            case 22:
                // Action 22 clears the timeout message. For non-live content that has a playback
                // control, it then hides nearly all of the controller UI.
                fragment.removeTimeoutMessage();
                playerController = fragment.playerController;
                if (!playerController.isLiveMode) {
                    PlayerControl playbackControl = playerController.playbackControl;
                    if (playbackControl != null) {
                        playbackControl.setProgressDuration(3006);
                        playbackControl.setProgressDuration(3007);
                        playerController.resetControllerViews();
                        playerController.lockContainer.setVisibility(View.VISIBLE);
                        View container = playerController.container;
                        container.findViewById(R.id.VIDEO_PLAYER_CL_BOTTOM_CONTROLLER).setVisibility(View.VISIBLE);
                        // After the steps below, lockContainer and the bottom-controller view
                        // found by ID stay visible, while setBottomControllerVisibility ends at
                        // GONE.
                        playerController.setBottomControllerVisibility(View.VISIBLE);
                        playbackControl.setSkipVisible(2, false);
                        playerController.unlockView.setVisibility(View.GONE);
                        playerController.topOverlayLayout.setVisibility(View.GONE);
                        playerController.closeContainer.setVisibility(View.GONE);
                        playerController.skipSeekView.setVisibility(View.GONE);
                        playerController.adTimeLayout.setVisibility(View.GONE);
                        playerController.adPlayerTitle.setVisibility(View.GONE);
                        playerController.adPlayerTitle.clearAnimation();
                        playerController.adPlayerSubtitle.setVisibility(View.GONE);
                        playerController.adPlayerSubtitle.clearAnimation();
                        playerController.setReplayVisible(false);
                        playerController.seekBar.setVisibility(View.GONE);
                        playerController.secondarySeekBar.setVisibility(View.GONE);
                        playerController.tickSeekBar.setVisibility(View.GONE);
                        playerController.currentTimeLabel.setVisibility(View.GONE);
                        playerController.totalTimeLabel.setVisibility(View.GONE);
                        playerController.liveTitleView.setVisibility(View.GONE);
                        playerController.setFunctionButtonsVisible(false);
                        container.findViewById(R.id.VIDEO_PLAYER_LL_FUNCTION).setVisibility(View.GONE);
                        playerController.loadingOverlay.setVisibility(View.GONE);
                        playerController.setBottomControllerVisibility(View.GONE);
                        playerController.subtitleView.setVisibility(View.GONE);
                        playerController.bottomLayout.setVisibility(View.GONE);
                        playerController.playerView.updateUi(true, false);
                        // Only while touch exploration is on are the hidden containers also passed
                        // to disableFocusRecursively, which keeps accessibility focus in line with
                        // what is on screen.
                        if (AccessibilityUtilsKt.isTouchExplorationEnabled(playerController.context)) {
                            AccessibilityUtilsKt.disableFocusRecursively(playerController.subtitleView);
                            AccessibilityUtilsKt.disableFocusRecursively(playerController.bottomLayout);
                            AccessibilityUtilsKt.disableFocusRecursively(playerController.skipSeekView);
                            AccessibilityUtilsKt.disableFocusRecursively(playerController.adTimeLayout);
                            AccessibilityUtilsKt.disableFocusRecursively(playerController.nextButton);
                            AccessibilityUtilsKt.disableFocusRecursively(playerController.adPlayerTitle);
                            AccessibilityUtilsKt.disableFocusRecursively(playerController.adPlayerSubtitle);
                            AccessibilityUtilsKt.disableFocusRecursively(playerController.adInfoButton);
                            AccessibilityUtilsKt.disableFocusRecursively(playerController.timeMachineBar);
                            AccessibilityUtilsKt.disableFocusRecursively(playerController.bottomSideLayout);
                        }
                    }
                }
                // This runs whether or not the live-mode block ran: play mode 4 stops the live
                // mid-roll, and closed captions are hidden in every case.
                if (fragment.playerController.playerView.getPlayMode() == 4) {
                    fragment.stopLiveMidroll(true);
                }
                fragment.playerController.setClosedCaptionVisible(false);
                return;
            // Any other action shows a non-cancelable notice with a close button and a
            // pip_goto_settings button, wired to PipSettingsListener, and logs the analytics label
            // "PIP". Nothing is shown unless the context is a FragmentActivity, because the
            // support fragment manager is needed to show the dialog.
            default:
                Context context = fragment.getContext();
                if (context instanceof FragmentActivity) {
                    FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();

                    String title = fragment.getContext().getString(R.string.title_aot_player_notice);
                    String positive = fragment.getContext().getString(R.string.popup_btn_close);
                    String negative = fragment.getContext().getString(R.string.pip_goto_settings);

                    Dialog2 dialog = new Dialog2();
                    dialog.cancelable = false;
                    dialog.cancelLabel = "";
                    dialog.touchOutside = true;
                    dialog.setTitle(title);
                    dialog.setPositiveButton(positive);
                    dialog.setNegativeButton(negative);
                    dialog.listener = new PlayerLayout.PipSettingsListener(fragment.pipCallback);
                    dialog.showDialog(fm, false);

                    AnalyticsLogger.INSTANCE.logLabel("PIP");
                }

                return;
        }
    }
}
