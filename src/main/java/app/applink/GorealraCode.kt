package app.applink

/**
 * gorealra:// links: the radio app, or its store page.
 */
data object GorealraCode : AppLinkCode(327682)
