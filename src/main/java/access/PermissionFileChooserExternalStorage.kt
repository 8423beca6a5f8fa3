/*
 * Singleton PermissionRoute case; its toString prints PermissionFileChooserExternalStorage.
 */
package access

data object PermissionFileChooserExternalStorage : PermissionRoute()
