/*
 * Singleton PermissionRoute case; its toString prints PermissionLiveSchedulePostNotification.
 */
package access

data object PermissionLiveSchedulePostNotification : PermissionRoute()
