package app.applink

/**
 * siapp://allvod: the AllVOD tab of the main screen.
 */
data object AllVodCode : AppLinkCode(327713)
