package access

/**
 * Which permission request a permission result belongs to; each case is a Permission* singleton.
 */
sealed class PermissionRoute
