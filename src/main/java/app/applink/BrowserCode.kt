package app.applink

/**
 * siapp://browser: the system browser.
 */
data object BrowserCode : AppLinkCode(327739)
