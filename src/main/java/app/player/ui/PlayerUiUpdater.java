/*
 * Applies one UI change to the controller's views, chosen by the mode fixed at construction. The
 * change is one of these: ad-order labels, VOD controls, hiding the PIP container, toggling the
 * side container, or showing the time-machine bar and bottom layouts. It changes Android views, so
 * it must run on the thread that owns them.
 */
package app.player.ui;

import android.text.TextUtils;
import android.view.View;

import app.player.callback.PlayerControl;

public final class PlayerUiUpdater implements Runnable {

    /** Mutator mode selector. */
    public final int mode;

    public final PlayerController controller;

    /**
     * Create a runnable for UI text and visibility updates.
     *
     * @param controller Controller instance to mutate.
     * @param mode       0=ad order labels, 1=VOD UI, 2=hide PIP container, 4=show time machine UI, other=toggle side container.
     */
    public PlayerUiUpdater(PlayerController controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // Labels change only when isLiveMode is false. In play mode 4 both labels are
                // blanked and the header is left as it is.
                if (!controller.isLiveMode) {
                    if (controller.playerView.getPlayMode() != 4) {
                        final PlayerControl ctrl = controller.playbackControl;

                        // A non-empty advertisement order shows the header with index and count,
                        // so index 2 and count 5 display as "2" and "/5". An empty or null order
                        // hides the header and blanks both labels.
                        if (!TextUtils.isEmpty(ctrl.getAdvertisementOrder())) {
                            controller.headerLayout.setVisibility(View.VISIBLE);
                            controller.adSeekView.setText("" + ctrl.getAdvertisementIndex(13));
                            controller.aotSkipView.setText("/" + ctrl.getAdvertisementOrderCount());
                        } else {
                            controller.headerLayout.setVisibility(View.GONE);
                            controller.adSeekView.setText("");
                            controller.aotSkipView.setText("");
                        }
                    } else {
                        controller.adSeekView.setText("");
                        controller.aotSkipView.setText("");
                    }
                }
                break;
            case 1:
                controller.setVodUiVisibility(View.VISIBLE);
                break;
            case 2:
                controller.pipContainer.setVisibility(View.GONE);
                break;
            // Any mode other than 0, 1, 2 and 4 lands here, even though this label is written
            // before case 4.
            default:
                final View title = controller.sideContainer;

                // When controls should hide, the side container can only be hidden. Otherwise it
                // is flipped, and showing it cancels any pending volumeUpdater post and reposts it
                // 2000 ms later, so only one is queued.
                if (controller.shouldHideControls()) {
                    if (title != null && title.getVisibility() == View.VISIBLE) {
                        title.setVisibility(View.GONE);
                    }
                } else if (title != null) {
                    if (title.getVisibility() == View.VISIBLE) {
                        title.setVisibility(View.GONE);
                    } else {
                        title.setVisibility(View.VISIBLE);
                        controller.progressHandler.removeCallbacks(controller.volumeUpdater);
                        controller.progressHandler.postDelayed(controller.volumeUpdater, 2000L);
                    }
                }
                break;
            case 4:
                controller.timeMachineBar.setVisibility(View.VISIBLE);
                controller.bottomBarLayout.setVisibility(View.VISIBLE);
                controller.bottomSideLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
