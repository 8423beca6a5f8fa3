/*
 * Cancels the pending JavaScript dialog result when the dialog action runs; a null result is
 * ignored.
 */
package kr.co.raltalin.videoplayer.ui.web

import android.webkit.JsResult
import dialog.Dialog2

class JsCancelLambda(result: JsResult?) : (Dialog2) -> Unit {
    private val result: JsResult? = result
    override fun invoke(dialog: Dialog2) {
        result?.cancel()
    }
}
