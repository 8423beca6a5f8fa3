package app.applink

/**
 * siapp://webview and http(s) links: an in-app web page.
 */
data object WebCode : AppLinkCode(327728)
