package app.applink

/**
 * Age verification web page asked for by the player.
 */
data object AgeCheckCode : AppLinkCode(327746)
