/*
 * Zero-argument action that plays the given media id and title on the player view model's layout,
 * and does nothing while the layout is null.
 */
package kr.co.raltalin.videoplayer.ui.player

import kotlin.jvm.internal.Lambda

internal class PlayerDataUpdateAction(
    private val playerFragment: PlayerFragment,
    private val mediaId: String,
    private val mediaTitle: String
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        playerFragment.playerViewModel.apply {
            playerLayout?.playContentVideo(mediaId, mediaTitle)
        }
    }
}
