/*
 * Dialog callback that cancels the pending JavaScript dialog result, if any.
 */
package kr.co.raltalin.videoplayer.ui.web

import android.webkit.JsResult
import dialog.Dialog2

class CancelJsResult1(private val result: JsResult?) : (Dialog2) -> Unit {
	override fun invoke(it: Dialog2) {
		result?.cancel()
	}
}
