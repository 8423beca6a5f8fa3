/*
 * Retry action of the network error screen: reloads the owner's web view when one exists, then
 * removes the dialog from the owner's child fragment manager either way.
 */
package kr.co.raltalin.videoplayer.ui.my

import android.webkit.WebView
import androidx.fragment.app.FragmentManager
import promotion.NetworkErrorDialogFragment

class ErrorRetryListener(private val owner: MyVodWebFragment, private val dialog: NetworkErrorDialogFragment) :
    NetworkErrorDialogFragment.Callback {
    override fun onAction() {
        val webView: WebView? = owner.webView
        if (webView != null) {
            webView.reload()
        }
        val fm: FragmentManager = owner.getChildFragmentManager()
        fm.beginTransaction().remove(dialog).commit()
    }
}
