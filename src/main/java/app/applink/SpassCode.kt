package app.applink

/**
 * siapp://spass: the pass purchase web page.
 */
data object SpassCode : AppLinkCode(327744)
