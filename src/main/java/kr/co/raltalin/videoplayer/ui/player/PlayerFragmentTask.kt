/*
 * Runnable dispatching on an action code: 0 resets the fragment's controls, 1 clears the progress
 * frame's tag, and any other value schedules the auto-hide task after hideDelay.
 */
package kr.co.raltalin.videoplayer.ui.player

// -> PlayerFragment
class PlayerFragmentTask(private val fragment: PlayerFragment, private val action: Int) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                fragment.resetControls()
            }
            1 -> {
                fragment.binding?.progressFrame?.tag = null
            }
            else -> {
                fragment.handler.postDelayed(fragment.autoHideTask, fragment.hideDelay)
            }
        }
    }
}
