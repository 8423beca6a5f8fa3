package app.applink

/**
 * System screen for the write-settings permission.
 */
data object WriteSettingsPermissionCode : AppLinkCode(327685)
