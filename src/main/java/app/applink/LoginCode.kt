package app.applink

/**
 * siapp://login: the web login.
 */
data object LoginCode : AppLinkCode(327732)
