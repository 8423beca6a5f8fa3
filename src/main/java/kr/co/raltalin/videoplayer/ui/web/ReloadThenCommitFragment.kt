/*
 * Serves as the network error dialog's action callback: it reloads the fragment's web view, if
 * there is one, and then removes the error dialog through the fragment's child fragment manager.
 */
package kr.co.raltalin.videoplayer.ui.web

import promotion.NetworkErrorDialogFragment

class ReloadThenCommitFragment(
    fragment: WebFragment,
    childFragment: NetworkErrorDialogFragment
) : NetworkErrorDialogFragment.Callback {
    private val fragment: WebFragment = fragment
    private val childFragment: NetworkErrorDialogFragment = childFragment
    override fun onAction() {
        val webView = fragment.webView
        webView?.reload()

        // Dismiss the error dialog once the page is reloading
        val childFragmentManager = fragment.childFragmentManager
        val remove = childFragmentManager.beginTransaction()
        remove.remove(childFragment)
        // Unlike commit(), this does not throw after the host has saved its state, but the removal
        // may be lost.
        remove.commitAllowingStateLoss()
    }
}
