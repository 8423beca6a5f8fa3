package app.task

import android.view.View
import app.playercontroller.PlayerControllerView

/**
 * Shows or hides the background of the player's ad view (kind 2) on the main thread.
 */
class BackgroundVisibilityTask(val kind: Int, val target: PlayerControllerView, val visible: Boolean) : Runnable {
    override fun run() {
        if (kind == 2) {
            target.videoBackground?.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
