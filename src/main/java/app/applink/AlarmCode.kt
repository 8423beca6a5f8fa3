package app.applink

/**
 * siapp://alarm: the notification centre.
 */
data object AlarmCode : AppLinkCode(327792)
