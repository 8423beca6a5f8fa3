/*
 * Singleton PermissionRoute case; its data-object toString prints PermissionFileChooserCamera.
 */
package access

data object PermissionFileChooserCamera : PermissionRoute()
