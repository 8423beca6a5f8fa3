/*
 * Forwards an ActivityResult to MainActivity, choosing the target by the index given at
 * construction: 0 goes to the app link handler, 1 to navViewModel and any other value to the login
 * handler.
 */
package kr.co.raltalin.videoplayer

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * 실행 결과(ActivityResult)를 활동(MainActivity)에 전달하는 콜백.
 */
class MainActivityCallback(
    private val activity: MainActivity,
    private val index: Int,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (index) {
            0 -> {
                activity.sendAppLinkLauncherResult(result)
            }

            1 -> {
                // The activity is passed along with the result code and the data Intent, which may
                // be null.
                activity.navViewModel.onActivityResult(activity, result.resultCode, result.data)
            }

            else -> {
                activity.sendLoginLauncherResult(result)
            }
        }
    }
}
