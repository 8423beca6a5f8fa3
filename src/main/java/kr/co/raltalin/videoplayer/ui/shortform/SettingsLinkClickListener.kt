/*
 * Posts a settings app-link intent to the activity's view model when clicked, so an observer of
 * appLinkIntent can launch the settings link. Both branches of the pageIndex check build the same
 * intent.
 */
package kr.co.raltalin.videoplayer.ui.shortform

import android.view.View
import app.applink.AppLinkCodeSetting
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import app.resource.parseUri

class SettingsLinkClickListener(val activity: ShortformActivity, val pageIndex: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Either branch gives the same result, so pageIndex has no effect on what is posted.
        when (pageIndex) {
            0 -> {
                activity.getViewModel().appLinkIntent.setValue(
                    AppLinkLauncher.AppLinkIntent(AppLinkCodeSetting, parseUri("siapp://setting")!!)
                )
            }

            else -> {
                activity.getViewModel().appLinkIntent.setValue(
                    AppLinkLauncher.AppLinkIntent(AppLinkCodeSetting, parseUri("siapp://setting")!!)
                )
            }
        }
    }
}
