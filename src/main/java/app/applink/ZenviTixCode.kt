package app.applink

/**
 * siapp://zenvitix: handed to the main screen.
 */
data object ZenviTixCode : AppLinkCode(327715)
