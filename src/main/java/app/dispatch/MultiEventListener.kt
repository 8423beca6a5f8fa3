package app.dispatch

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.util.ListenerSet
import kr.co.raltalin.videoplayer.player.data.RecommendLogUtil
import kr.co.raltalin.videoplayer.ui.main.fragment.home.HomeFragment

/**
 * Only invoke(listener) reads kind; every other method casts first and second to its own fixed
 * types, so an instance works only for the role it was built for. The merged library lambdas
 * that reach private library state (datatransport's upload critical section, the analytics
 * collector's onEvents and the track selector's TrackInfo factories) are not here.
 */
class MultiEventListener(
    val kind: Int,
    val first: Any,
    val second: Any,
) : ListenerSet.Event<AnalyticsListener>,
    RecommendLogUtil.OnReceiveIDsListener,
    SwipeRefreshLayout.OnRefreshListener {

    // --- SwipeRefreshLayout.OnRefreshListener ---
    override fun onRefresh() {
        val fragment = first as HomeFragment
        val refreshLayout = second as SwipeRefreshLayout
        val players = fragment.activePlayers
        // Every player is released before the list is cleared, so the reload starts with no active
        // players.
        if (players.isNotEmpty()) {
            players.forEach { it.release() }
            players.clear()
        }
        // The spinner stops before loadHomeFeed runs, so it is hidden even while the feed is still
        // loading.
        refreshLayout.isRefreshing = false
        fragment.loadHomeFeed()
    }

    // --- ListenerSet.Event ---
    override fun invoke(listener: AnalyticsListener) {
        val event = first as AnalyticsListener.EventTime
        // Kinds 2, 3, 5, 6 and 7 each expect a specific payload type in second; every other value,
        // including 0, 1 and 4, casts second to a List.
        when (kind) {
            2 -> listener.onMetadata(event, second as Metadata)
            3 -> listener.onPlayerError(event, second as PlaybackException)
            5 -> listener.onAudioAttributesChanged(event, second as AudioAttributes)
            6 -> listener.onDownstreamFormatChanged(event, second as MediaLoadData)
            7 -> listener.onAvailableCommandsChanged(event, second as Player.Commands)
            else -> listener.onCues(event, second as List<Cue>)
        }
    }

    // --- RecommendLogUtil.OnReceiveIDsListener ---
    override fun onReceive(jobResult: String, errorCode: String): Boolean {
        // first must be the Builder and second the data listener; the result of populateData is
        // returned as this listener's result.
        return (first as RecommendLogUtil.Builder).populateData(
            second as RecommendLogUtil.OnCreateDataListener,
            jobResult,
            errorCode
        )
    }
}
