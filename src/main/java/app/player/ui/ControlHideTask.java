/*
 * Hides or toggles player overlays chosen by action. Action 0 toggles the pip container, 2 hides
 * the side container, and any other value hides the thumbnail and seek toast. When action 0 shows
 * the container, it reposts seekUpdater on uiHandler to run after 2000 ms.
 */
package app.player.ui;

import android.os.Handler;
import android.view.View;

public final class ControlHideTask implements Runnable {
    public final int action;
    public final PlayerController screen;

    public ControlHideTask(PlayerController playerController, int action) {
        this.action = action;
        this.screen = playerController;
    }

    @Override
    public final void run() {
        PlayerController controller = screen;
        View view;
        switch (action) {
            case 0: {
                view = controller.pipContainer;
                // In PiP action 0 only hides; it never shows the container.
                if (controller.isPipMode()) {
                    if (view != null && view.getVisibility() == View.VISIBLE) {
                        view.setVisibility(View.GONE);
                        break;
                    }
                } else if (view != null) {
                    if (view.getVisibility() == View.VISIBLE) {
                        view.setVisibility(View.GONE);
                        break;
                    }

                    view.setVisibility(View.VISIBLE);
                    Handler uiHandler = controller.uiHandler;
                    PlayerUiUpdater seekUpdater = controller.seekUpdater;
                    // Removing the pending post first keeps only one seekUpdater queued, so each
                    // show restarts the 2 s delay.
                    uiHandler.removeCallbacks(seekUpdater);
                    uiHandler.postDelayed(seekUpdater, 2000);
                }
                break;
            }
            // Although default is written before case 2, the switch still sends action 2 to its
            // own case.
            default: {
                controller.thumbnailImage.setVisibility(View.GONE);
                controller.seekToastView.setVisibility(View.GONE);
                break;
            }
            case 2: {
                controller.sideContainer.setVisibility(View.GONE);
                break;
            }
        }
    }
}
