/*
 * Runs one of two UI actions on a PlayerLayout, chosen by the index given at construction. Index 0
 * shows a restriction popup. Any other index shows the advertisement video view and can start a
 * mid-roll timer that fires every second. For index 0, when the layout's keepAlive flag is set,
 * the message is sent through playbackController as a prefixed string and no dialog opens. The
 * other path reads and writes the layout's shared adEmpty, adTimer and manualMidRollTimer fields,
 * and the timer tasks it starts are handed the same layout.
 */
package app.player2;

import android.view.View;

import java.util.Timer;

import app.playercontroller.PlayerControllerView;
import app.player.ui.PlayerController;
import app.util.AccessibilityUtilsKt;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.player.data.MidRollAdHelper;
import app.player.callback.PlayerView2;
import logging.Logger2;

public final class AdPopupRunner implements Runnable {
    /**
     * On the index 0 path this is the dialog code for showAdDialog, with -1 swapped for 2005. On
     * the other path it is the first argument of setVideoSource.
     */
    public final int code;
    public final PlayerLayout player;
    public final String text;
    /**
     * Picks the branch in run: 0 for the popup, any other value for the ad view.
     */
    public final int index;

    public AdPopupRunner(PlayerLayout player, String text, int code, int index) {
        this.index = index;
        this.player = player;
        this.text = text;
        this.code = code;
    }

    @Override
    public final void run() {
        int index = this.index;
        String message = this.text;
        int code = this.code;
        PlayerLayout playerLayout = this.player;
        switch (index) {
            case 0:
                // With keepAlive set, no dialog opens. The message goes to playbackController with
                // the prefix "checkRestrictPopUp_", and it is dropped if that controller is null.
                if (playerLayout.keepAlive) {
                    PlayerView2 playbackController = playerLayout.playbackController;
                    if (playbackController != null) {
                        playbackController.showMessage("checkRestrictPopUp_" + message);
                        return;
                    }
                    return;
                }
                // A message containing "19세" is replaced entirely by the popup_adult_restrict
                // string resource. Any other message is shown as given.
                if (message.contains("19세")) {
                    message = playerLayout.getContext().getString(R.string.popup_adult_restrict);
                }
                // Only -1 is remapped. Code -1 is shown with 2005, while code 2010 is passed
                // through unchanged.
                playerLayout.showAdDialog(playerLayout.getContext(), message, code == -1 ? 2005 : code);
                return;
            default:
                // The ad path needs both playerController and its playerView. If either is null,
                // run returns without changing anything.
                PlayerController playerController = playerLayout.playerController;
                if (playerController != null) {
                    PlayerControllerView playerView = playerController.playerView;
                    if (playerView != null) {
                        playerView.setVideoSource(code, message, "", false);
                        playerView.setBackgroundVisibility(true);
                        // Focus is moved only when touch exploration is off. With it on, focus
                        // stays where it is.
                        if (!AccessibilityUtilsKt.isTouchExplorationEnabled(playerLayout.getContext())) {
                            playerView.requestFocus();
                        }
                        playerView.requestLayout();
                        playerView.setID3Mute(true);
                        playerLayout.adEmpty = true;
                        // The advertisement view may be null. In that case only the controller's
                        // ad layout is made visible, and the timer logic below still runs.
                        View advertisementVideoView = playerView.getAdvertisementVideoView();
                        if (advertisementVideoView != null) {
                            advertisementVideoView.setVisibility(View.VISIBLE);
                            advertisementVideoView.bringToFront();
                            if (!AccessibilityUtilsKt.isTouchExplorationEnabled(playerLayout.getContext())) {
                                advertisementVideoView.requestFocus();
                            }
                            advertisementVideoView.requestLayout();
                        }
                        playerController.setAdLayoutVisible(true);
                        MidRollAdHelper midRollAdHelper = playerLayout.midRollAdHelper;
                        // The two timer modes exclude each other. If isBothStartStopAd is true,
                        // isOnlyStartAd is never checked. If neither holds, no timer starts.
                        if (midRollAdHelper.isBothStartStopAd()) {
                            // An existing adTimer is left running and no second one is created, so
                            // repeated runs do not stack timers.
                            if (playerLayout.adTimer == null) {
                                // The duration is getDuration divided by 1000 and cast to long;
                                // for example, 30000 gives 30.
                                long duration = (long) (midRollAdHelper.getDuration() / 1000);
                                // The live mid-roll timer is stopped before the new adTimer is
                                // created.
                                playerLayout.stopLiveMidRollTimer();
                                playerLayout.adTimer = new Timer();
                                Timer adTimer = playerLayout.adTimer;
                                if (adTimer != null) {
                                    // PositionCheckTimerTask receives the layout and the duration.
                                    // It runs at once and then every 1000 ms.
                                    adTimer.schedule(new PositionCheckTimerTask(playerLayout, duration), 0, 1000);
                                }
                                Logger2.log("[LIVEMIDROLL] => 자동 종료 1초 주기 타이머 스케쥴링.");
                                return;
                            }
                            return;
                        } else if (midRollAdHelper.isOnlyStartAd()) {
                            // The manual-end timer is stopped first. A new one starts only if
                            // manualMidRollTimer is then null.
                            playerLayout.stopManualMidRollTimer();
                            if (playerLayout.manualMidRollTimer == null) {
                                playerLayout.manualMidRollTimer = new Timer();
                                Timer manualMidRollTimer = playerLayout.manualMidRollTimer;
                                if (manualMidRollTimer != null) {
                                    // CounterCheckTimerTask receives only the layout. It runs at
                                    // once and then every 1000 ms.
                                    manualMidRollTimer.schedule(new CounterCheckTimerTask(playerLayout), 0, 1000);
                                }
                                Logger2.log("[LIVEMIDROLL] => 수동 종료 1초 주기 타이머 스케쥴링.");
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
