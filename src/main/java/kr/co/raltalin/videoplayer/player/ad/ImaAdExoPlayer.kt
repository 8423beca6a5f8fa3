/*
 * Plays IMA ad media in an ExoPlayer attached to a given PlayerView and reports its lifecycle back
 * to the IMA SDK. loadAd sets the current ad. playAd builds the player on first use, picks an HLS
 * or progressive source and seeks to any saved resume position. A listener on the player turns
 * ended and error states into callback notifications, and starts or stops a 250 ms Timer whose
 * ticks post progressTask on the main thread. release tears everything down and detaches the view,
 * after which playAd returns early.
 */
package kr.co.raltalin.videoplayer.player.ad

import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer.VideoAdPlayerCallback
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.Util
import logging.Logger2
import app.player3.CustomRenderersFactory
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

class ImaAdExoPlayer(
    @JvmField var playerView: PlayerView?
) : VideoAdPlayer {
    /**
     * Set only when playAd builds a player itself; a player already on the view is used but not
     * released here.
     */
    private var exoPlayer: SimpleExoPlayer? = null
    val callbacks: ArrayList<VideoAdPlayerCallback> = arrayListOf()
    /**
     * Set by loadAd and cleared by reset; pauseAdInternal, the notifiers and getAdProgress all
     * check it.
     */
    var currentAdMediaInfo: AdMediaInfo? = null
    /**
     * Milliseconds; pauseAdInternal saves it and playAd seeks to it, while ending, loadAd, release
     * and reset zero it.
     */
    @JvmField var resumePosition: Long = 0
    @JvmField var adDuration: Long = 0
    /**
     * Bound to the main looper so ticks from the Timer thread run the runnable on the main thread.
     */
    internal val mainHandler: Handler = Handler(Looper.getMainLooper())
    var externalListener: Player.Listener? = null
    internal val progressTask = Runnable {
    }
    /**
     * Null means no tracking is running; startAdTracking creates one only when this is null.
     */
    private var trackingTimer: Timer? = null

    /**
     * Pauses the view's player and the view, then records the position; with no view it returns
     * before touching the ad.
     */
    fun pause() {
        playerView?.apply {
            player?.pause()
            onPause()
        } ?: return
        currentAdMediaInfo?.let { adMediaInfo ->
            pauseAdInternal(adMediaInfo)
        }
    }

    override fun playAd(adMediaInfo: AdMediaInfo) {
        Logger2.info("[IMAAdExoPlayer] playAd($playerView)")

        // Without a view there is no context to build a player, so the ad is not played.
        val context = playerView?.context ?: return
        // The player is built once and reused for later ads for as long as the view keeps it.
        if (playerView?.player == null) {
            val renderersFactory = CustomRenderersFactory(
                context,
            )
            val bandwidthMeter = DefaultBandwidthMeter.Builder(context)
                .build()
            val trackSelectionFactory = AdaptiveTrackSelection.Factory()
            val trackSelector = DefaultTrackSelector(
                context,
                trackSelectionFactory
            )
            exoPlayer = SimpleExoPlayer.Builder(
                context, renderersFactory
            ).setBandwidthMeter(bandwidthMeter)
                .setTrackSelector(trackSelector)
                .build().also {
                    it.addListener(object : Player.Listener {
                        override fun onPlaybackStateChanged(playbackState: Int) {
                            when (playbackState) {
                                Player.STATE_READY -> {
                                    // Duration is known only once ready; getAdProgress reports not
                                    // ready until this is positive.
                                    adDuration = playerView?.player?.duration ?: 0
                                }
                                Player.STATE_ENDED -> {
                                    // Zeroed so the next playAd on this player starts from the
                                    // beginning.
                                    resumePosition = 0
                                    notifyImaSdkAboutAdEnded()
                                }
                            }
                        }

                        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                            // Any play or pause change on the player starts or stops the progress
                            // timer.
                            if (playWhenReady) {
                                startAdTracking()
                            } else {
                                stopAdTracking()
                            }
                        }

                        override fun onPlayerError(error: PlaybackException) {
                            notifyImaSdkAboutAdError()
                        }

                        override fun onRenderedFirstFrame() {
                            externalListener?.onRenderedFirstFrame()
                        }
                    })
                }
            playerView?.apply {
                setPlayer(
                    exoPlayer
                )
            }
        }
        (playerView?.player as? ExoPlayer?)?.apply {
            val userAgent = Util.getUserAgent(context, context.packageName)
            val videoUri = Uri.parse(adMediaInfo.url)
            // Uses 8 s connect and read timeouts and follows redirects between http and https.
            val dataSourceFactory = DefaultHttpDataSource.Factory()
                .setUserAgent(userAgent)
                .setConnectTimeoutMs(8000)
                .setReadTimeoutMs(8000)
                .setAllowCrossProtocolRedirects(true)

            // Retries failed loads at least 5 times before giving up.
            val errorHandlingPolicy = DefaultLoadErrorHandlingPolicy(5)
            // The source type depends only on the last path segment: .../ad/master.m3u8 gives HLS,
            // while .../ad.mp4 or a URL with no path gives progressive, and a query string has no
            // effect.
            val mediaSourceFactory = when {
                (videoUri.lastPathSegment ?: "").endsWith(".m3u8") -> HlsMediaSource.Factory(dataSourceFactory)
                    .setAllowChunklessPreparation(true)
                    .setLoadErrorHandlingPolicy(errorHandlingPolicy)
                else -> ProgressiveMediaSource.Factory(dataSourceFactory).setLoadErrorHandlingPolicy(
                    errorHandlingPolicy)
            }
            prepare(mediaSourceFactory.createMediaSource(MediaItem.fromUri(videoUri)))
            // reset position
            if (resumePosition > 0) {
                seekTo(resumePosition)
            }
            play()
            // Tracking also starts here because playWhenReady may already be true, in which case
            // no change event fires.
            startAdTracking()
        }
        Logger2.debug("[IMAAdExoPlayer] playAd(${playerView?.player})")
    }

    override fun release() {
        Logger2.info("[IMAAdExoPlayer] release($exoPlayer)")
        // Tracking stops first so no tick posts work for a player that is being released.
        stopAdTracking()
        externalListener = null

        resumePosition = 0
        adDuration = 0

        exoPlayer?.release()
        exoPlayer = null
        playerView?.setPlayer(null)
        // With the view gone, later playAd, pause and resume calls return early.
        playerView = null
    }

    /**
     * Restarts the view's player, then calls playAd for the current ad, which prepares the source
     * again and seeks to the position pause stored.
     */
    fun resume() {
        playerView?.apply {
            player?.play()
            onResume()
        } ?: return
        currentAdMediaInfo?.let { adMediaInfo ->
            playAd(adMediaInfo)
        }
    }

    private fun pauseAdInternal(adMediaInfo: AdMediaInfo) {
        // Ignores requests for any ad other than the current one, as compared by equals.
        if (adMediaInfo == currentAdMediaInfo) {
            Logger2.debug("[IMAAdExoPlayer] pauseAdInternal")
            resumePosition = playerView?.player?.currentPosition ?: 0
            stopAdTracking()
        }
    }

    private fun notifyImaSdkAboutAdError() {
        Logger2.debug("[IMAAdExoPlayer] notifyImaSdkAboutAdError")
        for (callback in callbacks) {
            currentAdMediaInfo?.apply {
                callback.onError(this)
            }
        }
    }

    private fun notifyImaSdkAboutAdEnded() {
        Logger2.debug("[IMAAdExoPlayer] notifyImaSdkAboutAdEnded")
        resumePosition = 0
        for (callback in callbacks) {
            currentAdMediaInfo?.apply {
                callback.onEnded(this)
            }
        }
    }

    private fun startAdTracking() {
        Logger2.debug("[IMAAdExoPlayer] startAdTracking")
        // Repeated calls from playAd and the listener cannot stack timers; the first tick comes
        // after 250 ms, then every 250 ms.
        if (trackingTimer == null) {
            trackingTimer = Timer()
            val timerTask: TimerTask = AdTrackingTask(this)
            trackingTimer?.schedule(timerTask, 250, 250)
        }
    }

    fun stopAdTracking() {
        Logger2.debug("[IMAAdExoPlayer] stopAdTracking")
        mainHandler.removeCallbacks(progressTask)
        // Cancel existing trackingTimer.
        if (trackingTimer != null) {
            trackingTimer?.cancel()
            // A cancelled Timer cannot be scheduled again, so dropping it lets startAdTracking
            // create a fresh one.
            trackingTimer = null
        }
    }

    /** The player listener of the ad view (first frame); the XC and ADX views set it. */
    var adListener: Player.Listener?
        get() = externalListener
        set(value) { externalListener = value }

    /** The ad's ExoPlayer, once playAd has built it. */
    val player: Player?
        get() = playerView?.player

    /** Position and duration (ms) that the ad views reset when the ads end. */
    var currentPosition: Long
        get() = resumePosition
        set(value) { resumePosition = value }
    var duration: Long
        get() = adDuration
        set(value) { adDuration = value }

    /** Stops tracking and forgets the current ad, keeping the player for the next one. */
    fun reset() {
        stopAdTracking()
        resumePosition = 0
        adDuration = 0
        // With no current ad, getAdProgress reports not ready and the notifiers skip every
        // callback.
        currentAdMediaInfo = null
    }

    override fun addCallback(callback: VideoAdPlayerCallback) {
        callbacks.add(callback)
    }

    override fun removeCallback(callback: VideoAdPlayerCallback) {
        callbacks.remove(callback)
    }

    override fun loadAd(adMediaInfo: AdMediaInfo, adPodInfo: AdPodInfo) {
        // Zeroing the position keeps a new ad from seeking to where the previous one paused.
        currentAdMediaInfo = adMediaInfo
        resumePosition = 0
    }

    override fun pauseAd(adMediaInfo: AdMediaInfo) {
        // The player pauses before its position is recorded, so the saved value matches where
        // playback stopped.
        playerView?.player?.pause()
        pauseAdInternal(adMediaInfo)
    }

    override fun stopAd(adMediaInfo: AdMediaInfo) {
        // Stops the timer and the player but keeps the current ad and the built player.
        stopAdTracking()
        playerView?.player?.stop()
    }

    override fun getAdProgress(): VideoProgressUpdate {
        val player = playerView?.player
        // A position of 3000 ms in a 15000 ms ad gives 3000 of 15000; before ready or without an
        // ad it reports not ready.
        if (currentAdMediaInfo == null || player == null || adDuration <= 0) return VideoProgressUpdate.VIDEO_TIME_NOT_READY
        return VideoProgressUpdate(player.currentPosition, adDuration)
    }

    /**
     * Scales the player's 0 to 1 volume to 0 to 100, so 0.5 gives 50; with no player it reports
     * 100.
     */
    override fun getVolume(): Int = ((playerView?.player?.volume ?: 1f) * 100).toInt()
}
