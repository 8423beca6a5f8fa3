package app.dispatch

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import kr.co.raltalin.videoplayer.player.data.RecommendLogUtil
import kr.co.raltalin.videoplayer.ui.main.fragment.home.HomeFragment
import r5.n_2
import app.player.callbacks.l_2

/**
 * Only invoke(listener) reads kind; every other method casts first and second to its own fixed
 * types, so an instance works only for the role it was built for.
 */
class MultiEventListener(
    val kind: Int,
    val first: Any,
    val second: Any,
) : ClickListener.Callback, z5.b_2.a_2,
    ListenerSet.Event, ListenerSet.IterationFinishedEvent,
    DefaultTrackSelector.TrackInfo.Factory,
    RecommendLogUtil.OnReceiveIDsListener,
    SwipeRefreshLayout.f_2 {

    // --- SwipeRefreshLayout.f_2 ---
    override fun b() {
        val fragment = first as HomeFragment
        val refreshLayout = second as SwipeRefreshLayout
        HomeFragment.DEFAULT_INDEX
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

    // --- z5.b_2.a_2 ---
    override fun execute(): Any? {
        val controller = first as l_2
        val options = second as n_2
        return controller.c.t0(options)
    }

    // --- ListenerSet.Event ---
    override fun invoke(listener: Any?) {
        val event = first as AnalyticsListener.EventTime
        // Kinds 2, 3, 5, 6 and 7 each expect a specific payload type in second; every other value,
        // including 0, 1 and 4, casts second to a List.
        when (kind) {
            2 -> DefaultAnalyticsCollector.D(event, second as Metadata, listener as AnalyticsListener)
            3 -> DefaultAnalyticsCollector.r0(event, second as PlaybackException, listener as AnalyticsListener)
            5 -> DefaultAnalyticsCollector.X(event, second as AudioAttributes, listener as AnalyticsListener)
            6 -> DefaultAnalyticsCollector.C(event, second as MediaLoadData, listener as AnalyticsListener)
            7 -> DefaultAnalyticsCollector.R(event, second as Player.Commands, listener as AnalyticsListener)
            else -> DefaultAnalyticsCollector.s(event, second as List<*>, listener as AnalyticsListener)
        }
    }

    // --- ListenerSet.IterationFinishedEvent ---
    override fun invoke(listener: Any?, flags: FlagSet) {
        // first must be the DefaultAnalyticsCollector and second the Player; flags holds the
        // events raised during the iteration that just finished.
        DefaultAnalyticsCollector.j0(
            first as DefaultAnalyticsCollector,
            second as Player,
            listener as AnalyticsListener,
            flags
        )
    }

    // --- DefaultTrackSelector.TrackInfo.Factory ---
    override fun create(
        rendererIndex: Int,
        group: TrackGroup,
        supportedTypes: IntArray
    ): List<*> {
        // first must be Parameters and second an IntArray; the renderer index, group and supported
        // types pass through unchanged.
        return DefaultTrackSelector.c(
            first as DefaultTrackSelector.Parameters,
            second as IntArray,
            rendererIndex,
            group,
            supportedTypes
        )
    }

    // --- RecommendLogUtil.OnReceiveIDsListener ---
    override fun onReceive(jobResult: String, errorCode: String): Boolean {
        // first must be the Builder and second the data listener; the result of createWithIds is
        // returned as this listener's result.
        return RecommendLogUtil.Builder.createWithIds(
            first as RecommendLogUtil.Builder,
            second as RecommendLogUtil.OnCreateDataListener,
            jobResult,
            errorCode
        )
    }
}
