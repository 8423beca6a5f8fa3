package app.applink

/**
 * Code still to be resolved from the link's uri by AppLinkLauncher.parseCodeFromUri.
 */
data object AppLinkSource2 : AppLinkCode(327681)
