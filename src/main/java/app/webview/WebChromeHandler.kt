/*
 * Forwards WebChromeClient events to optional listeners set by the host. These cover file
 * choosing, progress, JavaScript dialogs, popup windows and full-screen custom views.
 * WebViewClientImpl turns trackProgress on when a page starts and off when it finishes, resetting
 * lastProgress to 0 each time. While tracking is on, only rising progress values reach
 * progressListener. Events without a listener fall back to the default WebChromeClient behaviour.
 */
package app.webview

import android.net.Uri
import android.os.Message
import android.view.View
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import weblistener.CustomViewListener
import weblistener.FileChooserListener
import weblistener.ProgressListener
import weblistener.WebChromeListener
import logging.Logger2

class WebChromeHandler : WebChromeClient() {

    public var progressListener: ProgressListener ?= null
    public var windowListener: WebChromeListener ?= null
    public var fileChooserListener: FileChooserListener ?= null
    public var customViewListener: CustomViewListener ?= null
    public var jsDialogListener: JsDialogListener ?= null
    public var trackProgress = false
    public var lastProgress: Int = 0

    /**
     * The default result comes from super; a set listener's result replaces it. The cast only
     * widens the element type the listener sees.
     */
    override fun onShowFileChooser(webView: WebView,
                                   filePathCallback: ValueCallback<Array<Uri?>?>,
                                   fileChooserParams: FileChooserParams
    ): Boolean {
        var handled: Boolean = super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        if (fileChooserListener != null) {
            handled = fileChooserListener!!.onShowFileChooser(
                filePathCallback as ValueCallback<Array<Uri>>,
                fileChooserParams
            )
        }
        return handled
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {

        // Example: reports of 10, 30 and then 20 forward 10 and 30 only. lastProgress is still
        // updated to 20, so a later 25 is forwarded.
        if (trackProgress) {

            if (progressListener != null && newProgress > lastProgress) {
                progressListener!!.onProgressChanged(newProgress)
            }
        }

        lastProgress = newProgress
        super.onProgressChanged(view, newProgress)
    }

    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        // Returning false lets the WebView show its own alert dialog.
        return if (jsDialogListener != null) {
            jsDialogListener!!.onJsAlert(view, message, result)
        } else {
            false
        }
    }

    override fun onJsPrompt(
        view: WebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult?
    ): Boolean {
        // The listener is only notified. Returning false always leaves the prompt to the WebView's
        // default dialog.
        if (jsDialogListener != null) {
            jsDialogListener!!.onJsPrompt()
        }

        return false
    }

    override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        return if (jsDialogListener != null) {
            jsDialogListener!!.onJsConfirm(view, message, result)
        } else {
            false
        }
    }

    /**
     * With a listener, a new WebView comes from createWebView and is offered to onCreateWindow. If
     * that declines, onAdditionalHook runs and true is still returned. Without a listener, super
     * decides.
     */
    override fun onCreateWindow(view: WebView,
                                isDialog: Boolean,
                                isUserGesture: Boolean,
                                resultMsg: Message
    ): Boolean {
        Logger2.debug("## onCreateWindow()")
        Logger2.info("++ isDialog : " + isDialog)
        Logger2.info("++ isUserGesture : " + isUserGesture)

        if (windowListener != null) {
            val tempWindow = windowListener!!.createWebView(view.context)

            if (windowListener!!.onCreateWindow(tempWindow, isDialog, resultMsg))
                return true
        } else {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
        }

        windowListener!!.onAdditionalHook()

        return true
    }

    override fun onCloseWindow(window: WebView) {
        if (windowListener != null) {
            // Closing a window is treated as a back request when a listener is set.
            windowListener!!.onBackRequested()
        } else {
            super.onCloseWindow(window)
        }
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // Super runs before the listener on every custom view event.
        super.onShowCustomView(view, callback)
        if (customViewListener != null) {
            customViewListener!!.showCustomView(view, callback)
        }
    }

    override fun onShowCustomView(view: View, requestedOrientation: Int, callback: CustomViewCallback) {
        super.onShowCustomView(view, requestedOrientation, callback)
        if (customViewListener != null) {
            customViewListener!!.showCustomViewWithCallback(view, callback)
        }
    }

    override fun onHideCustomView() {
        super.onHideCustomView()
        if (customViewListener != null) {
            customViewListener!!.hideCustomView()
        }
    }
}
