/*
 * Pulling to refresh on the push history screen calls loadPushHistory(true) on it.
 */
package refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kr.co.raltalin.videoplayer.push.history.PushHistoryActivity

class PushRefreshListener(private val activity: PushHistoryActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.loadPushHistory(true)
    }
}
