/*
 * Click handler for the user-section toolbar. The action code fixed at construction picks which
 * app link intent is set on the activity-scoped view model, and each click also logs an analytics
 * event.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment

import android.view.View
import app.applink.HomeCode as AppLinkCodeHome
import app.applink.AppLinkCodeWebSearch
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import app.resource.parseUri
import analytics.tracking.EventTracker
import app.util.FirebaseEventSender

class ShortcutClickListener(
    private val fragment: MyFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // 0: home logo, any other value: search
        when (action) {
            0 -> {
                fragment.resolveViewModel().appLinkIntent.setValue(
                    AppLinkLauncher.AppLinkIntent(
                        AppLinkCodeHome,
                        parseUri("siapp://home?tab=home")
                    )
                )
                EventTracker.logClickWithDefaults("Brand logo(BI)")
            }

            else -> {
                fragment.resolveViewModel().appLinkIntent.setValue(
                    AppLinkLauncher.AppLinkIntent(
                        AppLinkCodeWebSearch,
                        parseUri("siapp://search")
                    )
                )
                EventTracker.logClickWithDefaults("검색")
                FirebaseEventSender.logServiceTab(v.context, "검색")
            }
        }
    }
}
