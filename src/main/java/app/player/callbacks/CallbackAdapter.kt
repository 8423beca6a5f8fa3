/*
 * One object serves three unrelated callbacks, and the meaning of target and payload depends on
 * which callback fires. As an analytics event, target is the event time and kind picks the
 * listener method. As a consent callback, target is the Activity and payload the gathering
 * listener. As an ID receiver, target is the builder and payload the create-data listener. Each
 * cast throws ClassCastException if the object was built for a different callback.
 */
package app.player.callbacks

import android.app.Activity
import app.ads.ConsentCompleteListener
import app.ads.ConsentManager
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.ump.UserMessagingPlatform
import com.google.android.ump.ConsentInformation
import kr.co.raltalin.videoplayer.player.data.MarketingLogUtil

/**
 * Shared callback implementation; [kind] selects the analytics collector call made in [invoke].
 */
@Suppress("UnsafeOptInUsageError")
class CallbackAdapter(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val payload: Any
) : ListenerSet.Event<Any>,
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    MarketingLogUtil.OnReceiveIDsListener {

    override fun invoke(listener: Any) {
        val time = target as AnalyticsListener.EventTime
        // Only 1, 2 and 3 are matched explicitly, so any other kind, such as 0 or 4, dispatches
        // onCues and casts payload to CueGroup.
        when (kind) {
            1 -> (listener as AnalyticsListener).onDeviceInfoChanged(time, payload as DeviceInfo)
            2 -> (listener as AnalyticsListener).onTrackSelectionParametersChanged(time, payload as TrackSelectionParameters)
            3 -> (listener as AnalyticsListener).onVideoSizeChanged(time, payload as VideoSize)
            else -> (listener as AnalyticsListener).onCues(time, payload as CueGroup)
        }
    }

    override fun onConsentInfoUpdateSuccess() {
        val activity = target as Activity
        val gatherListener = payload as ConsentManager.ConsentGatheringListener
        val done = ConsentCompleteListener(gatherListener)
        
        // When ads can already be requested, the gathering listener is completed at once with a
        // null error and no form is shown.
        if (UserMessagingPlatform.getConsentInformation(activity).canRequestAds()) {
            done.onConsentFormDismissed(null)
        } else {
            // A shown form and a load failure both end in done.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, done)
        }
    }

    /**
     * The Boolean result is passed through unchanged from the builder's handleCreate.
     */
    override fun onReceive(name: String, params: String): Boolean {
        val builder = target as MarketingLogUtil.Builder
        return builder.handleCreate(
            payload as MarketingLogUtil.OnCreateDataListener,
            name,
            params
        )
    }
}
