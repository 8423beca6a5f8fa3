package app.applink

/**
 * System screen for the draw-over-apps (picture-in-picture player) permission.
 */
data object AppLinkCodePip : AppLinkCode(327684)
