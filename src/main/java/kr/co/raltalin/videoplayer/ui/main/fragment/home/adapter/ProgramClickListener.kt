/*
 * Click handler for a program in HomeListRecommProgramAdapter, with two behaviours chosen by which
 * constructor built it. The (item, owner) order gives mode 0, which shares the program. The
 * (owner, item) order gives mode 1, which sends the recommendation click analytics and then asks
 * the adapter's app-link callback to open that program's home screen.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter

import android.net.Uri
import android.view.View
import app.applink.AppLinkCodeProgramHome
import androidx.core.net.toUri
import analytics.AnalyticsTracker
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.home.ListItem

class ProgramClickListener : View.OnClickListener {

    /**
     * Fixed at construction. Any value other than 0 takes the else branch.
     */
    val mode: Int
    val item: ListItem
    val owner: HomeListRecommProgramAdapter

    constructor(item: ListItem, owner: HomeListRecommProgramAdapter) {
        mode = 0
        this.item = item
        this.owner = owner
    }

    /**
     * The swapped argument order is the only thing that selects mode 1.
     */
    constructor(owner: HomeListRecommProgramAdapter, item: ListItem) {
        mode = 1
        this.owner = owner
        this.item = item
    }

    override fun onClick(it: View) {
        when (mode) {
            0 -> {
                // Mode 0 only shares the "pgm" link. It uses the program id, or smrId when that id
                // is null or empty.
                AnalyticsTracker.share(
                    owner.context, "pgm",
                    item.program?.let { if (!it.id.isNullOrEmpty()) it.id else it.smrId }.orEmpty()
                )
            }
            else -> {
                // A missing recommendation or analytics block becomes an empty string, so
                // sendAnalytics is still called.
                val url = item.recommendation?.urls?.click.orEmpty()
                val click = item.analytics?.data?.click.orEmpty()
                owner.sendAnalytics(url, click)
                // When appLinkCallback is null, the analytics above are still sent but nothing
                // opens. A null program gives empty programid and title values in the link.
                owner.appLinkCallback?.onAppLink(
                    AppLinkLauncher.AppLinkIntent(
                        AppLinkCodeProgramHome,
                        "siapp://programhome?programid=${item.program?.smrId.orEmpty()}&title=${Uri.encode(item.program?.title.orEmpty())}".toUri()
                    )
                )
            }
        }
    }
}
