package app.applink

/**
 * siapp://tip: the tips screen.
 */
data object TipCode : AppLinkCode(327810)
