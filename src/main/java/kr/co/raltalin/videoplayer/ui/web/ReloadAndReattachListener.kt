/*
 * Network-error dialog callback: reloads the fragment's web view, then removes the given error
 * dialog from the child fragment manager in a transaction.
 */
package kr.co.raltalin.videoplayer.ui.web

import androidx.fragment.app.commit
import promotion.NetworkErrorDialogFragment

class ReloadAndReattachListener(
    private val fragment: WebViewFragment,
    private val childFragment: NetworkErrorDialogFragment,
) : NetworkErrorDialogFragment.Callback {
    override fun onAction() {
        fragment.webView?.reload()

        fragment.childFragmentManager.commit {
            remove(childFragment)
        }
    }
}
