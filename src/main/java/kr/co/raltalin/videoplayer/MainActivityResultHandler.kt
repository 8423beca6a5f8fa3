/*
 * Receives activity results for MainActivity. Kind 0 forwards an ActivityResult to the navigation
 * view model, and any other kind treats the result as a permission grant flag. Permission results
 * are matched against the launcher's currentInfo, which the launch that produced them must have
 * set. currentInfo is reset to emptyInfo afterwards, so a later result cannot reuse it.
 */
package kr.co.raltalin.videoplayer

import android.content.Intent
import promotion.PromotionDialogs
import kr.co.raltalin.videoplayer.activitylauncher.PermissionLauncher
import access.PermissionFileChooserCamera
import access.PermissionFileChooserExternalStorage

class MainActivityResultHandler(val activity: MainActivity, val kind: Int) : androidx.activity.result.ActivityResultCallback<Any?> {
    override fun onActivityResult(data: Any?) {
        when (kind) {
            0 -> { val r = data as androidx.activity.result.ActivityResult
        activity.navViewModel.onActivityResult(activity, r.resultCode, r.data)
            }
            else -> { val res = data as Boolean
        val launcher = activity.permissionLauncher
        val requestCode = launcher.currentInfo.code
        val extra = launcher.currentInfo.obj
        // For the two file chooser codes, a grant relaunches the stored Intent. A missing Intent
        // or a denial delivers null to the waiting chooser, and a denial also shows the matching
        // permission message.
        if (requestCode == PermissionFileChooserExternalStorage) {
            if (res) {
                if (extra != null && extra is Intent) {
                    activity.requestPermissionAndLaunch(extra)
                } else {
                    activity.navViewModel.deliverResult(null)
                }

            } else {
                activity.navViewModel.deliverResult(null)
                PromotionDialogs.showMessageDialog(
                    activity.supportFragmentManager,
                    activity.getString(R.string.title_need_to_storage_permission),
                    activity.getString(R.string.button_confirm),
                    null,
                    false
                )
            }
        } else if (requestCode == PermissionFileChooserCamera) {
            if (res) {
                if ( extra != null && extra is Intent ) {
                    activity.requestPermissionAndLaunch(extra)
                } else {
                    activity.navViewModel.deliverResult(null)
                }
            } else {
                activity.navViewModel.deliverResult(null)
                PromotionDialogs.showMessageDialog(
                    activity.supportFragmentManager,
                    activity.getString(R.string.title_need_to_camera_permission),
                    activity.getString(R.string.button_confirm),
                    null,
                    false
                )
            }
        } else {
            // Other request codes are published through permissionGranted with the code, the
            // result and the extra; setValue has to run on the main thread.
            activity.mainViewModel.permissionGranted.setValue(
                PermissionLauncher.PermissionGranted(
                    requestCode,
                    res,
                    extra
                )
            )
        }

        launcher.currentInfo = PermissionLauncher.emptyInfo
            }
        }
    }
}
