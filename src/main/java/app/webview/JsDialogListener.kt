/*
 * Receives the JavaScript alert, confirm and prompt events that WebChromeHandler forwards; a
 * prompt arrives with no arguments.
 */
package app.webview

import android.webkit.JsResult
import android.webkit.WebView

interface JsDialogListener {
	fun onJsAlert(view: WebView?, message: String?, result: JsResult?): Boolean
	fun onJsConfirm(view: WebView?, message: String?, result: JsResult?): Boolean
	fun onJsPrompt()
}
