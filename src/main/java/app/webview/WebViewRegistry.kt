/*
 * Keeps one shared registry, created lazily through provider, that holds a list of URL listeners
 * and the current listener. Removing a listener makes the last one left in the list current, or
 * sets current to null once the list is empty.
 */
package app.webview

import java.util.LinkedList

class WebViewRegistry {
    class InstanceProvider {
        /**
         * Creates the shared instance on first call. The method is synchronized on the provider,
         * so concurrent first calls through it build only one registry.
         */
        @Synchronized
        fun getInstance(): WebViewRegistry {
            if (instance == null) {
                instance = WebViewRegistry()
            }
            return if (instance == null) {
                throw IllegalStateException("Instance is null.")
            } else {
                instance!!
            }
        }
    }

    interface UrlListener {
        fun onUrlChanged(url: String?)
    }

    var current: UrlListener? = null

    init {
        // the created list is not kept
        ArrayList<UrlListener>()
    }

    val listeners: LinkedList<UrlListener> = LinkedList()

    fun removeListener(listener: UrlListener?) {
        if (listener == null) {
            return
        }

        // Only the first occurrence is removed when a listener appears twice.
        listeners.remove(listener)
        current = if (listeners.isEmpty()) null else listeners[listeners.size - 1]
    }

    companion object {
        var instance: WebViewRegistry? = null
        val provider = InstanceProvider()
    }
}
