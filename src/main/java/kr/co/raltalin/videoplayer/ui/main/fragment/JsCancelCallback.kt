/*
 * When invoked, cancels the pending JavaScript dialog result and does nothing if it is null.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment

import android.webkit.JsResult
import dialog.Dialog2 as AppDialog

internal class JsCancelCallback(
    private val jsResult: JsResult?
) : (AppDialog) -> Unit {
    override fun invoke(it: AppDialog) {
        jsResult?.cancel()
    }
}
