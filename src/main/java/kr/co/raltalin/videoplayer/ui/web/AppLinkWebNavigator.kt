package kr.co.raltalin.videoplayer.ui.web

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import access.AccessChecker
import app.applink.JoinCode
import app.applink.LoginCode
import app.applink.MyZoneCode
import app.applink.SpassCode
import app.applink.WebCode
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.library.iaweb.IAWebView
import logging.Logger2
import app.resource.decodeUrl
import weblistener.UrlHandler

class AppLinkWebNavigator(
	private val fragment: BaseWebFragment,
	private val iaWebView: IAWebView,
) : UrlHandler {
	override fun handleUrl(view: WebView?, uri: Uri): Boolean {
		// Returning false leaves loading to the WebView once the fragment is detached.
		if (!fragment.isAdded) return false
		Logger2.e("[WEB] => onCreateWindow not dialog url: $uri")
		// 예외화면 url 처리
		if (fragment.handleExceptionUrl(uri)) {
			view?.stopLoading()
			// Every path that returns true after destroy() leaves this WebView unusable
			// afterwards.
			view?.destroy()
			return true
		}
		// AppLink 처리
		if (uri.scheme == "siapp") {
			val code = AppLinkLauncher.parseCodeFromUri(uri)
			fragment.resolveViewModel().appLinkIntent.setValue(AppLinkLauncher.AppLinkIntent(code, uri))
			view?.stopLoading()
			view?.destroy()
			return true
		}
		if (fragment.handleCustomIntent(Intent(Intent.ACTION_VIEW, uri))) return true
		// Web AppLink 처리
		val accessChecked = AccessChecker.isAllowedHost("${uri.host}")
		if (accessChecked) {
			// 허용된 도메인
			val code = AppLinkLauncher.parseCodeFromWebUrl(uri)
			if (code == LoginCode || code == SpassCode || code == JoinCode || code == MyZoneCode) {
				val returnUrl =
					if (uri.isHierarchical) decodeUrl(uri.getQueryParameter("returnurl")).takeIf { it.isNotEmpty() }
						?: decodeUrl(uri.getQueryParameter("returnUrl")) else null
				fragment.launchAppLink(
					AppLinkLauncher.AppLinkIntent(
						code = code,
						uri = uri,
						obj = returnUrl,
					)
				)
				view?.stopLoading()
				view?.destroy()
				return true
			} else if (code == WebCode) {
				// WebCode parks the WebView in the holder instead of destroying it.
				BaseWebFragment.PendingWebViewHolder.pendingWebView = iaWebView
				fragment.resolveViewModel().appLinkIntent.setValue(AppLinkLauncher.AppLinkIntent(code, uri))
				return true
			}
			return false

		} else {
			// 외부 링크
			if (fragment.handleExternalUri(uri, forceDeepLink = true)) {
				view?.stopLoading()
				view?.destroy()
				return true
			}
			// Hosts that are not allowed and not handled externally never load inline. They are
			// always routed as WebCode.
			BaseWebFragment.PendingWebViewHolder.pendingWebView = iaWebView
			fragment.resolveViewModel().appLinkIntent.setValue(AppLinkLauncher.AppLinkIntent(WebCode, uri))
			return true
		}
	}
}
