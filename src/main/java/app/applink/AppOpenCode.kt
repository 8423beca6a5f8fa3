package app.applink

/**
 * siapp://appopen: another app, or its store page.
 */
data object AppOpenCode : AppLinkCode(327740)
