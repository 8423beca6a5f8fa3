/*
 * Reacts to IMA ad events for the ADXPlayerView reached through the listener's owner field,
 * reading and changing that view's adsManager, overlay, handler, adProgress and adPlayer. LOADED
 * starts the ads manager and sends commands to the overlay. STARTED shows the ad controls and
 * posts message 6000 to the view's handler. ALL_ADS_COMPLETED destroys the manager, hides the
 * controls, removes pending 6000 messages and stops the ad player. The other named cases only log,
 * and any unlisted ordinal is ignored.
 */
package app.player.ui;

import android.os.Handler;
import android.os.Message;

import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import logging.Logger2;
import app.player.callback.AdxOverlay;
import app.playercontroller.PlayerControllerView;
import app.util.MainThread;
import kr.co.raltalin.videoplayer.player.ad.ImaAdExoPlayer;
import kr.co.raltalin.videoplayer.player.view.ADXPlayerView;

/**
 * Handles ad events for the view that owns viewListener. Each case is chosen by the ordinal of
 * event.getType(), so the numbers follow that enum's declaration order. The log tags name each case.
 */
public final class AdEventHandler
  implements AdEvent.AdEventListener {
    public final ADXPlayerView.AdViewListener viewListener;

    public AdEventHandler(ADXPlayerView.AdViewListener viewListener) {
        this.viewListener = viewListener;
    }

    @Override
    public final void onAdEvent(AdEvent event) {
        ADXPlayerView.AdViewListener adViewListener = this.viewListener;
        ADXPlayerView view = adViewListener.owner;

        // Because the switch keys on ordinal(), adding or reordering constants in the event type
        // enum changes which case runs; the log tag in each case is the constant it is meant to
        // match.
        switch (event.getType().ordinal()) {
            case 0: {
                Logger2.log("# addAdEventListener_ALL_ADS_COMPLETED");
                AdsManager adsManager = view.adsManager;
                // Teardown runs only while a manager is held, and the field is nulled right after
                // destroy, so a second completion event finds null and does nothing.
                if (adsManager != null) {
                    adsManager.destroy();
                    view.adsManager = null;
                    AdxOverlay overlay = view.overlay;
                    // Everything below, including the ad player reset, needs an overlay, and that
                    // overlay must be a PlayerControllerView or the cast throws
                    // ClassCastException.
                    if (overlay != null) {
                        ((PlayerControllerView) overlay).setADXViewVisibility(false);
                        ((PlayerControllerView) view.overlay).setADXAotBackVisibility(false);
                        ((PlayerControllerView) view.overlay).handleCompletion();
                        view.adProgress = 0;
                        Handler handler = view.handler;
                        // Removing message 6000 drops any copies that STARTED queued and that are
                        // still pending.
                        if (handler != null) {
                            handler.removeMessages(6000);
                        }

                        ImaAdExoPlayer adPlayer = view.adPlayer;
                        if (adPlayer != null) {
                            PlayerView playerView = adPlayer.playerView;
                            // The positions and ad tracking are reset only when the ad player
                            // still has a PlayerView; stop() is skipped when that view has no
                            // player, but the reset still happens.
                            if (playerView != null) {
                                Player player = playerView.getPlayer();
                                if (player != null) {
                                    player.stop();
                                }

                                adPlayer.resumePosition = 0L;
                                adPlayer.adDuration = 0L;
                                adPlayer.stopAdTracking();
                            }
                        }
                    }
                }
                break;
            }
            case 2:
                Logger2.log("# addAdEventListener_CLICKED");
                break;
            case 5:
                Logger2.log("# addAdEventListener_CONTENT_PAUSE_REQUESTED");
                break;
            case 6:
                Logger2.log("# addAdEventListener_CONTENT_RESUME_REQUESTED");
                break;
            case 11:
                Logger2.log("# addAdEventListener_PAUSED");
                break;
            case 12:
                Logger2.log("# addAdEventListener_RESUMED");
                break;
            case 14:
                Logger2.log("# addAdEventListener_SKIPPED");
                break;
            case 15: {
                Logger2.log("# addAdEventListener_STARTED");
                // Needs both adState and an overlay. The overlay's videoEventListener must be a
                // PlayerController.
                if (view.adState != null) {
                    AdxOverlay overlay = view.overlay;
                    if (overlay != null) {
                        PlayerController controller = (PlayerController) ((PlayerControllerView) overlay).videoEventListener;
                        // Live mode skips the UI updater posted with argument 5; the pause and
                        // back buttons are shown either way.
                        if (!controller.isLiveMode) {
                            MainThread.runOnMainThread(new PlayerUiUpdater(controller, 5));
                        }

                        ((PlayerControllerView) view.overlay).setADXPauseVisibility(true);
                        ((PlayerControllerView) view.overlay).setADXAotBackVisibility(true);
                        view.adProgress = 0;
                        // A delay of 0 queues message 6000 to run as soon as the handler's looper
                        // reaches it, after adProgress has been set back to 0.
                        Message message = view.handler.obtainMessage(6000);
                        view.handler.sendMessageDelayed(message, 0L);
                    }
                }
                break;
            }
            case 16:
                Logger2.log("# addAdEventListener_TAPPED");
                break;
            case 17:
                Logger2.log("# addAdEventListener_ICON_TAPPED");
                break;
            case 20: {
                Logger2.log("# addAdEventListener_LOADED");
                // start() needs adState and a manager but not an overlay; without an overlay only
                // the commands below are skipped.
                if (view.adState != null) {
                    AdsManager adsManager = view.adsManager;
                    if (adsManager != null) {
                        adsManager.start();
                        AdxOverlay overlay = view.overlay;
                        if (overlay != null) {
                            ((PlayerControllerView) overlay).updatePlaybackPosition(3, 0);
                            ((PlayerControllerView) view.overlay).sendConnectionCommand(3009);
                            ((PlayerControllerView) view.overlay).sendConnectionCommand(3008);
                            ((PlayerControllerView) view.overlay).notifyPlayerSize(3008, 0);
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
