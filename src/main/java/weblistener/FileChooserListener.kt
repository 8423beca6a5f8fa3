/*
 * Takes a page's file chooser request, with the callback for the chosen file URIs and the
 * chooser's parameters.
 */
package weblistener

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient

interface FileChooserListener {
    fun onShowFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ): Boolean
}
