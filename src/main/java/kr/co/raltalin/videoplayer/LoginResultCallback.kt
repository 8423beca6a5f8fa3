/*
 * Handles activity results for the host. Kind 0 pairs the result with the code and object of the
 * login launcher's current intent and publishes them as the view model's login result. Any other
 * kind is passed to the host's app link result handler.
 */
package kr.co.raltalin.videoplayer

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import kr.co.raltalin.videoplayer.activitylauncher.LoginIntentLauncher

class LoginResultCallback(val host: BaseActivity, val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (this.kind) {
            0 -> {
                with(host.loginLauncher) {
                    this@LoginResultCallback.host.getViewModel().loginResult.value =
                        LoginIntentLauncher.LoginResult(
                            currentIntent.code,
                            result,
                            currentIntent.obj
                        )

                    // The current intent is reset after publishing, so a later result cannot reuse
                    // this request's code or object.
                    currentIntent = LoginIntentLauncher.emptyIntent
                }
            }
            else -> {
                host.handleAppLinkResult(result)
            }
        }
    }
}
