package app.player.ui

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.RelativeLayout

import com.google.android.exoplayer2.PlaybackException

/**
 * Generic over the player, view and listener types. All three fields are public, nullable and
 * start as null, so subclasses must handle them being unset.
 */
abstract class BasePlayerView<Player, PlayerView, PlayerListener> : RelativeLayout {
    var mPlayer: Player? = null
    var mPlayerView: PlayerView? = null
    var mPlayerListener: PlayerListener? = null

    abstract fun getDuration(): Long

    abstract fun getCurrentPosition(): Long

    /**
     * Falls back to the plain position unless a subclass gives live streams their own clock.
     */
    open fun getCurrentLiveStreamPosition(): Long {
        return getCurrentPosition()
    }

    /**
     * Same fallback as above, for the time-machine position.
     */
    open fun getCurrentLiveStreamPositionTimeMachine(): Long {
        return getCurrentPosition()
    }

    abstract fun getState(): Int

    abstract fun getPlaybackError(): PlaybackException?

    open fun getPlayerState(): Int {
        // Subclasses that do not override this always report 1, whatever the playback state.
        return 1
    }

    abstract fun getSpeed(): Float

    abstract fun getVolume(): Float

    abstract fun getContentDuration(): Long

    abstract fun getPlayer(): Player?

    abstract fun getPlayerView(): PlayerView?

    abstract fun setDataSource(uri: Uri)

    abstract fun setDataSource(url: String?)

    abstract fun setPlayer(player: Player?)

    abstract fun setPlayerView(playerView: PlayerView?)

    abstract fun setVolume(volume: Float)

    abstract fun setVideoScalingMode(mode: Int)

    abstract fun setSubtitleBottomMargin(margin: Int)

    abstract fun setSpeed(speed: Float)

    abstract fun setResizeMode(resizeMode: Int)

    abstract fun setSubtitleVisibility(visible: Boolean)

    abstract fun setResizeMode(useScreenSize: Boolean)

    abstract fun getVideoWidth(): Int

    abstract fun getVideoHeight(): Int

    abstract fun setForeground(foreground: Boolean)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Unlike the two-argument constructor, this one accepts a null Context.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

}
