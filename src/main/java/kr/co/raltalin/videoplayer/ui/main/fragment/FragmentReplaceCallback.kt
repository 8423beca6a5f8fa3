/*
 * When the network error dialog's action fires, selects the stored tab and then removes the dialog
 * from the LiveFragment's child fragment manager.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment

import promotion.NetworkErrorDialogFragment

internal class FragmentReplaceCallback(
    private val fragment: LiveFragment,
    private val tabIndex: Int,
    private val targetFragment: NetworkErrorDialogFragment
) : NetworkErrorDialogFragment.Callback {
    override fun onAction() {
        with(fragment) {
            playerViewModel.selectTab(tabIndex)
            val fragmentManager = childFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            // The label is needed because inside with(fragment) a bare targetFragment resolves to
            // Fragment's own property.
            fragmentTransaction.remove(this@FragmentReplaceCallback.targetFragment)
            // commit applies later on the main thread and throws if state is already saved.
            fragmentTransaction.commit()
        }
    }
}
