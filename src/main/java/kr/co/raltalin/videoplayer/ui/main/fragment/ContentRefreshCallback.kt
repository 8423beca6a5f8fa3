/*
 * When a promotion is selected, starts the stored program's video in the player layout and ignores
 * the selected item.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment

import promotion.LivePromotionFragment

internal class ContentRefreshCallback(
    private val fragment: LiveFragment,
    private val programId: String,
    private val programTitle: String
) : LivePromotionFragment.Callback {
    override fun onSelected(item: String?) {
        // Nothing plays when playerLayout is null.
        fragment.playerViewModel.playerLayout?.playContentVideo(programId, programTitle)
    }
}
