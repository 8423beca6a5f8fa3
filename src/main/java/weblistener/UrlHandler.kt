package weblistener

import android.net.Uri
import android.webkit.WebView

/**
 * Gets the URL before the WebView loads it; true means it was handled and is not loaded.
 */
interface UrlHandler {
    fun handleUrl(view: WebView?, uri: Uri): Boolean
}
