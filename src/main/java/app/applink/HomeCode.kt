package app.applink

/**
 * siapp://home?tab=..: a tab of the main screen.
 */
data object HomeCode : AppLinkCode(327712)
