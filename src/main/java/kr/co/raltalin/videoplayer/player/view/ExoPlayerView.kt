/*
 * Wraps an ExoPlayer and its PlayerView in a custom view and exposes the base player view's API on
 * top of them: play, pause, seek, volume, speed, resize and subtitles. It also forwards selected
 * player and media-source events to a registered AnalyticsCallback. Construction inflates a
 * layout, looks up the subtitle and player views, then builds a SimpleExoPlayer with a custom
 * renderers factory, adaptive track selection and one shared event handler. setDataSource builds
 * an HLS or progressive source, optionally merged with a WebVTT side track, binds the player to
 * the PlayerView and prepares it; play, pause and seek then act on that player. The last video
 * size is kept for crop scaling, and release tears down the callback, source listener, player and
 * views in that order.
 */
package kr.co.raltalin.videoplayer.player.view

import com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime
import android.content.Context
import android.media.MediaFormat
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import app.player.callback.AnalyticsCallback
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MergingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.text.TextOutput
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoSize
import java.io.IOException
import kr.co.raltalin.videoplayer.R
import logging.Logger2
import app.player3.CustomRenderersFactory
import app.player.ui.AotSubtitleCueListener
import app.player.ui.BasePlayerView
import app.player.ui.PlayerEventHandler
import app.player.ui.PlayerSubtitleCueListener
import app.player.ui.SubtitleSizes

/**
 * getCurrentLiveStreamPositionTimeMachine()는 보정된 플레이타임 값
 */

open class ExoPlayerView : BasePlayerView<ExoPlayer, PlayerView, AnalyticsCallback>, AnalyticsCallback {
    companion object {
        const val DEFAULT_MODE: Int = 0     //AspectRatioFrameLayout.RESIZE_MODE_FIT
    }

    /**
     * Found by id in initViews. buildMediaSource hides it when a subtitle track is attached,
     * setSubtitleVisibility and applySubtitleStyle show or hide it, and removeViews detaches and
     * clears it.
     */
    var subtitleView: PlayerSubtitleView? = null
    /**
     * Built by buildMediaSource and kept so setDataSource and prepareSource can prepare it and
     * release can detach the event handler from it; null until a source is built and again after
     * release.
     */
    var mediaSource: MediaSource? = null

    /**
     * Property initializers run before the constructor bodies, so this handler already exists when
     * initViews calls initPlayer. The same object is registered with the player, with the
     * renderers factory and with the media source, so it is the one that must be removed on
     * teardown.
     */
    private val listener = PlayerEventHandler(this)
    /**
     * Chosen by constructor: the three-argument form builds an AotSubtitleCueListener, the
     * two-argument form a PlayerSubtitleCueListener.
     */
    val textOutput: TextOutput
    /**
     * Bound to the main looper, so media source events registered in buildMediaSource are
     * delivered on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    @JvmField
    var speed: Float = 1.0f
    /**
     * Set back to true every time setDataSource prepares a new source.
     */
    var firstPlay: Boolean = true

    /**
     * Copied from onVideoSizeChanged; -1 means no size is known, and stopPlayback and release set
     * it back to -1. getScaleFactor divides by this value and by surfaceHeight.
     */
    var surfaceWidth = -1
        private set

    var surfaceHeight = -1
        private set

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // The cast only succeeds when the instance is an ExoAotPlayerView, so this constructor
        // serves that subclass; any other caller gets a ClassCastException before the layout is
        // inflated.
        textOutput = AotSubtitleCueListener(this as ExoAotPlayerView)
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        textOutput = PlayerSubtitleCueListener(this)
        initViews()
    }

    /**
     * Typed view of the player for the calls only SimpleExoPlayer offers; the cast is nullable, so
     * it yields null when no player is set.
     */
    private val simpleExoPlayer: SimpleExoPlayer?
        get() = player as SimpleExoPlayer?

    private fun setupSubtitleView(subtitleView: PlayerSubtitleView?) {
        // Runs when a subtitle source is attached; the view stays hidden until
        // setSubtitleVisibility, or applySubtitleStyle with a non-zero size, shows it.
        subtitleView?.visibility = View.GONE
    }

    /**
     * Forwards a timed metadata event to the registered callback under the onTimelineMetadata
     * name, passing every argument through unchanged; with no callback set it does nothing.
     */
    override fun onStreamEvent(
        id: Metadata?,
        position: Long,
        base: Long,
        presentation: Long,
        duration: Long,
        timescale: Long
    ) {
        mPlayerListener?.onTimelineMetadata(id, position, base, presentation, duration, timescale)
    }

    override fun onPlayerReadyEvent() {
        mPlayerListener?.onPlayerReadyEvent()
    }

    override fun onFirstFrameEvent() {
        mPlayerListener?.onFirstFrameEvent()
    }

    /**
     * Returns how much a frame that is scaled to fit must grow to cover the target on both axes;
     * the result is 1 when isCrop is false or no player view exists. The target is itemView's
     * measured size when given, otherwise the player view's laid-out size. Example: a 1080x1920
     * target and a 1920x1080 video give ratios 0.5625 and about 1.778. The smaller, 0.5625, fits
     * the video to 1080x607.5, and the larger of 1080/1080 and 1920/607.5 is about 3.16.
     */
    fun getScaleFactor(itemView: View?, isCrop: Boolean): Float {
        var scaleFactor = 1f

        // With an itemView, the player view only has to exist; the sizes come from the item's last
        // measure pass, so the item must already have been measured.
        if (itemView != null) {
            if (isCrop) {
                val playerView = playerView
                if (playerView != null) {
                    val width = itemView.measuredWidth
                    val height = itemView.measuredHeight

                    val videoWidth = surfaceWidth
                    val videoHeight = surfaceHeight
                    val ratioWidth = width / videoWidth.toFloat()
                    val ratioHeight = height / videoHeight.toFloat()

                    // The smaller ratio is the fit scale, the one that keeps the whole frame
                    // inside the target.
                    val ratioMax = kotlin.math.min(ratioWidth, ratioHeight)
                    val ratioMaxWidth = width / (videoWidth * ratioMax)
                    val ratioMaxHeight = height / (ratioMax * videoHeight)

                    // The fitted frame fills one axis exactly, so one of the two ratios is 1 and
                    // the other is the extra zoom that fills the remaining axis; matching aspect
                    // ratios give 1.
                    scaleFactor = kotlin.math.max(ratioMaxWidth, ratioMaxHeight)
                }
            }

        } else {
            // Same computation against the player view's current width and height, which are 0
            // before its first layout.
            if (isCrop) {
                val playerView = playerView
                if (playerView != null) {
                    val width = playerView.width
                    val height = playerView.height

                    val videoWidth = surfaceWidth
                    val videoHeight = surfaceHeight

                    val ratioWidth = width / videoWidth.toFloat()
                    val ratioHeight = height / videoHeight.toFloat()

                    val ratioMax = kotlin.math.min(ratioWidth, ratioHeight)
                    val ratioMaxWidth = width / (videoWidth * ratioMax)
                    val ratioMaxHeight = height / (ratioMax * videoHeight)

                    scaleFactor = kotlin.math.max(ratioMaxWidth, ratioMaxHeight)
                }
            }
        }

        return scaleFactor
    }

    /**
     * Builds a new player: the renderers factory receives the shared event handler, a bandwidth
     * meter feeds adaptive track selection, and the handler is added as player listener.
     */
    fun initPlayer() {
        val context = context
        val renderersFactory = CustomRenderersFactory(context).apply {
            this.listener = this@ExoPlayerView.listener
        }

        // The meter measures download throughput, which AdaptiveTrackSelection uses to choose
        // between variant bitrates.
        val bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()
        val trackSelectionFactory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(context, trackSelectionFactory)

        player = SimpleExoPlayer.Builder(context, renderersFactory)
            .setBandwidthMeter(bandwidthMeter)
            .setTrackSelector(trackSelector)
            .build()
            .apply {
                addListener(listener)
            }

        // The builder returns a SimpleExoPlayer, so this branch runs after a normal build. It adds
        // the frame-metadata and analytics registrations; releasePlayer removes the analytics one
        // again.
        if (isSimplePlayer) {
            simpleExoPlayer?.apply {
                setVideoFrameMetadataListener(listener)
                addAnalyticsListener(listener)
            }
        }
    }

    /**
     * Inflates the layout into this view, looks up the subtitle and player views, then creates the
     * player; the player is bound to the PlayerView only later, in setDataSource.
     */
    fun initViews() {
        // Inflating with this view as root attaches the layout's children to it and returns this
        // view, so findViewById on this and on rootView searches the same tree.
        val rootView = View.inflate(context, playerLayoutId, this)
        subtitleView = findViewById(R.id.ia_subtitles)
        playerView = rootView.findViewById(playerViewId)

        initPlayer()
    }

    /**
     * Returns whether the player is currently playing.
     *
     * @return True if the player is currently playing, false otherwise.
     */
    fun isPlayerPlaying(): Boolean {
        return player?.isPlaying ?: false
    }

    /**
     * This getter and the ones below return C.TIME_UNSET, STATE_IDLE or another default when no
     * player exists, so callers must handle those sentinels.
     */
    override fun getContentDuration(): Long {
        return player?.contentDuration ?: C.TIME_UNSET
    }

    /**
     * Gives the playback position measured from the start of the current period rather than from
     * the window. For a live window whose period began 600,000 ms earlier (positionInWindowMs =
     * -600000), a window position of 30,000 ms returns 630,000.
     */
    override fun getCurrentLiveStreamPosition(): Long {
        val player = player
        val timeline = player?.currentTimeline
        val currentPeriodIndex = player?.currentPeriodIndex ?: -1
        // A missing player or an empty timeline leaves the offset unset, which hands the work to
        // the base class.
        val defaultPosition = if ((timeline != null) && !timeline.isEmpty) {
            val period = timeline.getPeriod(currentPeriodIndex, Timeline.Period())
            period.positionInWindowMs
        } else {
            C.TIME_UNSET
        }

        if (defaultPosition == C.TIME_UNSET) {
            return super.getCurrentLiveStreamPosition()
        }

        // Reads this class's own getCurrentPosition, so with no player the value is C.TIME_UNSET
        // and the result is 0.
        val currentPosition = currentPosition
        return if (currentPosition == C.TIME_UNSET) {
            0
        } else currentPosition - defaultPosition
    }

    /**
     * Turns the window position into wall-clock time by adding the window's start time. With
     * windowStartTimeMs = 1,000,000 and a position of 5,000 ms it returns 1,005,000; a window with
     * no known start time falls back to the base class's live position.
     */
    override fun getCurrentLiveStreamPositionTimeMachine(): Long {
        val player = player
        val timeline = player?.currentTimeline
        val currentWindowIndex = player?.currentMediaItemIndex ?: -1
        val defaultPosition = if (timeline != null && currentWindowIndex != C.INDEX_UNSET) {
            val window = Timeline.Window()
            timeline.getWindow(currentWindowIndex, window)
            // windowStartTimeMs is the window start as epoch wall-clock time, or C.TIME_UNSET when
            // the stream does not provide it.
            window.windowStartTimeMs
        } else {
            C.TIME_UNSET
        }

        if (defaultPosition == C.TIME_UNSET) {
            return super.getCurrentLiveStreamPosition()
        }

        val currentPosition = currentPosition
        return if (currentPosition == C.TIME_UNSET) 0 else currentPosition + defaultPosition
    }

    override fun getCurrentPosition(): Long {
        return player?.currentPosition ?: C.TIME_UNSET
    }

    override fun getDuration(): Long {
        return player?.duration ?: C.TIME_UNSET
    }

    open val eventLoggerTag: String
        get() = "EventLogger:ExoPlayerView"

    open val playWhenReady: Boolean
        get() = player?.playWhenReady ?: false

    override fun getPlaybackError(): PlaybackException? {
        return player?.playerError
    }

    open val playbackState: Int
        get() = player?.playbackState ?: Player.STATE_IDLE

    open val playerError: ExoPlaybackException?
        get() = player?.playerError

    /**
     * API 25 (N_MR1) and below inflate the legacy layout. Subclasses may override this together
     * with playerViewId, and both are read by initViews during construction.
     */
    open val playerLayoutId: Int
        get() = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1)
            R.layout.layout_exoplayer_view_legacy
        else
            R.layout.layout_exoplayer_view

    override fun getPlayerState(): Int = player?.playbackState ?: Player.STATE_IDLE

    open val playerViewId: Int
        get() = R.id.exoplayer_view


    val seekParameter: SeekParameters?
        get() = player?.seekParameters

    /**
     * Reads the speed from the player's playback parameters; 1 when there is no player.
     */
    override fun getSpeed(): Float {
        return player?.playbackParameters?.speed ?: 1f
    }

    override fun getState(): Int {
        return player?.playbackState ?: Player.STATE_IDLE
    }

    /**
     * Width and height come from the current video format and stay 0 when there is no player or no
     * video format yet.
     */
    override fun getVideoHeight(): Int {
        var height = 0

        val isSimple = isSimplePlayer
        if (isSimple) {
            val simpleExoPlayer = simpleExoPlayer
            if (simpleExoPlayer != null) {
                simpleExoPlayer.videoFormat?.let {
                    height = it.height
                }
            }
        }

        return height
    }

    override fun getVideoWidth(): Int {
        var width = 0

        val isSimple = isSimplePlayer
        if (isSimple) {
            val simpleExoPlayer = simpleExoPlayer
            if (simpleExoPlayer != null) {
                simpleExoPlayer.videoFormat?.let {
                    width = it.width
                }
            }
        }

        return width
    }

    /**
     * Returns 1.0 when no player exists.
     */
    override fun getVolume(): Float {
        var volume = 1.0f

        val isSimple = isSimplePlayer
        if (isSimple) {
            val simpleExoPlayer = simpleExoPlayer
            if (simpleExoPlayer != null) {
                volume = simpleExoPlayer.volume
            }
        }

        return volume
    }

    /**
     * Also true when there is no player, so each use in this class still null-checks
     * simpleExoPlayer.
     */
    val isSimplePlayer: Boolean
        get() = player?.run { this is SimpleExoPlayer } ?: true

    /**
     * Pauses the player and the PlayerView; resumePlayback reverses both.
     */
    fun pausePlayback() {
        Logger2.log()
        player?.pause()
        playerView?.onPause()
    }

    /**
     * Listeners are removed before stop and release so no callbacks arrive during teardown.
     * Clearing the field afterwards makes every getter return its no-player default.
     */
    fun releasePlayer() {
        mPlayer?.run {
            removeListener(listener)
            if (isSimplePlayer) {
                simpleExoPlayer?.removeAnalyticsListener(listener)
            }
            stop()
            release()
        }
        mPlayer = null
    }

    /**
     * Removes the subtitle and player views from this layout. Unbinding the player first keeps the
     * PlayerView from holding a reference to the player.
     */
    fun removeViews() {
        if (subtitleView != null) {
            removeView(subtitleView)
            subtitleView = null
        }

        if (mPlayerView != null) {
            removeView(mPlayerView)
            mPlayerView?.player = null
            mPlayerView = null
        }
    }

    /**
     * Stops without releasing, so the same player can be prepared again; the size reset means
     * getScaleFactor no longer has a known video size.
     */
    fun stopPlayback() {
        player?.stop()
        surfaceWidth = -1
        surfaceHeight = -1
    }

    /**
     * Resumes the PlayerView first and asks for playback only when the player is not already
     * playing.
     */
    fun resumePlayback() {
        Logger2.log()
        playerView?.onResume()

        if (!isPlayerPlaying()) {
            play()
        }
    }

    /**
     * Re-prepares the stored source, keeping the current position (resetPosition false) but
     * clearing player state (resetState true). It does nothing unless both a player and a source
     * exist.
     */
    fun prepareSource() {
        player?.run {
            mediaSource?.run {
                prepare(this, false, true)
            }
        }
    }

    /**
     * Seeks within the current media item; the position is in milliseconds.
     */
    fun seekToPosition(position: Long) {
        Logger2.log("     >> [Exo플레이어뷰!] seekTo position: $position <<")
        Logger2.log("     >> [온에어!] seekTo position: $position <<")
        player?.seekTo(position)
    }

    fun setPlayerListener(playerListener: AnalyticsCallback?) {
        mPlayerListener = playerListener
    }

    /**
     * true selects fit, which letterboxes inside the view; false selects fill, which stretches the
     * video to the view.
     */
    override fun setResizeMode(resizeMode: Boolean) {
        setResizeMode(if (resizeMode) AspectRatioFrameLayout.RESIZE_MODE_FIT else AspectRatioFrameLayout.RESIZE_MODE_FILL)
    }

    override fun setResizeMode(resizeMode: Int) {
        playerView?.resizeMode = resizeMode
    }

    fun setSeekParameter(parameter: SeekParameters) {
        player?.run {
            setSeekParameters(parameter)
        }
    }

    /**
     * Sets the playback speed. Set the parameter to 1.0f to restore regular playback speed.
     */
    override fun setSpeed(speed: Float) {
        // Keeps the current pitch and replaces only the speed, e.g. speed 1.5 with pitch 1.0 gives
        // PlaybackParameters(1.5, 1.0).
        player?.run {
            val playbackParameters = playbackParameters
            this.playbackParameters = PlaybackParameters(speed, playbackParameters.pitch)
        }
    }

    override fun setSubtitleBottomMargin(margin: Int) {
        getPlayerView()
    }

    /**
     * Acts only once a player view exists. Hiding uses INVISIBLE, which keeps the subtitle view's
     * layout space, unlike the GONE used in applySubtitleStyle.
     */
    override fun setSubtitleVisibility(visible: Boolean) {
        if (playerView != null) {
            subtitleView?.visibility = if (visible) VISIBLE else INVISIBLE
        }
    }

    /**
     * The scaling mode is set on the player, not on the PlayerView, and has no effect without a
     * player.
     */
    override fun setVideoScalingMode(scalingMode: Int) {
        val isSimple = isSimplePlayer
        if (isSimple) {
            val simpleExoPlayer = simpleExoPlayer
            if (simpleExoPlayer != null) {
                simpleExoPlayer.videoScalingMode = scalingMode
            }
        }
    }

    /**
     * Mirrors the visibility to the inner PlayerView so both hide and show together.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        playerView?.visibility = visibility
    }

    override fun setVolume(volume: Float) {
        val isSimple = isSimplePlayer
        if (isSimple) {
            val simpleExoPlayer = simpleExoPlayer
            if (simpleExoPlayer != null) {
                simpleExoPlayer.volume = volume
            }
        }
    }

    /**
     * These accessors read and write mPlayer and mPlayerView, the fields that releasePlayer and
     * removeViews clear.
     */
    override fun getPlayer(): ExoPlayer? {
        return mPlayer
    }

    override fun setPlayer(player: ExoPlayer?) {
        mPlayer = player
    }

    override fun getPlayerView(): PlayerView? {
        return mPlayerView
    }

    override fun setPlayerView(playerView: PlayerView?) {
        mPlayerView = playerView
    }

    /**
     * Most listener overrides from here on have empty bodies, so those events stop here. The few
     * that matter forward to mPlayerListener when it is set.
     */
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
    }

    override fun onAudioAttributesChanged(
        eventTime: AnalyticsListener.EventTime,
        audioAttributes: AudioAttributes
    ) {
        /* default */
    }

    override fun onAudioCodecError(eventTime: AnalyticsListener.EventTime, audioCodecError: java.lang.Exception) {
        /* default */
    }

    override fun onAudioDecoderInitialized(
        eventTime: AnalyticsListener.EventTime,
        decoderName: String,
        initializationDurationMs: Long
    ) {
        /* default */
    }

    override fun onAudioDecoderInitialized(
        eventTime: AnalyticsListener.EventTime,
        decoderName: String,
        initializedTimestampMs: Long,
        initializationDurationMs: Long
    ) {
        /* default */
    }

    override fun onAudioDecoderReleased(eventTime: AnalyticsListener.EventTime, decoderName: String) {
        /* default */
    }

    override fun onAudioDisabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
        /* default */
    }

    override fun onAudioEnabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
        /* default */
    }

    override fun onAudioInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format) {
        /* default */
    }

    override fun onAudioInputFormatChanged(
        eventTime: AnalyticsListener.EventTime,
        format: Format,
        decoderReuseEvaluation: DecoderReuseEvaluation?
    ) {
        /* default */
    }

    override fun onAudioPositionAdvancing(eventTime: AnalyticsListener.EventTime, playoutStartSystemTimeMs: Long) {
        /* default */
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
        /* default */
    }

    override fun onAudioSessionIdChanged(eventTime: AnalyticsListener.EventTime, audioSessionId: Int) {
        /* default */
    }

    override fun onAudioSinkError(eventTime: AnalyticsListener.EventTime, audioSinkError: java.lang.Exception) {
        /* default */
    }

    override fun onAudioUnderrun(
        eventTime: AnalyticsListener.EventTime,
        bufferSize: Int,
        bufferSizeMs: Long,
        elapsedSinceLastFeedMs: Long
    ) {
        /* default */
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
    }

    override fun onAvailableCommandsChanged(
        eventTime: AnalyticsListener.EventTime,
        availableCommands: Player.Commands
    ) {
    }

    override fun onBandwidthEstimate(
        eventTime: AnalyticsListener.EventTime,
        totalLoadTimeMs: Int,
        totalBytesLoaded: Long,
        bitrateEstimate: Long
    ) {
        /* default */
    }

    override fun onCues(cueGroup: CueGroup) {
        /* default */
    }

    override fun onCues(eventTime: AnalyticsListener.EventTime, cueGroup: CueGroup) {
    }

    override fun onCues(eventTime: AnalyticsListener.EventTime, cues: List<Cue>) {
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
        /* default */
    }

    override fun onDeviceInfoChanged(eventTime: AnalyticsListener.EventTime, deviceInfo: DeviceInfo) {
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
    }

    override fun onDeviceVolumeChanged(eventTime: AnalyticsListener.EventTime, volume: Int, muted: Boolean) {
    }

    override fun onDownstreamFormatChanged(trackType: Int, mediaPeriodId: MediaSource.MediaPeriodId?, mediaLoadData: MediaLoadData) {
    }

    override fun onDownstreamFormatChanged(eventTime: AnalyticsListener.EventTime, mediaLoadData: MediaLoadData) {
    }

    override fun onEvents(player: Player, events: Player.Events) {
    }

    override fun onEvents(player: Player, events: AnalyticsListener.Events) {
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    override fun onIsLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
    }

    override fun onLoadCanceled(
        trackType: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
    }

    override fun onLoadCanceled(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
    }

    override fun onLoadCompleted(
        trackType: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
    }

    override fun onLoadCompleted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
    }

    /**
     * This analytics-side variant goes to the shared defaults instead of mPlayerListener and does
     * not pass wasCanceled on.
     */
    override fun onLoadError(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        AnalyticsCallback.CallbackDefaults.onLoadError(eventTime, loadEventInfo, mediaLoadData, error)
    }

    override fun onLoadError(
        trackType: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        // The media-source variant forwards every argument, including wasCanceled, to the
        // registered callback.
        mPlayerListener?.onLoadError(trackType, mediaPeriodId, loadEventInfo, mediaLoadData, error, wasCanceled)
    }

    override fun onLoadStarted(
        trackType: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
    }

    override fun onLoadStarted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
    }

    /**
     * Forwarded to the callback; the analytics variant of the same name below is not.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        mPlayerListener?.onLoadingChanged(isLoading)
    }

    override fun onLoadingChanged(eventTime: AnalyticsListener.EventTime, isLoading: Boolean) {
    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
        /*default*/
    }

    override fun onMaxSeekToPreviousPositionChanged(
        eventTime: AnalyticsListener.EventTime,
        maxSeekToPreviousPositionMs: Long
    ) {
        /*default*/
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        /*default*/
    }

    override fun onMediaItemTransition(eventTime: AnalyticsListener.EventTime, mediaItem: MediaItem?, reason: Int) {
        /*default*/
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onMediaMetadataChanged(eventTime: AnalyticsListener.EventTime, mediaMetadata: MediaMetadata) {
    }

    /**
     * Player metadata goes to the callback; the analytics variant is ignored.
     */
    override fun onMetadata(metadata: Metadata) {
        mPlayerListener?.onMetadata(metadata)
    }

    override fun onMetadata(eventTime: AnalyticsListener.EventTime, metadata: Metadata) {
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        /* default */
    }

    override fun onPlayWhenReadyChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, reason: Int) {
        /* default */
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        /* default */
    }

    override fun onPlaybackParametersChanged(
        eventTime: AnalyticsListener.EventTime,
        playbackParameters: PlaybackParameters
    ) {
        /* default */
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        /*default*/
    }

    override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, playbackState: Int) {
        /*default*/
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
        /*default*/
    }

    override fun onPlaybackSuppressionReasonChanged(
        eventTime: AnalyticsListener.EventTime,
        playbackSuppressionReason: Int
    ) {
        /*default*/
    }

    /**
     * Only this player-side error reaches the callback; onPlayerErrorChanged and the analytics
     * variant do nothing.
     */
    override fun onPlayerError(error: PlaybackException) {
        mPlayerListener?.onPlayerError(error)
    }

    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        /*default*/
    }

    override fun onPlayerErrorChanged(eventTime: AnalyticsListener.EventTime, error: PlaybackException?) {
        /*default*/
    }

    /**
     * Forwards the combined playWhenReady and state change. onPlaybackStateChanged and
     * onPlayWhenReadyChanged here are empty, so among these methods state reaches the callback
     * only through this one.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        mPlayerListener?.onPlayerStateChanged(playWhenReady, playbackState)
    }

    override fun onPlayerStateChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, playbackState: Int) {
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onPlaylistMetadataChanged(eventTime: AnalyticsListener.EventTime, playlistMetadata: MediaMetadata) {
    }

    override fun onPositionDiscontinuity(reason: Int) {
        /*default*/
    }

    override fun onPositionDiscontinuity(eventTime: AnalyticsListener.EventTime, reason: Int) {
        /*default*/
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,        // old
        newPosition: Player.PositionInfo,        // new
        reason: Int
    ) {
        /*default*/
    }

    override fun onPositionDiscontinuity(
        eventTime: AnalyticsListener.EventTime,
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        /*default*/
    }

    /**
     * Forwarded with no arguments; the analytics variant carrying the output and render time is
     * ignored.
     */
    override fun onRenderedFirstFrame() {
        mPlayerListener?.onRenderedFirstFrame()
    }

    override fun onRenderedFirstFrame(eventTime: AnalyticsListener.EventTime, output: Any, renderTimeMs: Long) {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        /*default*/
    }

    override fun onRepeatModeChanged(eventTime: AnalyticsListener.EventTime, repeatMode: Int) {
        /*default*/
    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
        /*default*/
    }

    override fun onSeekBackIncrementChanged(eventTime: AnalyticsListener.EventTime, seekBackIncrementMs: Long) {
        /*default*/
    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
        /*default*/
    }

    override fun onSeekForwardIncrementChanged(eventTime: AnalyticsListener.EventTime, seekForwardIncrementMs: Long) {
        /*default*/
    }

    override fun onSeekStarted(eventTime: AnalyticsListener.EventTime) {
    }

    override fun onShuffleModeChanged(eventTime: AnalyticsListener.EventTime, shuffleModeEnabled: Boolean) {
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
        /* default */
    }

    override fun onSkipSilenceEnabledChanged(eventTime: AnalyticsListener.EventTime, skipSilenceEnabled: Boolean) {
        /* default */
    }

    /**
     * Forwards the surface size; unlike onVideoSizeChanged, it does not update surfaceWidth or
     * surfaceHeight.
     */
    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        mPlayerListener?.onSurfaceSizeChanged(width, height)
    }

    override fun onSurfaceSizeChanged(eventTime: AnalyticsListener.EventTime, width: Int, height: Int) {
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        /*default*/
    }

    override fun onTimelineChanged(eventTime: AnalyticsListener.EventTime, reason: Int) {
        /*default*/
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
    }

    override fun onTrackSelectionParametersChanged(
        eventTime: AnalyticsListener.EventTime,
        trackSelectionParameters: TrackSelectionParameters
    ) {
    }

    override fun onTracksChanged(tracks: Tracks) {
    }

    override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, tracks: Tracks) {
    }

    override fun onUpstreamDiscarded(trackType: Int, mediaPeriodId: MediaSource.MediaPeriodId, mediaLoadData: MediaLoadData) {
    }

    override fun onUpstreamDiscarded(eventTime: AnalyticsListener.EventTime, mediaLoadData: MediaLoadData) {
    }

    override fun onVideoEnabled(eventTime: AnalyticsListener.EventTime, decoderCounters: DecoderCounters) {
        /* default */
    }

    override fun onVideoFrameAboutToBeRendered(
        presentationTimeUs: Long,
        releaseTimeNs: Long,
        format: Format,
        mediaFormat: MediaFormat?
    ) {
    }

    override fun onVideoSizeChanged(
        eventTime: AnalyticsListener.EventTime,
        width: Int,
        height: Int,
        unappliedRotationDegrees: Int,
        pixelWidthHeightRatio: Float
    ) {
    }

    override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, videoSize: VideoSize) {
    }

    /**
     * Stores the size before forwarding, so a callback that calls getScaleFactor already sees the
     * new dimensions.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        surfaceWidth = videoSize.width
        surfaceHeight = videoSize.height
        mPlayerListener?.onVideoSizeChanged(videoSize)
    }

    override fun onVolumeChanged(volume: Float) {
    }

    override fun onVolumeChanged(eventTime: AnalyticsListener.EventTime, volume: Float) {
    }

    override fun onCues(cues: MutableList<Cue>) {
    }

    /**
     * Passes through to the player's foreground mode; no effect without a player.
     */
    override fun setForeground(value: Boolean) {
        player?.run {
            setForegroundMode(value)
        }
    }

    /**
     * fontSize 0 hides the subtitles; any other value is an index into a size table and must lie
     * within it. The AOT subclass always uses the small table; otherwise live events use
     * LINE_SPACINGS and on-demand streams use LARGE_FONT_SIZES. Nothing changes until a player
     * view exists.
     */
    fun applySubtitleStyle(fontSize: Int, isLiveEvent: Boolean) {
        if (playerView != null) {
            val subtitleView = subtitleView
            if (fontSize == 0) {
                subtitleView?.visibility = GONE
            } else {
                subtitleView?.visibility = VISIBLE
                val fontSizes = when (this) {
                    is ExoAotPlayerView -> {
                        SubtitleSizes.SMALL_FONT_SIZES
                    }

                    else -> {
                        if (isLiveEvent) SubtitleSizes.LINE_SPACINGS else SubtitleSizes.LARGE_FONT_SIZES
                    }
                }
                subtitleView?.updateTextSize(fontSizes[fontSize])
            }
        }
    }

    /**
     * Builds the source for uri and stores it in mediaSource, merging in a WebVTT side track when
     * subtitle is non-empty. It prepares nothing; setDataSource or prepareSource does that.
     */
    fun buildMediaSource(uri: Uri, subtitle: Uri?) {
        // HTTP requests use the app's user agent and the library's default timeouts, and follow
        // redirects between http and https. The DefaultDataSource wrapper also lets non-HTTP URIs,
        // such as local files, load.
        val dataSourceFactory = DefaultHttpDataSource.Factory()
            .setUserAgent(Util.getUserAgent(context, context.packageName))
            .setConnectTimeoutMs(DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS)
            .setReadTimeoutMs(DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS)
            .setAllowCrossProtocolRedirects(true)
            .let { DefaultDataSource.Factory(context, it) }

        // Only the last path segment is tested, so a query string does not matter:
        // .../live/index.m3u8?x=1 is HLS, while .../clip.mp4 or a URI with no path is progressive.
        // The comparison is case-sensitive.
        val endPath = uri.lastPathSegment ?: ""
        // Minimum retry count of 5 for failed loads, applied to the main source's factory only.
        val policy = DefaultLoadErrorHandlingPolicy(5)
        val toLowerCase = uri.toString()

        val mediaSourceFactory = when (endPath.endsWith(".m3u8")) {
            true -> HlsMediaSource.Factory(dataSourceFactory).apply {
                // Chunkless preparation lets HLS finish preparing from the playlist alone, without
                // first downloading media chunks, when the playlist describes the streams.
                setAllowChunklessPreparation(true)
                setLoadErrorHandlingPolicy(policy)
            }

            false -> {
                ProgressiveMediaSource.Factory(dataSourceFactory).apply {
                    setLoadErrorHandlingPolicy(policy)
                }
            }
        }

        // A null subtitle, or one whose string form is empty, builds the main source alone.
        mediaSource = if (subtitle != null && subtitle.toString().isNotEmpty()) {
            // The side track is attached hidden; later calls to setSubtitleVisibility or
            // applySubtitleStyle decide whether it shows.
            setupSubtitleView(subtitleView)

            // The side track is declared as Korean WebVTT, and its duration is left unset.
            val subtitleConfiguration = MediaItem.SubtitleConfiguration.Builder(subtitle)
                .setMimeType(MimeTypes.TEXT_VTT)
                .setSelectionFlags(-1)
                .setLanguage("ko")
                .build()

            val subtitleSource = SingleSampleMediaSource.Factory(dataSourceFactory)
                .createMediaSource(subtitleConfiguration, C.TIME_UNSET)

            // Merging plays both sources on one timeline so the player can select the text track
            // alongside the video.
            MergingMediaSource(mediaSourceFactory.createMediaSource(MediaItem.fromUri(uri)), subtitleSource)
        } else {
            mediaSourceFactory.createMediaSource(MediaItem.fromUri(uri))
        }

        // The main-looper handler delivers this source's load events to the shared handler;
        // release removes that registration again.
        mediaSource?.run {
            addEventListener(handler, listener)
        }
    }

    /**
     * Only sets playWhenReady; actual playback starts once the player reaches the ready state.
     */
    fun play() {
        Logger2.log()
        player?.playWhenReady = true
    }

    /**
     * Teardown order: the callback is dropped first so no late events are forwarded, then the
     * media source is detached, the player released, the views removed and the video size
     * forgotten.
     */
    open fun release() {
        if (mPlayerListener != null) {
            mPlayerListener = null
        }

        if (mediaSource != null) {
            mediaSource?.removeEventListener(listener)
            mediaSource = null
        }

        releasePlayer()
        removeViews()

        surfaceWidth = -1
        surfaceHeight = -1
    }

    /**
     * Hands cue lists to the subtitle view; nothing happens once removeViews has cleared it.
     */
    fun setCue(cues: MutableList<Cue>) {
        subtitleView?.setCue(cues)
    }

    override fun setDataSource(uri: String) {
        Uri.parse(uri).also { setDataSource(it) }
    }

    /**
     * Without a player nothing happens, not even building the source. Otherwise it builds the
     * source without subtitles, binds the PlayerView, and prepares the player with the position
     * reset to the start and the state kept. checkNotNull throws IllegalStateException if no
     * source was built.
     */
    override fun setDataSource(uri: Uri) {
        player?.run {
            buildMediaSource(uri, null)

            // Set player view.
            playerView?.player = this

            checkNotNull(mediaSource) { "prepared(MediaSource, Boolean, Boolean): No media source." }
            prepare(mediaSource!!, true, false)

            firstPlay = true
        }
    }


    // ---- the names the player controls (PlayerControllerView) use ----

    /** Set once a media source has been prepared on the player. */
    var prepared = false

    /** The volume kept while the stream is muted for an ID3 ad; restored on unmute. */
    var savedVolume = 1.0f

    /**
     * The one-line aliases below map the controls' method names onto the playback methods above.
     */
    fun hasPlayer(): Boolean = player != null

    fun isPlaybackActive(): Boolean = isPlayerPlaying()

    fun pause() = pausePlayback()

    fun resume() = resumePlayback()

    fun start() = play()

    /**
     * Widens the Int milliseconds to Long, so positions here are limited to the Int range.
     */
    fun seekTo(position: Int) = seekToPosition(position.toLong())

    /** The controls apply the font size to on-demand streams only, so the style is not the live one. */
    fun setSubtitleFontSize(fontSize: Int, landscape: Boolean) = applySubtitleStyle(fontSize, false)
}
