/*
 * Asks for one runtime permission at a time. launch records the PermissionInfo in currentInfo
 * before handing its permission string to the launcher, so currentInfo reflects the latest
 * request. PermissionGranted pairs a route with a granted flag.
 */
package kr.co.raltalin.videoplayer.activitylauncher

import androidx.activity.result.ActivityResultLauncher

import access.PermissionNone
import access.PermissionRoute

class PermissionLauncher (private val launcher : ActivityResultLauncher<String>) {
    data class PermissionInfo(
        val code : PermissionRoute = PermissionNone,
        val permission: String = "",
        var obj : Any? = null,
    )

    data class PermissionGranted(
        val code : PermissionRoute,
        val granted: Boolean,
        var obj: Any? = null
    )

    var currentInfo : PermissionInfo = emptyInfo

    fun launch(info: PermissionInfo) {
        currentInfo = info

        launcher.launch(info.permission)
    }

    companion object {
        val emptyInfo = PermissionInfo()
    }
}
