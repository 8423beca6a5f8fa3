/*
 * Dialog callback that confirms the pending JavaScript dialog result; a null result is ignored.
 */
package kr.co.raltalin.videoplayer.ui.web

import android.webkit.JsResult
import dialog.Dialog2

class ConfirmJsResult2(private val result: JsResult?) : (Dialog2) -> Unit {
	override fun invoke(it: Dialog2) {
		result?.confirm()
	}
}
