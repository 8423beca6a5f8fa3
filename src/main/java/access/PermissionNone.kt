/*
 * Singleton PermissionRoute case whose data-object toString prints PermissionNone.
 */
package access

data object PermissionNone : PermissionRoute()
