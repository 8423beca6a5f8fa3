/*
 * Singleton PermissionRoute case; its toString prints PermissionFileDownloadExternalStorage.
 */
package access

data object PermissionFileDownloadExternalStorage : PermissionRoute()
