/*
 * Click handler whose action is fixed by the id given at construction. An id of 0 shares the
 * current page's title and a cleaned URL; any other value reloads the web view.
 */
package kr.co.raltalin.videoplayer.ui.web

import android.view.View
import app.resource.parseUri

class WebClickHandler(fragment: BaseWebFragment, id: Int) : View.OnClickListener {
    private val fragment: BaseWebFragment
    private val id: Int

    init {
        this.fragment = fragment
        this.id = id
    }

    override fun onClick(v: View?) {
        when (id) {
            0 -> {
                val view = fragment.webView
                // Nothing happens when the fragment is detached or has no web view.
                if (!fragment.isAdded || view == null) return
                val title = view.title
                val url = view.url
                var removeLangUrl: String? = null
                if (url != null) {
                    val uri = parseUri(url)
                    // The builder starts as the same URL with every query parameter removed, and
                    // the loop below adds back the parameters to keep.
                    val builder = parseUri(url).buildUpon().clearQuery()

                    // On the site's own hosts, drop the suuid, lang and web_app parameters before sharing
                    for (name in uri.queryParameterNames) {
                        val host = uri.host
                        if (host != null && host.endsWith("tvstation.example")) {
                            if (name != "suuid" && name != "lang" && name != "web_app") {
                                builder.appendQueryParameter(name, uri.getQueryParameter(name) ?: "")
                            }
                        } else {
                            builder.appendQueryParameter(name, uri.getQueryParameter(name) ?: "")
                        }
                    }

                    builder.fragment(uri.fragment)
                    builder.encodedAuthority(uri.authority)


                    removeLangUrl = builder.build().toString()
                }
                // Sharing needs both a non-empty page title and a non-empty rebuilt URL; without
                // them the click does nothing.
                if (title != null && title.isNotEmpty() && removeLangUrl != null && removeLangUrl.isNotEmpty()) {
                    fragment.sharePage(title, removeLangUrl)
                }
            }
            else -> {
                val view = fragment.webView
                view?.reload()
            }
        }
    }
}
