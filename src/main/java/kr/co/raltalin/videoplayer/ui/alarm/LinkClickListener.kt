package kr.co.raltalin.videoplayer.ui.alarm

import android.view.View
import app.applink.AppLinkSource2
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.alarm.ListItem
import app.resource.parseUri

class LinkClickListener(
    val adapter: AlarmAdapter,
    val item: ListItem?,
    val mode: Int
) : View.OnClickListener { //0: hotplay 클릭, 1: 구독 클릭

    /**
     * Both modes set the item's link_url as an app link. A null item passes a
     * null link to parseUri.
     */
    override fun onClick(view: View) {
        if (mode == 0) {
            adapter.viewModel.appLinkIntent.setValue(
                AppLinkLauncher.AppLinkIntent(
                    AppLinkSource2,
                    parseUri(item?.link_url)
                )
            )
        } else {
            adapter.viewModel.appLinkIntent.setValue(
                AppLinkLauncher.AppLinkIntent(
                    AppLinkSource2,
                    parseUri(item?.link_url)
                )
            )
        }
    }
}
