package app.applink

/**
 * Login page asked for by a web page (member verification).
 */
data object AppLinkCodeWebLogin : AppLinkCode(327731)
