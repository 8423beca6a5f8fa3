package app.applink

/**
 * System screen for the exact-alarm permission.
 */
data object ExactAlarmPermissionCode : AppLinkCode(327683)
