/*
 * Stores the WebView's file chooser callback and parameters for a subclass, then passes the
 * requested accept types to onAcceptTypes. Each new request replaces the stored pair, so the
 * stored callback can be used after onAcceptTypes returns.
 */
package app.webview

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import weblistener.FileChooserListener

abstract class BaseFileChooser : FileChooserListener {
	abstract fun onAcceptTypes(acceptTypes: Array<out String?>?)

	var acceptTypes: ValueCallback<Array<Uri>> ?= null
	var chooserParams: WebChromeClient.FileChooserParams ?= null

	/**
	 * Always returns true, which tells the WebView the request was taken and the stored callback
	 * must be invoked.
	 */
	final override fun onShowFileChooser(filePathCallback: ValueCallback<Array<Uri>>,
								   fileChooserParams: WebChromeClient.FileChooserParams): Boolean {
		if (this.acceptTypes != null) {
			this.acceptTypes = null
		}
		if (this.chooserParams != null) {
			this.chooserParams = null
		}
		this.acceptTypes = filePathCallback
		this.chooserParams = fileChooserParams
		onAcceptTypes(fileChooserParams.acceptTypes)
		return true
	}
}
