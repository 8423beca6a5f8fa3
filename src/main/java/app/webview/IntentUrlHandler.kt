/*
 * Routes a URL the WebView is about to load to an outside app when its scheme calls for one. It
 * handles intent, tel and mailto URIs, Play Store links, and finally any URI an ACTION_VIEW
 * activity can open. For intent URIs, launchIntent first checks that the target package is
 * installed. If it is missing, it opens that package's Play Store page instead. A return of true
 * means the WebView should not load the URL itself.
 */
package app.webview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.webkit.WebView
import weblistener.FallbackHandler
import weblistener.UrlHandler
import java.net.URISyntaxException
import logging.Logger2

class IntentUrlHandler(val context: Context) : UrlHandler {
    var fallbackHandler: FallbackHandler ?= null

    /**
     * Checks are ordered: intent scheme, then tel/mailto, then Play Store, then a generic
     * ACTION_VIEW, so "intent:" never reaches the generic launch.
     */
    override fun handleUrl(webView: WebView?, uri: Uri): Boolean {
        try {
            val scheme = uri.scheme
            val isPhoneUrl = scheme == "tel"
            if (scheme == "intent") {
                // The parsed intent is narrowed before launch so it cannot name a specific
                // component or selector.
                val intent = restrictToBrowsable(Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME))
                launchIntent(intent, uri)
                return true
            }

            if (isPhoneUrl || scheme == "mailto") {
                val intent = restrictToBrowsable(Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME))
                context.startActivity(intent)
                return true
            }

            // handle android market
            if (scheme == "market" || isPlayStoreDetailsUrl(uri)) {
                val intent = Intent(Intent.ACTION_VIEW, uri)
                context.startActivity(intent)
                return true
            }

            // handle other url
            try {
                // When no app can view the URI, the ActivityNotFoundException is swallowed here
                // and control falls through to the lines below instead of to the outer catch.
                launchViewIntent(uri)
                return true
            } catch (aex: ActivityNotFoundException) {
            }

            // Unknown scheme - ignore
            val intent = Intent(Intent.ACTION_VIEW, uri)
            val uriScheme = intent.scheme
            val uriPackage = intent.getPackage()
            return true
        } catch (ignored: URISyntaxException) {
        } catch (ignored: UnsupportedOperationException) {
        } catch (ignored: ActivityNotFoundException) {
        }
        // Reached only after a parse failure, an unsupported URI or a missing activity, so the
        // WebView goes on to load the URL itself.
        return false
    }

    /**
     * Adding CATEGORY_BROWSABLE and clearing component and selector means only activities that
     * accept browsable links can resolve the intent, not a class named inside the URL.
     */
    private fun restrictToBrowsable(intent: Intent): Intent {
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        return intent
    }

    fun launchViewIntent(uri: Uri?) {
        val viewIntent = Intent(Intent.ACTION_VIEW, uri)
        Logger2.info("++ intent: [%s]", viewIntent)

        // "about:blank" is logged but never launched, because no outside app should receive it.
        if (uri != null && uri.toString() == "about:blank") {
            return
        }

        context.startActivity(viewIntent)
    }

    fun launchIntent(intent: Intent, uri: Uri) {
        val context = context
        val packageName = intent.getPackage()

        // Check if the package for the intent exists, if not try launch Google Play Store..
        try {
            val pm = context.packageManager
            if (packageName != null) pm.getPackageInfo(packageName, PackageManager.GET_META_DATA)
        } catch (ex: PackageManager.NameNotFoundException) {
            // Try launch play store for package
            val playUri = Uri.parse("market://details?id=$packageName")
            val playStoreIntent = Intent(Intent.ACTION_VIEW, playUri)
            context.startActivity(playStoreIntent)
            return
        } catch (ignored: NullPointerException) {
            val playUri = Uri.parse("market://details?id=$packageName")
            val playStoreIntent = Intent(Intent.ACTION_VIEW, playUri)
            context.startActivity(playStoreIntent)
            return
        }
        // A set fallbackHandler takes precedence, so the intent itself is not started in that
        // case.
        if (fallbackHandler != null) {
            fallbackHandler!!.handle()
        } else {
            try {
                // Launch failures are swallowed, so the caller still returns true.
                context.startActivity(intent)
            } catch (ex: Exception) {
            }
        }
    }

    companion object {
        fun isPlayStoreDetailsUrl(uri: Uri): Boolean {
            try {
                val host = uri.host
                val path = uri.path
                val id = uri.getQueryParameter("id")
                return host == "play.google.com" && path == "/store/apps/details"
                        && !TextUtils.isEmpty(id)
            } catch (ignored: java.lang.Exception) {
            }
            return false
        }
    }
}
