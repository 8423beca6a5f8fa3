/*
 * Provides the ad-playback variant of ExoPlayerView. It picks the ad layout by API level and a
 * global legacy flag, and sends playback errors on to an optional listener until release.
 */
package kr.co.raltalin.videoplayer.player.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import kr.co.raltalin.videoplayer.R
import playback.PlaybackState

// ExoPlayer 광고 뷰
class ExoAdPlayerView : ExoPlayerView {
    var adPlayerListener: Player.Listener? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override val eventLoggerTag: String get() = "EventLogger:ExoAdPlayerView"

    /**
     * PlaybackState.forceLegacyLayout forces the legacy ad layout even on API 26 and newer.
     */
    override val playerLayoutId: Int get() {
        // API 25 이하 -> legacy 레이아웃
        return if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) && !PlaybackState.forceLegacyLayout) {
            R.layout.layout_exoplayer_view_ad
        } else {
            R.layout.layout_exoplayer_view_ad_legacy
        }
    }

    override val playerViewId: Int get() = R.id.exoplayer_view_ad

    /**
     * The base handling runs first, and then the error goes to adPlayerListener if one is set.
     */
    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        adPlayerListener?.onPlayerError(error)
    }

    /**
     * Clearing the listener after the base release stops any later error from reaching it.
     */
    override fun release() {
        super.release()
        if (adPlayerListener != null) {
            adPlayerListener = null
        }
    }
}
