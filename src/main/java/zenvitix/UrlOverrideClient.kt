package zenvitix

import android.content.Intent
import android.net.Uri
import java.net.URISyntaxException
import android.webkit.WebView
import app.applink.AppLinkSource2
import logging.Logger.d as logv
import weblistener.UrlHandler
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher

class UrlOverrideClient(private val webState: ZenviTixWebState) : UrlHandler {
    override fun handleUrl(view: WebView?, uri: Uri): Boolean {
        //android 에서 intent:// 스키마를 이용해서 호출 할 경우
        //shouldOverrideUrlLoading을 타게 되어 아래처럼 intent parsing 필요
        uri?.scheme?.takeIf {it == "intent"}?.also{
            val intent = try { Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME) } catch (e: URISyntaxException) { null }
            intent?.data?.apply {
                webState.appLinkListener?.run {
                    onAppLink(AppLinkLauncher.AppLinkIntent(AppLinkSource2, this@apply))
                    logv("-- intent")
                    // This returns from handleUrl itself, not just the lambda, so the URL counts
                    // as consumed.
                    return true
                }
            }
        }

        view?.context.run {
            when {
                // The let gives true once the uri is handed to the listener. A null listener
                // becomes false through ?:, so the next case is tried.
                webState.appLinkListener?.let { appLink ->
                    when {
                        uri != null -> {
                            appLink.onAppLink(AppLinkLauncher.AppLinkIntent(AppLinkSource2, uri))
                            true
                        }
                        else -> false
                    }
                } ?: false -> {
                    logv("-- app link")
                }
                webState.handleUri(uri) -> {
                    logv("-- network")
                }
                else -> return false
            }
        }
        // Reached only after one of the two logged branches has matched.
        return true
    }
}
