package app.applink

/**
 * siapp://zenvitix/webview: a web page opened for the talk panel.
 */
data object AppLinkSource : AppLinkCode(327716)
