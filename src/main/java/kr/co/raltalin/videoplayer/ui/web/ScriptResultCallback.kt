/*
 * Scrolls the web view back to the top unless the evaluated script reported the string "true". Any
 * other result, including null, scrolls.
 */
package kr.co.raltalin.videoplayer.ui.web

import android.webkit.ValueCallback
import kr.co.raltalin.videoplayer.library.iaweb.IAWebView

class ScriptResultCallback(view: IAWebView) : ValueCallback<String?> {
    private val view: IAWebView

    init {
        this.view = view
    }

    override fun onReceiveValue(rslt: String?) {
        if (rslt == "true") return
        view.scrollTo(0, 0)
    }
}
