/*
 * Timer callback that moves to the main thread and, when the player view reports controller mode
 * 4, asks the playback view to refresh its controller mode. While the controller is hidden, the
 * refresh runs only when controllerRefreshPending is set, and the flag is then cleared, so it runs
 * once per setting of the flag. While the controller is showing, it refreshes on every tick. Any
 * other mode does nothing.
 */
package app.player2;

import java.util.TimerTask;

import app.player.callback.PlayerView2;
import app.player.ui.PlayerController;
import app.util.MainThread;

public final class ControllerModeTimerTask extends TimerTask {

    public final PlayerLayout player;

    public ControllerModeTimerTask(PlayerLayout player) {
        this.player = player;
    }

    @Override
    public final void run() {
        // TimerTask.run executes on the Timer's own thread, so all player and view access is
        // posted to the main thread.
        MainThread.runOnMainThread(new Runnable() {
            @Override
            public final void run() {
                ControllerModeTimerTask task = ControllerModeTimerTask.this;
                int viewControllerMode = task.player.getPlayerViewControllerMode();
                PlayerLayout presenter = task.player;
                PlayerController controller = presenter.playerController;
                PlayerView2 playerView2 = presenter.playbackController;
                if (viewControllerMode == 4 && controller != null && !controller.isShowing()) {
                    // refresh only once while the controller is hidden
                    if (task.player.controllerRefreshPending) {
                        if (playerView2 != null) {
                            playerView2.refreshControllerMode();
                        }
                        task.player.controllerRefreshPending = false;
                    }
                } else if (viewControllerMode == 4 && controller != null && controller.isShowing() && playerView2 != null) {
                    // With the controller showing, the refresh repeats on every tick and leaves
                    // the pending flag untouched.
                    playerView2.refreshControllerMode();
                }
            }
        });
    }
}
