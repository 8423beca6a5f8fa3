/*
 * Runs one player action on a PlayerLayout, selected by the action number given at construction.
 * Every case returns, so each run performs exactly one action. The cases cover fetching the
 * advertising-ID limit flag, autoplay and continuous-play notices, end-of-playback handling with
 * postroll ads or a cast session, network retry and confirm dialogs, stopping the live midroll,
 * resetting controls and a purchase dialog. Any unlisted number falls back to updatePlayerState.
 * Several cases queue follow-up work on the layout through sendDelayedMessage, and case 3 also
 * clears the static resume fields in PlaybackState.
 */
package app.player2;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

import app.player.callback.PlayerView2;
import app.player.ui.PlayerController;
import app.playercontroller.PlayerControllerView;
import app.prefs.PrefsHelper;
import app.util.DeviceIdUtils;
import cast.CastManager;
import dialog.Dialog2;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.player.view.ExoPlayerView;
import logging.Logger2;
import playback.PlaybackState;

public final class PlayerStateTask implements Runnable {
    /**
     * Selects the switch case in run. Numbers outside 0 to 20 fall through to updatePlayerState.
     */
    public final int action;
    public final PlayerLayout player;

    public PlayerStateTask(PlayerLayout player, int action) {
        this.action = action;
        this.player = player;
    }

    @Override
    public final void run() {
        int action = this.action;
        PlayerControllerView playerView = null;
        PlayerLayout playerLayout = this.player;
        switch (action) {
            case 0:
                // Case 0 stores "1" or "0" in limitAdTracking, depending on
                // isLimitAdTrackingEnabled. AdvertisingIdClient.getAdvertisingIdInfo blocks and
                // throws when called on the main thread. The outer catch also takes that
                // exception, so on any failure the field keeps its old value and only a log entry
                // is written.
                try {
                    try {
                        playerLayout.limitAdTracking =
                                Integer.toString(AdvertisingIdClient.getAdvertisingIdInfo(playerLayout.getContext()).isLimitAdTrackingEnabled() ? 1 : 0);
                        return;
                    } catch (IOException e) {
                        Logger2.logError(e);
                        return;
                    } catch (GooglePlayServicesNotAvailableException e) {
                        Logger2.logError(e);
                        return;
                    } catch (GooglePlayServicesRepairableException e) {
                        Logger2.logError(e);
                        return;
                    }
                } catch (Exception e) {
                    Logger2.logError(e);
                    return;
                }
            case 1:
                // Case 1 sets autoplay to whatever isAdPlayable returns for the argument 8.
                playerLayout.setAutoPlay(playerLayout.isAdPlayable(8));
                return;
            case 2:
                // Case 2 clears the flag before showing the label, so each time the flag is set
                // the notice is shown at most once. A null controller still uses up the flag.
                if (playerLayout.adConfig.continuousPlayNotified) {
                    playerLayout.adConfig.continuousPlayNotified = false;
                    PlayerView2 playbackController = playerLayout.playbackController;
                    if (playbackController != null) {
                        playbackController.setQualityLabel(1000, playerLayout.getResources().getString(R.string.label_toast_continuously_vod_play_notifying));
                        return;
                    }
                    return;
                }
                return;
            case 3:
                // Case 3 handles the end of playback. Message 3007 is sent first, whichever branch
                // follows.
                playerLayout.sendDelayedMessage(3007);
                CastManager instance = CastManager.getInstance();
                PlayerController playerController = playerLayout.playerController;
                // For a VOD with vodInfo2, postroll ads are read from vodInfo2. In every other
                // case they are read from smrClipInfo, which must then be non-null.
                // playerController must be non-null on all of these paths.
                if (playerLayout.isVodPlayback() && playerLayout.vodInfo2 != null) {
                    // While a cast session is connected, postroll ads are skipped: the ending
                    // panel shows, the repeat button gets visibility 8, and the Chromecast view is
                    // updated with 8 and empty strings.
                    if (instance.isConnected()) {
                        playerController.showEndingPanel(true);
                        playerController.setRepeatButtonVisibility(8);
                        playerController.playerView.updateChromecast(8, "", "");
                    } else {
                        // With at least one postroll entry, adCountPlayed restarts at 0,
                        // isAdPlaying2 is set, the postroll ad plays and message 2009 is sent. An
                        // empty list goes straight to the ending panel.
                        if (playerLayout.vodInfo2.adControllInfo.postrollAdSequenceInfoList.size() > 0) {
                            playerLayout.isAdPlaying2 = Boolean.TRUE;
                            playerLayout.adCountPlayed = 0;
                            playerController.playPostrollAd();
                            playerLayout.sendDelayedMessage(2009);
                        } else {
                            playerController.showEndingPanel(true);
                        }
                    }
                } else if (instance.isConnected()) {
                    playerController.showEndingPanel(true);
                    playerController.setRepeatButtonVisibility(8);
                    playerController.playerView.updateChromecast(8, "", "");
                } else {
                    if (playerLayout.smrClipInfo.adControllInfo.postrollAdSequenceInfoList.size() > 0) {
                        playerLayout.isAdPlaying2 = Boolean.TRUE;
                        playerLayout.adCountPlayed = 0;
                        playerController.playPostrollAd();
                        playerLayout.sendDelayedMessage(2009);
                    } else {
                        playerController.showEndingPanel(true);
                    }
                }
                // Every path through case 3 ends here and clears the static resume fields: the
                // flag is turned off, the position becomes -1, and the URL and title become null.
                PlaybackState.isResuming = false;
                PlaybackState.resumePosition = -1;
                PlaybackState.resumeUrl = null;
                PlaybackState.resumeTitle = null;
                return;
            case 4:
                // Cases 4 to 8, 13, 14, 18 and 19 show the same network retry dialog with codes
                // 2004 and 2005. Case 11 differs only in passing 1008 as the second code.
                playerLayout.showRetryDialog(playerLayout.getContext(), playerLayout.getContext().getString(R.string.label_error_network),
                        playerLayout.getContext().getString(R.string.label_error_retry_network_error), 2004, 2005, false);
                return;
            case 5:
                playerLayout.showRetryDialog(playerLayout.getContext(), playerLayout.getContext().getString(R.string.label_error_network),
                        playerLayout.getContext().getString(R.string.label_error_retry_network_error), 2004, 2005, false);
                return;
            case 6:
                playerLayout.showRetryDialog(playerLayout.getContext(), playerLayout.getContext().getString(R.string.label_error_network),
                        playerLayout.getContext().getString(R.string.label_error_retry_network_error), 2004, 2005, false);
                return;
            case 7:
                playerLayout.showRetryDialog(playerLayout.getContext(), playerLayout.getContext().getString(R.string.label_error_network),
                        playerLayout.getContext().getString(R.string.label_error_retry_network_error), 2004, 2005, false);
                return;
            case 8:
                playerLayout.showRetryDialog(playerLayout.getContext(), playerLayout.getContext().getString(R.string.label_error_network),
                        playerLayout.getContext().getString(R.string.label_error_retry_network_error), 2004, 2005, false);
                return;
            case 9:
                // Case 9 needs both playerController and its playerView. If either is null,
                // nothing happens.
                PlayerController playerController2 = playerLayout.playerController;
                if (playerController2 != null) {
                    PlayerControllerView playerView2 = playerController2.playerView;
                    if (playerView2 != null) {
                        try {
                            // After the first load, case 9 stops the live midroll. On the first
                            // load it puts the view into background mode, resets the controls,
                            // sets both playback-control flags to false and refreshes them. If any
                            // of these calls throws, the catch block makes the same choice again.
                            if (!playerLayout.isFirstLoad) {
                                playerLayout.stopLiveMidroll(true);
                                return;
                            }
                            playerView2.setBackgroundMode(true);
                            playerController2.resetControls();
                            playerController2.setPlaybackControls(false, false);
                            playerController2.refreshControls();
                            return;
                        } catch (Exception e) {
                            if (!playerLayout.isFirstLoad) {
                                playerLayout.stopLiveMidroll(true);
                                return;
                            }
                            playerView2.setBackgroundMode(true);
                            playerController2.resetControls();
                            playerController2.setPlaybackControls(false, false);
                            playerController2.refreshControls();
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 10:
                // Case 10 shows a fixed confirmation text with code 2005.
                playerLayout.showConfirmDialog(playerLayout.getContext(), "영상정보를 가져오지 못했습니다.\n확인 후 다시 이용해 주십시오.", 2005);
                return;
            case 11:
                playerLayout.showRetryDialog(playerLayout.getContext(), playerLayout.getContext().getString(R.string.label_error_network),
                        playerLayout.getContext().getString(R.string.label_error_retry_network_error), 2004, 1008, false);
                return;
            case 12:
                // Case 12 turns live mode off, then sends 1002 when playback has not moved past
                // position 0.
                PlayerView2 playbackController2 = playerLayout.playbackController;
                if (playbackController2 != null) {
                    playbackController2.setLiveMode(false);
                }
                PlayerController playerController3 = playerLayout.playerController;
                if (playerController3 != null) {
                    playerView = playerController3.playerView;
                }
                // For seekable content, the position comes from the VR ExoPlayer view. Message
                // 1002 is sent only when that view exists and reports a position of 0 or less.
                if (playerLayout.isSeekable()) {
                    if (playerView != null) {
                        ExoPlayerView vrExoPlayerView = playerView.getVrExoPlayerView();
                        if (vrExoPlayerView != null && vrExoPlayerView.getCurrentPosition() <= 0) {
                            playerLayout.sendDelayedMessage(1002);
                            return;
                        }
                        return;
                    }
                    return;
                } else if (playerController3 != null) {
                    if (playerView != null) {
                        playerView.requestLayout();
                    }
                    if (!(playerView == null || playerView.getCurrentPosition() <= 0)) {
                        return;
                    }
                    playerLayout.sendDelayedMessage(1002);
                    return;
                } else {
                    return;
                }
            case 13:
                playerLayout.showRetryDialog(playerLayout.getContext(), playerLayout.getContext().getString(R.string.label_error_network),
                        playerLayout.getContext().getString(R.string.label_error_retry_network_error), 2004, 2005, false);
                return;
            case 14:
                playerLayout.showRetryDialog(playerLayout.getContext(), playerLayout.getContext().getString(R.string.label_error_network),
                        playerLayout.getContext().getString(R.string.label_error_retry_network_error), 2004, 2005, false);
                return;
            case 15:
                // Case 15 shows a toast for the long duration, since 1 is Toast.LENGTH_LONG.
                Toast.makeText(playerLayout.getContext(), "음성 데이터만 재생합니다.", 1).show();
                return;
            case 16:
                // Case 16 turns the playback controls back on and enables them. playerController
                // must be non-null.
                playerLayout.playerController.setPlaybackControls(true, false);
                playerLayout.playerController.setControlsEnabled(true);
                return;
            case 17:
                // Case 17 stores the UUID from DeviceIdUtils in advertisingId and saves it under
                // the "uuid" preference key before sending 1002.
                playerLayout.advertisingId = DeviceIdUtils.getUuid(playerLayout.getContext(), "");
                PrefsHelper.getInstance(playerLayout.getContext()).putString("uuid", playerLayout.advertisingId);
                playerLayout.sendDelayedMessage(1002);
                return;
            case 18:
                playerLayout.showRetryDialog(playerLayout.getContext(), playerLayout.getContext().getString(R.string.label_error_network),
                        playerLayout.getContext().getString(R.string.label_error_retry_network_error), 2004, 2005, false);
                return;
            case 19:
                playerLayout.showRetryDialog(playerLayout.getContext(), playerLayout.getContext().getString(R.string.label_error_network),
                        playerLayout.getContext().getString(R.string.label_error_retry_network_error), 2004, 2005, false);
                return;
            case 20:
                // Case 20 hides the ad title and subtitle, pauses the player view that matches
                // isSeekable, then opens a non-cancelable purchase dialog. playerController must
                // be non-null.
                playerLayout.playerController.adPlayerSubtitle.setVisibility(View.GONE);
                playerLayout.playerController.adPlayerTitle.setVisibility(View.GONE);
                if (playerLayout.isSeekable()) {
                    PlayerControllerView playerView3 = playerLayout.playerController.playerView;
                    if (playerView3 != null) {
                        ExoPlayerView vrExoPlayerView2 = playerView3.getVrExoPlayerView();
                        if (vrExoPlayerView2 != null) {
                            vrExoPlayerView2.pausePlayback();
                        }
                    }
                } else {
                    PlayerControllerView playerView4 = playerLayout.playerController.playerView;
                    if (playerView4 != null) {
                        playerView4.pausePlayback();
                    }
                }
                // The dialog title is chosen by isPipMode between the two purchase message
                // resources.
                String string = playerLayout.isPipMode() ? playerLayout.getContext().getString(R.string.purchase_onair_message) :
                        playerLayout.getContext().getString(R.string.purchase_vod_message);
                Context context = playerLayout.getContext();
                if (context instanceof FragmentActivity) {
                    FragmentManager supportFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                    PlayerLayout.PurchaseDialogListener purchaseDialogListener = new PlayerLayout.PurchaseDialogListener(playerLayout.uiHandler3);
                    // The dialog appears only with a FragmentActivity context, a non-null manager
                    // and a non-empty title. Its listener is built around the layout's uiHandler3.
                    if (!(supportFragmentManager == null || string == null || string.length() == 0)) {
                        Dialog2 dialog2 = new Dialog2();
                        dialog2.listener = purchaseDialogListener;
                        dialog2.setTitle(string);
                        dialog2.setCancelable(false);
                        dialog2.show(supportFragmentManager, "");
                        return;
                    }
                    return;
                }
                return;
            default:
                // Any action number not listed above refreshes the player through
                // updatePlayerState.
                playerLayout.updatePlayerState();
                return;
        }
    }
}
