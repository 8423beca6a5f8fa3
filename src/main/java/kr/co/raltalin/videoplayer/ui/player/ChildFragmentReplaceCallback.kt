/*
 * Network error dialog action that asks the player view model to retry the given position, then
 * removes the dialog child fragment.
 */
package kr.co.raltalin.videoplayer.ui.player

import promotion.NetworkErrorDialogFragment

internal class ChildFragmentReplaceCallback(
    private val playerFragment: PlayerFragment,
    private val position: Int,
    private val childFragment: NetworkErrorDialogFragment
) : NetworkErrorDialogFragment.Callback {
    override fun onAction() {
        playerFragment.playerViewModel.retry(position)
        val transaction = playerFragment.childFragmentManager.beginTransaction()
        transaction.remove(childFragment)
        // Commits even after state is saved, so the removal cannot throw then.
        transaction.commitAllowingStateLoss()
    }
}
