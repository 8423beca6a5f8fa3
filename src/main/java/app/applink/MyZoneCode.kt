package app.applink

/**
 * siapp://myzone: the MyZone web page.
 */
data object MyZoneCode : AppLinkCode(327736)
