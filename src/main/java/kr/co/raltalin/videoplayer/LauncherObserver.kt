/*
 * Passes each observed value to one of the host's launchers. Kind 0 sends it as a login intent to
 * the login launcher, and every other kind sends it as an app link intent to the app link
 * launcher.
 */
package kr.co.raltalin.videoplayer

import androidx.lifecycle.Observer
import kr.co.raltalin.videoplayer.activitylauncher.LoginIntentLauncher
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher

class LauncherObserver(val host: BaseActivity, val kind: Int) : Observer<Any?> {
    override fun onChanged(any: Any?) {
        when(this.kind) {
            0 -> {
                this.host.loginLauncher.launch(any as LoginIntentLauncher.LoginIntent)
            }
            else -> {
                host.appLinkLauncher.launch(host, any as AppLinkLauncher.AppLinkIntent)
            }
        }
    }
}
