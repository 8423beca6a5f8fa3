/*
 * Singleton PermissionRoute case; its toString prints PermissionIntroPostNotification.
 */
package access

data object PermissionIntroPostNotification : PermissionRoute()
