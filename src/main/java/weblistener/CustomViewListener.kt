package weblistener

import android.view.View
import android.webkit.WebChromeClient

/**
 * Full-screen views (video) that a page asks to show.
 */
interface CustomViewListener {
    fun showCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?)

    fun showCustomViewWithCallback(view: View?, callback: WebChromeClient.CustomViewCallback?)

    fun hideCustomView()
}
