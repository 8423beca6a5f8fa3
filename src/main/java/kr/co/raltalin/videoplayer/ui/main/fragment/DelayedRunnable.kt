/*
 * Runs one deferred action on its owner fragment, chosen by mode. 0 queues the LiveMiniFragment
 * controller hide, 1 checks cached playback on a NewShortformFragment, 2 fades out the
 * PlayerFragment card, and any other value hides a BaseWebFragment's loading indicator.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment

import app.debug.BaseFragment
import kr.co.raltalin.videoplayer.ui.main.fragment.hotplay.NewShortformFragment
import kr.co.raltalin.videoplayer.ui.player.PlayerFragment
import kr.co.raltalin.videoplayer.ui.web.BaseWebFragment

internal class DelayedRunnable(
    private val owner: BaseFragment,
    private val mode: Int
) : Runnable {
    override fun run() {
        // The owner must have the type its mode casts to, or run throws ClassCastException.
        when (mode) {
            0 -> {
                val fragment = owner as LiveMiniFragment
                fragment.run {
                    // This schedules the hide after controllerHideDelay instead of hiding now.
                    handler.postDelayed(hideControllerRunnable, controllerHideDelay)
                }
            }
            1 -> {
                (owner as NewShortformFragment).checkCachedPlayback()
            }
            2 -> {
                val fragment = owner as PlayerFragment
                fragment.fadeOutCard(600L)
            }
            else -> {
                val fragment = owner as BaseWebFragment
                fragment.setLoadingVisible(false)
            }
        }
    }
}
