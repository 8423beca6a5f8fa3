/*
 * Carries out one of eighteen numbered player tasks on PlayerLayout, chosen by the action fixed at
 * construction. Any value outside 0 to 17 runs the default branch, which finishes the mid-roll.
 * Tasks stop or pause playback, show error and retry dialogs, reset ad state, build a request
 * identifier, or step back through the play list. Several end by queueing a message code, such as
 * 2004, 1003 or 4011, for PlayerLayout to handle. The runnable reads and writes the layout's
 * fields directly and holds no state beyond the layout and the action.
 */
package app.player2;

import android.text.TextUtils;
import android.view.View;

import com.google.android.exoplayer2.Player;

import java.text.DecimalFormat;
import java.util.Calendar;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.player.data.VodInfo;
import kr.co.raltalin.videoplayer.player.view.ExoPlayerView;
import app.playercontroller.PlayerControllerView;
import logging.Logger2;
import app.util.DeviceIdUtils;
import app.util.NetworkUtils;
import app.util.TextDeviceUtils;
import app.player.ui.PlayerController;

public final class PlayerTaskRunnable implements Runnable {
    public final PlayerLayout fragment;
    /**
     * Selects the task in run(); 0 through 17 have their own cases.
     */
    public final int action;

    public PlayerTaskRunnable(PlayerLayout fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (action) {
            // Action 0 pauses only when the view reports it is playing, so an already paused
            // player is left alone.
            case 0:
                PlayerController playerController = fragment.playerController;
                if (playerController != null) {
                    PlayerControllerView playerView = playerController.playerView;
                    if (playerView != null && playerView.isPlaying()) {
                        playerView.pausePlayback();
                    }
                }
                return;
            case 1:
                fragment.showRetryDialog(fragment.getContext(), fragment.getContext().getString(R.string.label_error_network),
                        fragment.getContext().getString(R.string.label_error_retry_network_error),
                        2004, 2005, false);
                return;
            case 2:
                // Action 2 shows the subtitle toast message only while subtitleToastPending is
                // set, and clears the flag first, so a rerun does nothing until the flag is set
                // again. A "ko" locale picks the Korean message, and any other locale picks the
                // English one.
                boolean isSwitching = fragment.isSwitching();
                boolean isTouchEnabled = fragment.isTouchEnabled();
                if (isSwitching || isTouchEnabled) {
                    VodInfo vodInfo = fragment.vodInfo;
                    if (vodInfo != null && !TextUtils.isEmpty(vodInfo.subtitleToastMessageKo)) {
                        String locale = TextDeviceUtils.getLocaleLanguage(fragment.getContext());
                        String message = ("ko".equalsIgnoreCase(locale) ? fragment.vodInfo.subtitleToastMessageKo : fragment.vodInfo.subtitleToastMessageEn);

                        if (fragment.adConfig.subtitleToastPending) {
                            fragment.adConfig.subtitleToastPending = false;
                            if (fragment.playbackController != null) {
                                // Example: a subtitleToastDuration of 0 or less becomes 1000,
                                // while 2500 is passed as is. The pending flag is already cleared
                                // even when playbackController is null and nothing is shown.
                                int delayMillis = fragment.vodInfo.subtitleToastDuration > 0 ? fragment.vodInfo.subtitleToastDuration : 1000;
                                fragment.playbackController.setQualityLabel(delayMillis, message);
                            }
                        }
                    }
                }
                return;
            // Action 3 stops the ExoPlayer player for seekable content, and otherwise calls
            // updateUi with both flags false.
            case 3:
                playerController = fragment.playerController;
                if (playerController != null) {
                    PlayerControllerView playerView = playerController.playerView;
                    if (playerView != null) {
                        if (fragment.isSeekable()) {
                            ExoPlayerView exoPlayerView = playerView.getVrExoPlayerView();
                            if (exoPlayerView != null) {
                                Logger2.trace();
                                Player player = exoPlayerView.getPlayer();
                                if (player != null) {
                                    player.stop();
                                }
                            }
                        } else {
                            playerView.updateUi(false, false);
                        }
                    }
                }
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
                // Action 6 matches action 9 of PlayerCommandRunnable: 1008 replaces 2005 when the
                // landscape lock is on and adPointText is "video" ignoring case.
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
            case 7:
                fragment.showRetryDialog(fragment.getContext(), fragment.getContext().getString(R.string.label_error_network),
                        fragment.getContext().getString(R.string.label_error_retry_network_error),
                        2004, 2005, false);
                return;
            // Action 8 runs the controller steps only when a controller exists, but always stops
            // the live mid-roll, resets ad flags and adConfig, and queues 4011.
            case 8:
                playerController = fragment.playerController;
                if (playerController != null) {
                    playerController.clearAdSchedule(false, false);
                    playerController.playerView.setBackgroundMode(false);
                    playerController.refreshLayout();
                }

                fragment.stopLiveMidroll(true);
                fragment.adPlaying = fragment.adPlayed = false;
                fragment.contentCode = null;
                fragment.adVastInfo2 = null;
                // The chained assignment sets both adPlaying3 and isOnAirLogoVisible to true.
                fragment.adPlaying3 = fragment.isOnAirLogoVisible = true;
                fragment.adConfig.reset(true);
                fragment.sendDelayedMessage(4011);
                return;
            case 9:
                // Action 9 shows its confirm dialog only while the landscape lock is off.
                if (!fragment.isLandscapeLocked()) {
                    fragment.showConfirmDialog(fragment.getContext(), "영상정보를 가져오지 못했습니다.\n확인 후 다시 이용해 주십시오.", 2005);
                }
                return;
            case 10:
                fragment.showSimultaneousAccessPopup();
                return;
            case 11:
                // Action 11 saves the current position before stopping. On the seekable path, the
                // ExoPlayerView position is narrowed to int.
                if (fragment.isSeekable()) {
                    PlayerControllerView playerView = fragment.playerController.playerView;
                    if (playerView != null) {
                        ExoPlayerView exoPlayerView = playerView.getVrExoPlayerView();
                        if (exoPlayerView != null) {
                            fragment.setCurrentPosition((int) exoPlayerView.getCurrentPosition());
                            Logger2.trace();
                            Player player = exoPlayerView.getPlayer();
                            if (player != null) {
                                player.stop();
                            }
                        }
                    }
                } else {
                    PlayerControllerView playerView = fragment.playerController.playerView;
                    if (playerView != null) {
                        fragment.setCurrentPosition(playerView.getCurrentPosition());
                        fragment.playerController.playerView.updateUi(false, false);
                    }
                }
                // isMuted is set and 2004 queued on both paths, even when no view was found and
                // nothing was stopped.
                fragment.isMuted = true;
                fragment.sendDelayedMessage(2004);
                return;
            case 12:
                // Action 12 acts only on the first load, replacing any pending 12007 with one that
                // carries the mid-roll section type.
                if (fragment.isFirstLoad) {
                    fragment.removeDelayedMessage(12007);
                    fragment.sendMessageToUi(12007, fragment.midRollAdHelper.getSectionType());
                }
                return;
            case 13:
                // Action 13 clears adInfoList2 only when it is non-null and non-empty.
                if (fragment.adInfoList2 != null && fragment.adInfoList2.size() > 0) {
                    fragment.adInfoList2.clear();
                }
                return;
            case 14:
                // Action 14 takes cmdataSite from the first matching source in fixed order, where
                // each flag must hold and its info object be non-null. If none match, the empty
                // string goes to getUuid.
                String cmdataSite = "";
                if (fragment.isProgramInfoAvailable() && null != fragment.vodInfo2) {
                    cmdataSite = fragment.vodInfo2.smrAd25Info.cmdataSite;
                } else if (fragment.isPodcastShown() && null != fragment.smrClipInfo) {
                    cmdataSite = fragment.smrClipInfo.smrAd25Info.cmdataSite;
                } else if (fragment.isPipMode() && null != fragment.onAirInfo) {
                    cmdataSite = fragment.onAirInfo.smrAd25Info.cmdataSite;
                } else if (fragment.isAdEnabled() && null != fragment.vodInfo) {
                    cmdataSite = fragment.vodInfo.smrAd25Info.cmdataSite;
                } else if (fragment.isPodcastMode() && null != fragment.podCastInfo) {
                    cmdataSite = fragment.podCastInfo.smrAd25Info.cmdataSite;
                }
                Calendar calendar = Calendar.getInstance();
                String uui = NetworkUtils.randomString();
                DecimalFormat df = new DecimalFormat("00");
                // The timestamp is the year, then month, day, hour, minute and second, each padded
                // to two digits; Calendar months start at 0, hence the +1. Example: month index 2
                // becomes "03" and minute 7 becomes "07".
                String timeStamp = calendar.get(Calendar.YEAR) + df.format(calendar.get(Calendar.MONTH) + 1) + df.format(calendar.get(Calendar.DATE)) + df.format(calendar.get(Calendar.HOUR_OF_DAY)) + df.format(calendar.get(Calendar.MINUTE)) + df.format(calendar.get(Calendar.SECOND));

                fragment.deviceUuid = DeviceIdUtils.getUuid(fragment.getContext(), cmdataSite);
                // The identifier joins the device UUID, the timestamp and the random string with
                // no separators, and is stored before 1003 is queued.
                fragment.onPlayerError = fragment.deviceUuid + timeStamp + uui;
                fragment.sendDelayedMessage(1003);
                return;
            case 15:
                fragment.isMuted = true;
                fragment.showErrorDialog(fragment.getContext(), "알림", "영상정보를 가져오지 못했습니다.\n다시 시도하시겠습니까?", 2004, 2005);
                return;
            case 16:
                // Action 16 steps back one item: the index is decremented first, and the item at
                // the new index supplies contentId and is marked current. currentIndex must be at
                // least 1 beforehand, or get() throws IndexOutOfBoundsException.
                fragment.vodInfo = null;
                fragment.currentIndex--;

                if (!fragment.playerController.isLiveMode) {
                    if (fragment.playerController.controlOverlay.getVisibility() == View.VISIBLE) {
                        fragment.playerController.showControlOverlay(false);
                    }
                }

                fragment.playbackController.showNext();
                fragment.contentId = fragment.playerListItems.get(fragment.currentIndex).mediaId;
                fragment.playerListItems.get(fragment.currentIndex).isCurrent = true;
                fragment.playerController.resetContent();
                fragment.setCurrentPosition(0);
                fragment.isBottomBarVisible = true;
                fragment.adVastInfo2 = null;
                fragment.adPlaying = fragment.adPlayed = false;
                fragment.contentCode = null;
                fragment.currentRsc = "";
                fragment.playerListItems.size();
                fragment.playbackController.showBuffering();
                fragment.playerController.resetPlayback();
                fragment.playerController.clearAdSchedule(false, false);
                // Any pending 2004 is removed and a new 2004 is sent with 1000 as its delay, after
                // the player and ad schedule are reset.
                fragment.removeDelayedMessage(2004);
                fragment.sendMessageDelayed(2004, 1000);
                return;
            case 17:
                // Action 17 shows an ad dialog with a fixed Korean message and code 2005.
                fragment.showAdDialog(fragment.getContext(), "영상정보를 가져오지 못했습니다.\n확인 후 다시 이용해 주십시오.", 2005);
                return;
            default:
                // Any other action finishes the mid-roll. Clearing isFirstLoad also stops action
                // 12 from queueing 12007 afterwards, and the live mid-roll is then stopped.
                fragment.onMidrollAdFinished();
                fragment.isFirstLoad = false;
                fragment.stopLiveMidroll(true);
                return;
        }
    }
}
