/*
 * Handles taps on alarm rows in one of two modes, and the mode is fixed by which public
 * constructor built the listener. Mode 0 asks the view model to open an in-app web view for the
 * coupon or the point page. Mode 1 follows the item's own link.
 */
package kr.co.raltalin.videoplayer.ui.alarm

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import app.applink.AppLinkSource2
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.alarm.ListItem
import app.resource.parseUri

class AlarmActionClickListener private constructor(val mode: Int, val item: ListItem?, val adapter: AlarmAdapter) : View.OnClickListener {

    /**
     * Putting the item before the adapter selects mode 1, the link mode that event rows use.
     */
    constructor(item: ListItem?, adapter: AlarmAdapter) : this(1, item, adapter)

    /**
     * Putting the adapter before the item selects mode 0, the web view mode that coupon and point
     * rows use.
     */
    constructor(adapter: AlarmAdapter, item: ListItem?) : this(0, item, adapter)

    override fun onClick(view: View) {
        if (mode == 0) { //포인트, 쿠폰 웹뷰
            val url: String
            // Any type other than the adapter's couponType, a null item included, gets the point
            // title and page.
            val title =  if (item?.type == adapter.couponType) {
                val title = adapter.context.resources.getString(R.string.alarm_coupon_title)
                url = "https://web.videoservice.example/m/pass/coupon"
                title
            } else { //point
                val title: String = adapter.context.resources.getString(R.string.alarm_title_pointandcoupon_click)
                url = "https://web.videoservice.example/m/app/myzone/billList/Point/index.html"
                title
            }
            // The chosen title and url go into the query of a setting/webview app link, which is
            // posted to the view model instead of being started here.
            adapter.viewModel.appLinkIntent
                .setValue(AppLinkLauncher.AppLinkIntent(AppLinkSource2, parseUri("siapp://setting/webview?title=$title&targeturl=$url")))
        } else { //이벤트 링크
            if (item != null) {
                val link = item.link_url
                // Only siapp links go through the view model. Any other link, or a null item,
                // falls through to an external ACTION_VIEW intent.
                if (link != null && link.startsWith("siapp://")) {
                    adapter.viewModel.appLinkIntent.setValue(AppLinkLauncher.AppLinkIntent(AppLinkSource2, parseUri(item.link_url)))
                    return
                }
            }
            try {
                view.context.startActivity(Intent(Intent.ACTION_VIEW, parseUri(item?.link_url)))
            } catch (e: ActivityNotFoundException) {
                // No activity can open this link; the tap does nothing.
            }
        }

    }
}
