/*
 * Drives the XcPlayer ad lifecycle from IMA ad events by switching on the event type's ordinal.
 * Most cases only log. The load case starts the ads manager and notifies the controller view. The
 * start case hides controls outside live mode, shows the Xc pause and back controls, and posts
 * message 6000 to the view's handler. The all-completed case destroys the ads manager, hides the
 * Xc views, signals completion, removes pending 6000 messages and resets the ad ExoPlayer.
 */
package app.player.ui;

import android.os.Message;

import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import kr.co.raltalin.videoplayer.player.ad.ImaAdExoPlayer;
import kr.co.raltalin.videoplayer.player.view.XcPlayerView;
import logging.Logger2;
import app.playercontroller.PlayerControllerView;
import app.util.MainThread;

public final class XcAdEventListener implements AdEvent.AdEventListener {

    /** Listener whose player view is updated on ad events. */
    public final XcPlayerView.AdViewListener owner;

    /** Create a listener for XcPlayer ad events.
     * @param owner Outer listener instance.
     */
    public XcAdEventListener(XcPlayerView.AdViewListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdEvent(AdEvent adEvent) {
        // Cases are the ordinals of the ad event type.
        switch (adEvent.getType().ordinal()) {
            // The teardown below runs only while an ads manager is still held, so a second
            // completion event after the field was cleared does nothing beyond logging.
            case 0:
                Logger2.debug("# addAdEventListener_ALL_ADS_COMPLETED");
                // xc 광고용 플레이어

                if (owner.playerView.adsManager != null) {
                    owner.playerView.adsManager.destroy();
                    owner.playerView.adsManager = null;

                    if (owner.playerView.listener != null) {
                        ((PlayerControllerView) owner.playerView.listener).setXcViewVisibility(false);
                        ((PlayerControllerView) owner.playerView.listener).setXcAotBackVisibility(false);
                        ((PlayerControllerView) owner.playerView.listener).handleCompletion();

                        // Resetting adRollCount and removing queued 6000 messages keeps the
                        // messages posted by the start case from being delivered after completion.
                        owner.playerView.adRollCount = 0;
                        if( owner.playerView.handler !=null )
                            owner.playerView.handler.removeMessages(6000);


                        // The ad player is stopped and its resume position and duration are zeroed
                        // before reset, so no earlier position or duration carries over. All of
                        // this is skipped when the ad player has no PlayerView.
                        ImaAdExoPlayer adPlayer = owner.playerView.adPlayer;
                        if (adPlayer != null) {
                            PlayerView adPlayerView = adPlayer.playerView;
                            if (adPlayerView != null) {
                                Player player = adPlayerView.getPlayer();
                                if (player != null) {
                                    player.stop();
                                }
                                adPlayer.resumePosition = 0L;
                                adPlayer.adDuration = 0L;
                                adPlayer.reset();
                            }
                        }
                    }
                }
                break;
            case 2:
                Logger2.debug("# addAdEventListener_CLICKED");
                break;
            case 5:
                Logger2.debug("# addAdEventListener_CONTENT_PAUSE_REQUESTED");
                break;
            case 6:
                Logger2.debug("# addAdEventListener_CONTENT_RESUME_REQUESTED");
                break;
            case 17:
                Logger2.debug("# addAdEventListener_ICON_TAPPED");
                break;
            case 20:
                Logger2.debug("# addAdEventListener_LOADED");
                // The ads manager is started only when both the ad container and the manager
                // exist. adStarted is set first, so it is already true when start runs.
                if (owner.playerView.adContainer != null) {
                    if (owner.playerView.adsManager != null) {
                        owner.playerView.adStarted = true;
                        owner.playerView.adsManager.start();

                        if (owner.playerView.listener != null) {
                            ((PlayerControllerView) owner.playerView.listener).updatePlaybackPosition(3, 0);
                            ((PlayerControllerView) owner.playerView.listener).sendConnectionCommand(3009);
                            ((PlayerControllerView) owner.playerView.listener).sendConnectionCommand(3008);
                            ((PlayerControllerView) owner.playerView.listener).notifyPlayerSize(3008, 0);
                        }
                    }
                }
                break;
            case 11:
                Logger2.debug("# addAdEventListener_PAUSED");
                break;
            case 12:
                Logger2.debug("# addAdEventListener_RESUMED");
                break;
            case 14:
                Logger2.debug("# addAdEventListener_SKIPPED");
                break;
            case 15:
                Logger2.debug("# addAdEventListener_STARTED");
                // Controls are hidden on the main thread through ControlHideTask, and only when
                // isLiveMode is false.
                if (owner.playerView.adContainer != null) {
                    if(owner.playerView.listener!=null) {
                        PlayerController playerController = (PlayerController) ((PlayerControllerView) owner.playerView.listener).videoEventListener;
                        if (!playerController.isLiveMode)
                            MainThread.runOnMainThread(new ControlHideTask(playerController, 0));

                        ((PlayerControllerView) owner.playerView.listener).setXcPauseVisibility(true);
                        ((PlayerControllerView) owner.playerView.listener).setXcAotBackVisibility(true);

                        // adRollCount restarts at 0, and message 6000 is queued with no delay on
                        // the view's handler. This is the same message the completion case
                        // removes.
                        owner.playerView.adRollCount = 0;
                        Message message = owner.playerView.handler.obtainMessage(6000);
                        owner.playerView.handler.sendMessageDelayed(message, 0);
                    }
                }
                break;
            case 16:
                Logger2.debug("# addAdEventListener_TAPPED");
                break;
            default:
                break;
        }
    }
}
