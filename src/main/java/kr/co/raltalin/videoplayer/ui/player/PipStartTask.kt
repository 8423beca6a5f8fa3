/*
 * Runnable that runs one of three actions on a PlayerFragment, chosen by its action code. 0 turns
 * casting off, and 1 resets picture-in-picture. Any other value marks PiP as showing.
 */
package kr.co.raltalin.videoplayer.ui.player

import logging.Logger2
import app.util.NetworkUtils
import kr.co.raltalin.videoplayer.player.aotplayer.AotPlayerService

class PipStartTask(private val fragment: PlayerFragment, val action: Int) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                fragment.disableCasting()
            }
            1 -> {
                fragment.run {
                    // The reset runs only while the fragment is attached, and is skipped if a
                    // service with AotPlayerService's class name is reported running.
                    if (isAdded) {
                        val context = requireActivity()
                        if (!NetworkUtils.isServiceRunning(context, AotPlayerService::class.java.name)) {
                            Logger2.log("[PIP] => 백그라운드로 진입.")
                            fragment.resetPip()
                        }
                    }
                }
            }
            else -> {
                fragment.run {
                    if (!isPipShowing) {
                        isPipShowing = true
                    }
                }
            }
        }
    }

}
