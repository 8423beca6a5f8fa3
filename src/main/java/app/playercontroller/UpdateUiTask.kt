package app.playercontroller

import android.view.View

/**
 * Shows or hides the cover over the video (the ad background view) on the main thread; the
 * controller view asks for it when the controls are hidden for an ad or after a playback error.
 */
class UpdateUiTask(val view: PlayerControllerView, val isLandscape: Boolean, val isVisible: Boolean) : Runnable {
    override fun run() {
        view.videoBackground?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
