package app.applink

/**
 * siapp://join and the join pages: web page.
 */
data object JoinCode : AppLinkCode(327733)
