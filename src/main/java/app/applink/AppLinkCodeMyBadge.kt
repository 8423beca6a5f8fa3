package app.applink

/**
 * siapp://my/badge, siapp://mybadge: my badges and points.
 */
data object AppLinkCodeMyBadge : AppLinkCode(327778)
