/*
 * Reacts to an IMA ad error on the ADX player view by tearing down the ad and handing control back
 * to playback. The owner's player view is read on each call. Its listener must be a
 * PlayerControllerView whose videoEventListener is a PlayerController, or the casts throw.
 */
package app.player.ui;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;

import kr.co.raltalin.videoplayer.player.view.ADXPlayerView;
import logging.Logger2;
import app.playercontroller.PlayerControllerView;

public final class AdxAdErrorListener implements AdErrorEvent.AdErrorListener {

    /** Listener whose player view is updated on ad errors. */
    public final ADXPlayerView.AdViewListener owner;

    /** Create a listener for ADX ad errors.
     * @param owner Outer listener instance.
     */
    public AdxAdErrorListener(ADXPlayerView.AdViewListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
        Logger2.debug("# addAdErrorListener_adErrorEvent : ".concat(String.valueOf(adErrorEvent.getError().getErrorCode())));

        // The manager is destroyed before the field is cleared to null. Because of the null check,
        // a repeated error skips this step.
        if (owner.playerView.adsManager != null) {
            owner.playerView.adsManager.destroy();
            owner.playerView.adsManager = null;
        }

        if (owner.playerView.listener != null) {
            ((PlayerControllerView) owner.playerView.listener).setADXViewVisibility(false);
            ((PlayerControllerView) owner.playerView.listener).setADXAotBackVisibility(false);
        }

        if (owner.playerView.listener != null) {
            int errorCode = adErrorEvent.getError().getErrorCodeNumber();
            ((PlayerController) ((PlayerControllerView) owner.playerView.listener).videoEventListener).playbackControl.onAdxAdError();
        }
    }
}
