package app.player.ui;

import com.google.ads.interactivemedia.v3.impl.y0_2;

import ads.AdErrorDetail;
import ads.AdErrorSource;
import app.db.TaskRequestWrapper;
import app.intent.PlayerHelpers;
import kr.co.raltalin.videoplayer.player.view.XcPlayerView;
import logging.Logger2;
import app.playercontroller.PlayerControllerView;

/**
 * Handles XcPlayer ad errors by clearing the ads manager, hiding the Xc views and then telling the
 * playback control.
 */
public final class XcAdErrorListener implements AdErrorSource.AdErrorListener {

    /** Listener whose player view is updated on ad errors. */
    public final XcPlayerView.AdViewListener owner;

    /** Create a listener for XcPlayer ad errors.
     * @param owner Outer listener instance.
     */
    public XcAdErrorListener(XcPlayerView.AdViewListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdError(TaskRequestWrapper taskRequestWrapper) {
        // The wrapped error must be an AdErrorDetail, or the cast throws before any cleanup runs.
        Logger2.debug("# addAdErrorListener_adErrorEvent : ".concat(PlayerHelpers.errorCodeName(((AdErrorDetail) taskRequestWrapper.error).errorCode)));

        // The ads manager reference is set to null so later events for this view find no manager.
        if (owner.playerView.adsManager != null) {
            ((y0_2) owner.playerView.adsManager).g();
            owner.playerView.adsManager = null;
        }

        if (owner.playerView.listener != null) {
            ((PlayerControllerView) owner.playerView.listener).setXcViewVisibility(false);
            ((PlayerControllerView) owner.playerView.listener).setXcAotBackVisibility(false);
        }

        // The listener is checked again because the playback controller is reached through it. The
        // Xc views are already hidden when the controller hears of the error.
        if (owner.playerView.listener != null) {
            int errorCode = ((AdErrorDetail) taskRequestWrapper.error).errorCode;
            ((PlayerController) ((PlayerControllerView) owner.playerView.listener).videoEventListener).playbackControl.onXcAdError();
        }
    }
}
