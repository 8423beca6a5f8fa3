/*
 * Lets the host supply the IAWebView for a window a page opens, and hear about window and back
 * requests.
 */
package weblistener

import android.content.Context
import android.os.Message
import kr.co.raltalin.videoplayer.library.iaweb.IAWebView

/**
 * Window requests of a page (window.open, window.close).
 */
interface WebChromeListener {
    fun createWebView(context: Context): IAWebView

    fun onCreateWindow(view: IAWebView, isDialog: Boolean, resultMsg: Message?): Boolean

    fun onAdditionalHook()

    fun onBackRequested()
}
