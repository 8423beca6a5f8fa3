/*
 * Decides whether and how the skip-ad label shows, using the visibility flag, skip offset and
 * remaining seconds captured at construction. It does nothing unless isLiveMode is true or when
 * the controller has no skip-ad view. The captured values never change, so each update needs a new
 * instance.
 */
package app.player.ui;

import android.view.View;
import android.widget.TextView;

import kr.co.raltalin.videoplayer.R;
import app.playercontroller.PlayerControllerView;

public final class PipAdLabelUpdater implements Runnable {

    public final PlayerController controller;
    public final int visible;
    public final int skipOffset;
    public final int remainingSeconds;

    /**
     * Create a runnable for PIP ad label updates.
     *
     * @param controller       Controller instance to mutate.
     * @param visible          Non-zero to show the label.
     * @param skipOffset       Current skip offset.
     * @param remainingSeconds Current ad remaining seconds.
     */
    public PipAdLabelUpdater(PlayerController controller, int visible, int skipOffset, int remainingSeconds) {
        this.controller = controller;
        this.visible = visible;
        this.skipOffset = skipOffset;
        this.remainingSeconds = remainingSeconds;
    }

    @Override
    public void run() {
        if (!controller.isLiveMode) return;

        final boolean showPipAd = (this.visible != 0);
        final TextView localSkipAdView = controller.skipAdView;
        final PlayerControllerView localPlayerView = controller.playerView;

        if (localSkipAdView != null) {
            if (!showPipAd) {
                localSkipAdView.setBackgroundResource(0);
                localSkipAdView.setVisibility(View.GONE);
                return;
            }

            // Play mode 4 shows the label bare, with no background and no new text.
            if (localPlayerView != null && localPlayerView.getPlayMode() == 4) {
                localSkipAdView.setBackgroundResource(0);
                localSkipAdView.setVisibility(View.VISIBLE);
                return;
            }

            // For example, skipOffset 5 with remainingSeconds 30 hides the label. skipOffset 0, or
            // remainingSeconds of 60 or more, shows it with the PIP ad background and the skip
            // caption.
            if (skipOffset > 0 && remainingSeconds < 60) {
                localSkipAdView.setBackgroundResource(0);
                localSkipAdView.setVisibility(View.GONE);
            } else {
                localSkipAdView.setBackgroundResource(R.drawable.bg_pip_ad);
                localSkipAdView.setText(R.string.pip_ad_skip_cap);
                localSkipAdView.setVisibility(View.VISIBLE);
            }
        }
    }
}
