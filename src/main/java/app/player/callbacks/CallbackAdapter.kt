package app.player.callbacks

import android.app.Activity
import app.ads.ConsentCompleteListener
import app.ads.ConsentManager
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.ump.UserMessagingPlatform
import com.google.android.ump.ConsentInformation
import events.EventLogger
import kr.co.raltalin.videoplayer.player.data.MarketingLogUtil
import tasks.TaskExecutor

/**
 * Shared callback implementation; [kind] selects the analytics collector call made in [invoke].
 */
@Suppress("UnsafeOptInUsageError")
class CallbackAdapter(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val payload: Any
) : TaskExecutor.TaskCallback,
    ListenerSet.Event<Any>,
    DefaultTrackSelector.TrackInfo.Factory<DefaultTrackSelector.TrackInfo>,
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    MarketingLogUtil.OnReceiveIDsListener {

    /**
     * Precondition: target is a PlayerController and payload a Map whose keys are Strings and
     * values Ints, or a cast throws. An empty map logs nothing; the result is always null.
     */
    override fun execute(): Any? {
        val controller = target as PlayerController
        val requests = payload as Map<*, *>
        
        for ((key, value) in requests) {
             controller.eventLogger.log(
                (value as Int).toLong(),
                EventLogger.EventPayloadType.INVALID_PAYLOD,
                key as String
            )
        }
        return null
    }

    override fun invoke(listener: Any) {
        val time = target as AnalyticsListener.EventTime
        // Only kinds 1 to 3 are matched; every other kind takes the CueGroup branch, so its
        // payload must be a CueGroup or the cast throws.
        when (kind) {
            1 -> DefaultAnalyticsCollector.I(time, payload as DeviceInfo, listener as AnalyticsListener)
            2 -> DefaultAnalyticsCollector.f0(time, payload as TrackSelectionParameters, listener as AnalyticsListener)
            3 -> DefaultAnalyticsCollector.P(time, payload as VideoSize, listener as AnalyticsListener)
            else -> DefaultAnalyticsCollector.L(time, payload as CueGroup, listener as AnalyticsListener)
        }
    }

    override fun create(index: Int, trackGroup: TrackGroup, formatSupport: IntArray): List<DefaultTrackSelector.TrackInfo> {
        // Precondition: target is a DefaultTrackSelector.Parameters and payload a String; index,
        // trackGroup and formatSupport are passed through unchanged.
        val params = target as DefaultTrackSelector.Parameters
        return DefaultTrackSelector.d(params, payload as String, index, trackGroup, formatSupport)
    }

    override fun onConsentInfoUpdateSuccess() {
        val activity = target as Activity
        val gatherListener = payload as ConsentManager.ConsentGatheringListener
        val done = ConsentCompleteListener(gatherListener)
        
        // When ads can already be requested, no form is loaded and the listener completes at once
        // with null.
        if (UserMessagingPlatform.getConsentInformation(activity).canRequestAds()) {
            done.onConsentFormDismissed(null)
        } else {
            // A shown form and a load failure both end in done.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, done)
        }
    }

    override fun onReceive(name: String, params: String): Boolean {
        val builder = target as MarketingLogUtil.Builder
        // The Builder's result is returned unchanged.
        return MarketingLogUtil.Builder.invokeOnCreate(
            builder,
            payload as MarketingLogUtil.OnCreateDataListener,
            name,
            params
        )
    }
}
