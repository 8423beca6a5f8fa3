/*
 * Hosts several playback surfaces in one layout (a content ExoPlayer view, a VR view, an
 * advertisement clip view, a podcast view and two IMA ad views) and sends every load, pause,
 * resume, seek and release call to the one that playMode selects. State shared across calls lives
 * in playMode, pausedPosition, seekPosition and videoUri, and each method reads it when it is
 * called. Player events come back through playbackListener and playerListener and go on to the
 * PlayerController held in videoEventListener, which most methods cast and call.
 * setOnVideoEventListener must run before nearly anything else, and setPlayMode before
 * setVideoSource or loadVideo, because loading branches on the current mode.
 */
package app.playercontroller

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.mediarouter.app.MediaRouteButton

import com.bumptech.glide.Glide
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.gms.cast.framework.CastButtonFactory

import java.io.IOException

import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.player.view.ADXPlayerView
import kr.co.raltalin.videoplayer.player.view.AdvertisementVideoView
import kr.co.raltalin.videoplayer.player.view.ExoPlayerView
import kr.co.raltalin.videoplayer.player.view.PodCastVideoView
import kr.co.raltalin.videoplayer.player.view.XcPlayerView

import app.player2.ActionTask
import app.player2.TimeMachineStatus

import app.player.callback.AdxOverlay
import app.player.callback.PlayerEventListener
import app.player.callback.PlayerControl
import app.player.callback.PlayerViewListener
import app.player.callback.PodCastViewListener
import app.player.callback.XcViewListener

import app.player3.AbstractAnalyticsListener

import app.player.ui.PlayerEventListener as AdxAdCallback
import app.player.ui.PlayerActionTask
import app.player.ui.LogTouchListener
import app.player.ui.PlayerController
import app.player.ui.ControlHideTask as TouchDownTask
import app.player.ui.VisibilityTask
import app.player.ui.VisibilityTask as VisibilityUpdateTask
import app.player.ui.VrPlayerView
import app.player.ui.PlayerEventForwarder as XcAdCallback

import app.util.MainThread
import app.util.isTouchExplorationEnabled
import app.util.TextDeviceUtils

import logging.Logger
import app.ima.ImaFactory
import app.task.BackgroundVisibilityTask

/**
 * Implements the podcast, XC, player and ADX listener interfaces so that inflateLayout can
 * register this view as the callback target of those child views.
 */
class PlayerControllerView : RelativeLayout, PodCastViewListener,
    XcViewListener, PlayerViewListener, AdxOverlay {
    companion object {
        @JvmField
        val MODE_NONE = 0
    }

    /**
     * Content surface for playMode 2. getVideoWidth2, getVideoHeight2 and the
     * videoWidth/videoHeight getters also fall back to it in other modes.
     */
    @JvmField
    var exoPlayerView: ExoPlayerView? = null
    /**
     * Found in inflateLayout and read only through getVrExoPlayerView, by the VR branches of
     * handleCompletion and handlePlayerError.
     */
    @JvmField
    var vrPlayerView: VrPlayerView? = null

    /**
     * Assigned only when the regular (non-foreground) layout is inflated, so it stays null with
     * the foreground layout, as do the other Cast views below.
     */
    @JvmField
    var chromeCastButton: MediaRouteButton? = null

    /**
     * Set by loadVideo only in mode 2 and in the podcast/else branch, while videoUri is set for
     * every mode.
     */
    @JvmField
    var currentUrl: String? = null
    @JvmField
    var videoBackground: RelativeLayout? = null
    @JvmField
    var videoLayout: RelativeLayout? = null
    /**
     * Surface for modes 0 and 4. Its player reports to playbackListener and to the error-only
     * playerListener, both attached in inflateLayout.
     */
    @JvmField
    var advertisementView: AdvertisementVideoView? = null
    @JvmField
    var podCastView: PodCastVideoView? = null
    @JvmField
    var xcPlayerView: XcPlayerView? = null
    @JvmField
    var adxPlayerView: ADXPlayerView? = null

    /**
     * Made visible and brought to the front by setBackgroundMode(false), just before the content
     * view is raised above it.
     */
    @JvmField
    var id3Background: View? = null

    /**
     * updateChromecast dereferences this and the next three views with !!, so it needs the regular
     * layout.
     */
    @JvmField
    var chromeCastDim: RelativeLayout? = null
    @JvmField
    var deviceNameText: TextView? = null
    @JvmField
    var chromeCastBackground: ImageView? = null
    @JvmField
    var chromeCastBackButton: View? = null

    /**
     * Almost every method casts this with `as PlayerController`, so while it is null or of another
     * type those methods throw instead of doing nothing.
     */
    @JvmField
    var videoEventListener: PlayerEventListener? = null

    // 0 and 4: advertisement, 1: XC ad, 2: ExoPlayer, 3: podcast, 5: ADX ad
    @JvmField
    var playMode = 2
    /**
     * Last captured playback position. reconnect, resume2 and the ad and podcast resume paths seek
     * back to it. loadVideo zeroes it, and setPausedPosition ignores 0.
     */
    @JvmField
    var pausedPosition: Int = 0
    /**
     * Start offset stored by setSeekPosition. loadVideo in mode 2 seeks to it after start only for
     * VOD or time-machine playback, and startPlayback in mode 3 seeks the podcast to it.
     */
    @JvmField
    var seekPosition: Int = 0

    /**
     * Starts as an empty string and is overwritten by every loadVideo, including with null.
     * resetControls reloads it into the content view only when it is longer than one character.
     */
    @JvmField
    var videoUri: String? = ""
    /**
     * Holds the constructor argument. inflateLayout and updateChromecast read it, while other
     * spots call getContext().
     */
    @JvmField
    val context: Context

    /**
     * Read once. The progress ticker only ever runs when this is below 19.
     */
    @JvmField
    val sdkVersion: Int

    /**
     * One listener object shared by the content view and the advertisement view, so each callback
     * checks playMode to decide whether the event belongs to content (2) or to the ad clip (0, 4).
     */
    @JvmField
    val playbackListener: AbstractAnalyticsListener = object : AbstractAnalyticsListener() {
        // Forwarded in every mode without a null check, so a metadata event before a listener is
        // set throws on the cast.
        override fun onTimelineMetadata(
            metadata: Metadata,
            eventTime: Long,
            mediaTimeMs: Long,
            year: Long,
            sdkLevel: Long,
            month: Long
        ) {
            (videoEventListener as PlayerController).playerControl.onTimelineMetadata(
                metadata,
                eventTime,
                mediaTimeMs,
                year,
                sdkLevel,
                month
            )
        }

        // Acts as the end-of-playback signal. Mode 2 only runs handleCompletion. Modes 0 and 4
        // also report the ad completion, clear the prepared flag and report the ad finished if the
        // view says it completed. Modes 1, 3 and 5 ignore it.
        override fun onSessionStart() {
            Logger.debug("     >> [플레이어뷰컨트롤러!] onPlayingEnd <<")
            when (playMode) {
                2 -> {
                    handleCompletion()
                }

                0, 4 -> {
                    handleCompletion()

                    if (videoEventListener != null) {
                        (videoEventListener as PlayerController).playerControl.onAdCompleted()
                    }
                    // Read before the prepared flag is cleared, so the onAdFinished decision uses
                    // the view's state as it was when the event arrived.
                    val isAdFinished =
                        advertisementView != null && advertisementView!!.isCompleted
                    // Clearing the flag lets the next onSessionEnd report onAdPrepared again for
                    // the following clip.
                    if (advertisementView != null && advertisementView!!.isPrepared) {
                        advertisementView!!.setPrepared(false)
                    }
                    if (isAdFinished && videoEventListener != null) {
                        (videoEventListener as PlayerController).playerControl.onAdFinished()
                    }
                }
            }
        }

        // Acts as the ready signal. Modes 0, 2 and 4 report player event 3, and the ad modes also
        // report the clip's duration and size to the controller.
        override fun onSessionEnd() {
            Logger.debug("     >> [플레이어뷰컨트롤러!] onPlayingReady <<")
            if (playMode == 2 || playMode == 0 || playMode == 4) {
                updatePlaybackPosition(3, 0)
                if (playMode == 0 || playMode == 4) {
                    if (advertisementView != null) {
                        val duration: Int = advertisementView!!.duration
                        val w: Int = advertisementView!!.videoWidth
                        val h: Int = advertisementView!!.videoHeight
                        // The prepared flag limits onAdPrepared to once per clip even if ready
                        // fires repeatedly. onSessionStart resets it after the clip ends.
                        if (!advertisementView!!.isPrepared) {
                            advertisementView!!.setPrepared(true)
                            (videoEventListener as PlayerController).playerControl.onAdPrepared(
                                duration,
                                w, h
                            )
                        }
                    }
                }
            }
        }

        override fun onLoadError(
            windowIndex: Int,
            mediaPeriodId: MediaSource.MediaPeriodId?,
            loadEventInfo: LoadEventInfo,
            mediaLoadData: MediaLoadData,
            error: IOException,
            wasCanceled: Boolean
        ) {
            Logger.debug("     >> [플레이어뷰컨트롤러!] onLoadError windowIndex: %s, uri: %s\nerror: %s <<", windowIndex, loadEventInfo?.uri ?: "[X]", Log.getStackTraceString(error))
            // Only content-mode load errors reach the controller. Errors from the ad clip are only
            // logged here.
            if (videoEventListener != null && playMode == 2) {
                (videoEventListener as PlayerController).playerControl.onLoadError(error)
            }
        }

        // Whenever loading starts, copies the buffered position into the progress bar's secondary
        // progress for VOD. For example, bufferedPosition 45000 sets secondaryProgress to 45000,
        // while a live stream or a value of 0 or less changes nothing.
        override fun onLoadingChanged(isLoading: Boolean) {
            if (isLoading) {
                // Local copies let Kotlin smart-cast the mutable field and the player to non-null.
                val exoPlayerView: ExoPlayerView? = exoPlayerView
                if (exoPlayerView == null) return

                val player: ExoPlayer? = exoPlayerView.player
                if (player == null) return

                val bufferedPosition = player.bufferedPosition
                if (bufferedPosition <= 0L) return

                if (videoEventListener != null) {
                    val playerController = videoEventListener as PlayerController
                    if (!playerController.playerControl.isLive()) {
                        playerController.progressBar?.secondaryProgress = bufferedPosition.toInt()
                    }
                }
            }
        }

        // Mode 2 hands the error to the controller. Modes 0 and 4 reset the ad view and take the
        // handlePlayerError(1) path, which posts PlayerActionTask with code 2. Other modes ignore
        // it.
        override fun onPlayerError(error: PlaybackException) {
            Logger.debug("     >> [플레이어뷰컨트롤러!] onPlayerError\nerror: %s <<", Log.getStackTraceString(error))
            when (playMode) {
                2 -> {
                    if (videoEventListener != null) {
                        (videoEventListener as PlayerController).playerControl.onPlayerError(error)
                    }
                }
                0, 4 -> {
                    if (advertisementView != null) {
                        advertisementView!!.reset()
                    }
                    handlePlayerError(1)
                }
            }
        }

        // The screen is kept on while BUFFERING or READY with playWhenReady. In mode 2 it is
        // released when paused in those states, and IDLE or ENDED leave the flag as it is. For
        // example, mode 4 paused in READY changes nothing.
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            Logger.debug("     >> [플레이어뷰컨트롤러!] onPlayerStateChanged playWhenReady: %s, playbackState: %s,  <<", playWhenReady, playbackState)
            if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED && playWhenReady) {
                keepScreenOn = true
            } else if (playMode == 2 && playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
                keepScreenOn = false
            }
            // The loading indicator follows BUFFERING, and it is switched only when its visibility
            // actually differs.
            if (playbackState == Player.STATE_BUFFERING) {
                if (videoEventListener != null && !(videoEventListener as PlayerController).isLoadingVisible()) {
                    (videoEventListener as PlayerController).setLoadingVisible(true)
                }
            } else if (videoEventListener != null && (videoEventListener as PlayerController).isLoadingVisible()) {
                (videoEventListener as PlayerController).setLoadingVisible(false)
            }
            if (videoEventListener != null) {
                (videoEventListener as PlayerController).playerControl?.onPlayerStateChanged(
                    playWhenReady,
                    playbackState
                )
            }
        }
    }
    /**
     * Attached only as the advertisement view's ad-player listener, so its errors go to
     * onAdPlayerError whatever playMode is.
     */
    @JvmField
    val playerListener: Player.Listener = object : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            if (videoEventListener != null) {
                (videoEventListener as PlayerController).playerControl.onAdPlayerError(error)
            }
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this view.
     */
    @JvmField
    val handler = Handler()
    /**
     * Copies currentPosition into pausedPosition once per post and does not repost itself. A
     * current value of 0 never replaces a stored one: with paused 5000 and current 0 both tests
     * fail and 5000 stays.
     */
    @JvmField
    val progressTicker: Runnable = object : Runnable {
        override fun run() {
            Logger.info(">> runnable_run()")
            val currentPosition = currentPosition
            if (pausedPosition < currentPosition || currentPosition > 0) {
                pausedPosition = currentPosition
            }
        }
    }

    /**
     * This constructor inflates the foreground layout, so the Cast views stay null.
     */
    constructor(context: Context) : super(context) {
        this.context = context
        sdkVersion = Build.VERSION.SDK_INT
        inflateLayout(true)
    }

    /**
     * This constructor inflates the regular layout with the Cast views.
     */
    constructor(context: Context, type: Int) : super(context) {
        this.context = context
        sdkVersion = Build.VERSION.SDK_INT
        inflateLayout(false)
    }

    /**
     * Active only below API 19. Removing first keeps at most one pending tick, which runs once
     * after 1000 ms. On newer APIs only explicit pause paths update pausedPosition.
     */
    fun startProgressTicker() {
        if (sdkVersion < 19) {
            handler.removeCallbacks(progressTicker)
            handler.postDelayed(progressTicker, 1000)
        }
    }

    /**
     * Releases each child surface that exists, the ad view's inner player through a safe call, and
     * the content view last.
     */
    fun release() {
        Logger.debug("# destroy()")
        if (podCastView != null) {
            podCastView!!.release()
        }
        if (xcPlayerView != null) {
            xcPlayerView!!.release()
        }
        if (adxPlayerView != null) {
            adxPlayerView!!.release()
        }
        advertisementView?.mExoPlayView?.release()
        Logger.debug("     >> [플레이어뷰컨트롤러!] releaseExoPlayer <<")
        if (exoPlayerView != null) {
            exoPlayerView!!.release()
        }
    }

    /**
     * Hides the live or VOD overlays and tells playerControl. Then, if the ad view is still
     * visible, hides it and loads videoUri into the content view so content takes over.
     * advertisementView!! throws when the layout has no ad view.
     */
    fun resetControls() {
        val playerController: PlayerController = videoEventListener as PlayerController
        if (playerController.isLiveMode) {
            if (playerController.liveBadge.visibility == View.VISIBLE) {
                playerController.liveBadge.visibility = View.GONE
            }
            val skipAdFrameLayout = playerController.skipAdView
            if (skipAdFrameLayout != null && skipAdFrameLayout.visibility == View.VISIBLE) {
                skipAdFrameLayout.visibility = View.GONE
            }
            if (playerController.progressLayout.visibility == View.VISIBLE) {
                playerController.progressLayout.visibility = View.GONE
            }
            if (playerController.isLoadingVisible()) {
                playerController.setLoadingVisible(false)
            }
        } else {
            // INVISIBLE keeps the time-machine bar's layout space, unlike the GONE used for the
            // other bars.
            if (playerController.timeMachineBar.visibility == View.VISIBLE) {
                playerController.timeMachineBar.visibility = View.INVISIBLE
            }
            if (playerController.bottomSideLayout.visibility == View.VISIBLE) {
                playerController.bottomSideLayout.visibility = View.GONE
            }
            if (playerController.isLoadingVisible()) {
                playerController.setLoadingVisible(false)
            }
        }
        playerController.playerControl.onControlsReset()
        // Only a visible ad view triggers the reload, so later calls after the ad is hidden do not
        // restart the content.
        if (advertisementView!!.visibility == View.VISIBLE) {
            advertisementView!!.visibility = View.GONE

            if (videoUri!!.length > 1) {
                exoPlayerView?.setDataSource(
                    videoUri!!
                )
            }
        }
    }

    /**
     * Inflates one of two layouts into this view, binds every child surface, registers the
     * listeners and, for the foreground layout, puts the ad and content views in foreground mode.
     * The !! calls assume the layout holds the ad, podcast, XC and ADX ids.
     */
    fun inflateLayout(isForeground: Boolean) {
        // With attachToRoot true, inflate returns the root, which is this view, so v.findViewById
        // and findViewById search the same tree.
        val v = LayoutInflater.from(context).inflate(
            if (isForeground) R.layout.layout_player_controller_aot else R.layout.layout_player_controller, this, true
        ) as ViewGroup

        videoLayout = v.findViewById(R.id.DETAIL_LL_VIDEO)

        videoBackground = findViewById(R.id.DETAIL_RL_ADVERTISEMENT_BACKGROUND)
        advertisementView =
            v.findViewById(R.id.DETAIL_RL_ADVERTISEMENT)
        podCastView =
            v.findViewById(R.id.DETAIL_VV_PODCAST)
        xcPlayerView =
            v.findViewById(R.id.DETAIL_RL_XC)
        adxPlayerView =
            v.findViewById(R.id.DETAIL_RL_ADX)

        id3Background =
            v.findViewById(R.id.VIDEO_PLAYER_BACKGROUND_ID3)

        // The Cast views exist only in the regular layout. With the foreground layout they stay
        // null.
        if (!isForeground) {
            chromeCastDim = v.findViewById(R.id.VIDEO_PLAYER_DIM)
            deviceNameText = v.findViewById(R.id.VIDEO_PLAYER_DEVICE_NAME)
            chromeCastBackground = v.findViewById(R.id.VIDEO_PLAYER_BACKGROUND_CHROMECAST)
            chromeCastBackButton = v.findViewById(R.id.PLAYER_V_TITLE_BACK)
            chromeCastButton =
                v.findViewById(R.id.VIDEO_PLAYER_V_CHROMECAST_PLAYER)
            // Links the route button to the Cast framework's device chooser for this context.
            CastButtonFactory.setUpMediaRouteButton(
                getContext(), chromeCastButton!!
            )
            chromeCastButton!!.setOnTouchListener(LogTouchListener())
            // The safe cast means back taps do nothing until a PlayerController listener is set.
            chromeCastBackButton!!.setOnClickListener { (videoEventListener as? PlayerController)?.playbackControl?.onBackPressed() }
        }

        advertisementView!!.setExoPlayerListener(playbackListener)
        advertisementView!!.setExoAdPlayerListener(playerListener)
        if (isForeground) {
            advertisementView!!.setForegroundMode(true)
        }

        podCastView!!.setPodCastVideoViewListener(
            this
        )
        xcPlayerView!!.setXcPlayerViewListener(this)
        adxPlayerView!!.setADXPlayerViewListener(this)

        // Forces the video container to fill this view whatever sizes the XML gives it.
        videoLayout?.apply {
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT
            requestLayout()
        }

        exoPlayerView =
            findViewById(R.id.DETAIL_RL_EXOPLAYER)
        exoPlayerView?.apply {
            setPlayerListener(playbackListener)
            if (isForeground) {
                setForeground(true)
            }
        }

        vrPlayerView = findViewById(R.id.DETAIL_RL_EXOPLAYER_VR)

        exoPlayerView?.setPlayerListener(playbackListener)
    }

    /**
     * Reacts only to ACTION_DOWN in mode 1. VOD posts TouchDownTask with 0. Live toggles the chat
     * layout and, when showing it, reschedules the controller's brightnessUpdater for 2000 ms
     * later. The event is always passed on to super, so children still get it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        Logger.debug("# dispatchTouchEvent : " + ev.actionMasked)
        if (ev.actionMasked == MotionEvent.ACTION_DOWN && playMode == 1) {
            val playerController = videoEventListener ?: return super.dispatchTouchEvent(ev)
            val isLive = (playerController as PlayerController).isLiveMode
            if (!isLive) {
                MainThread.runOnMainThread(TouchDownTask(playerController, 0))
            }
            if (isLive) {
                if (playerController.liveChatLayout.visibility == View.VISIBLE) {
                    playerController.liveChatLayout.visibility = View.GONE
                } else {
                    playerController.liveChatLayout.visibility = View.VISIBLE
                    val handler = playerController.uiHandler
                    val runnable = playerController.brightnessUpdater
                    // Removing before posting keeps a single pending run, so rapid taps push the
                    // delay back rather than stacking runs.
                    handler.removeCallbacks(runnable)
                    handler.postDelayed(runnable, 2000)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Position from the active surface. Mode 2 chooses between time-machine and live positions for
     * live streams. Modes 1 and 5 and unknown modes report 0 because their views are not asked.
     */
    val currentPosition: Int
        get() = when (playMode) {
            3 -> {
                if (podCastView != null) {
                    podCastView!!.currentPosition
                } else 0
            }

            2 -> {
                if (exoPlayerView != null) {
                    val playerControl: PlayerControl? =
                        if (videoEventListener == null) null else (videoEventListener as PlayerController).playerControl
                    (if (playerControl != null && playerControl.isLive()) {
                        // A live stream with the time machine on reads the time-machine position,
                        // and otherwise the plain live-stream position.
                        if ((videoEventListener as PlayerController).playerControl.playerTimeMachineStatus == TimeMachineStatus.PLAYER_TIME_MACHINE_ON) exoPlayerView!!.currentLiveStreamPositionTimeMachine else exoPlayerView!!.currentLiveStreamPosition
                    } else exoPlayerView!!.currentPosition).toInt()
                } else 0
            }

            0, 4 ->
                if (advertisementView != null) {
                    advertisementView!!.currentPosition
                } else {
                    0
                }

            else -> {
                0
            }
        }

    /**
     * Duration from the active surface. Mode 2 turns a negative value after toInt into 0. Modes 1
     * and 5 report 0.
     */
    val duration: Int
        get() = when (playMode) {
            3 -> {
                if (podCastView != null) {
                    podCastView!!.duration
                } else 0
            }

            2 -> {
                if (exoPlayerView != null) {
                    val contentDuration = exoPlayerView!!
                        .contentDuration
                        .toInt()
                    if (0 <= contentDuration) {
                        contentDuration
                    } else {
                        0
                    }
                } else 0
            }

            0, 4 ->
                if (advertisementView != null) {
                    advertisementView!!.duration
                } else {
                    0
                }

            else -> {
                0
            }
        }

    /**
     * Excludes only mode 0, so modes 1, 3, 4 and 5 return the content view's width, unlike
     * getVideoWidth2, which asks the active ad surface.
     */
    val videoWidth: Int
        get() = if (playMode != 0 && exoPlayerView != null) {
            exoPlayerView!!.videoWidth
        } else 0

    val videoHeight: Int
        get() = if (playMode != 0 && exoPlayerView != null) {
            exoPlayerView!!.videoHeight
        } else 0


    /**
     * Modes 0, 1 and 5 ask their own surface. Modes 2, 3, 4 and unknown ones use the content view,
     * and a missing view gives 0.
     */
    fun getVideoWidth2(): Int {
        return when (playMode) {
            0 -> {
                advertisementView?.videoWidth ?: 0
            }

            1 -> {
                xcPlayerView?.videoWidth ?: 0
            }

            5 -> {
                adxPlayerView?.videoWidth ?: 0
            }

            else -> {
                exoPlayerView?.videoWidth ?: 0
            }
        }
    }


    /**
     * Same mode mapping as getVideoWidth2, but for height.
     */
    fun getVideoHeight2(): Int {
        return when (playMode) {
            0 -> {
                advertisementView?.videoHeight ?: 0
            }

            1 -> {
                xcPlayerView?.videoHeight ?: 0
            }

            5 -> {
                adxPlayerView?.videoHeight ?: 0
            }

            else -> {
                exoPlayerView?.videoHeight ?: 0
            }
        }
    }

    /**
     * Java-style getter next to the public playMode field. handleCompletion reads the mode through
     * it.
     */
    fun getPlayMode(): Int {
        return playMode
    }

    /**
     * Each mode asks its own surface. Mode 2 counts only playWhenReady in STATE_READY, so
     * buffering reports false. Mode 1 asks the ad player while one exists, and otherwise the XC
     * content player.
     */
    val isPlaying: Boolean
        get() {
            when (playMode) {
                3 -> {
                    return podCastView?.isPlaying ?: false
                }

                2 -> {
                    val view = exoPlayerView ?: return false
                    val player = view.player
                    return player != null && player.playWhenReady && view.playbackState == Player.STATE_READY
                }

                0, 4 -> {
                    val adExoPlayerView = advertisementView?.exoPlayerView ?: return false
                    return adExoPlayerView.isPlaybackActive()
                }

                1 -> {
                    val xcView = xcPlayerView ?: return false
                    val adPlayer = xcView.adPlayer
                    return if (adPlayer != null) {
                        adPlayer.player?.isPlaying ?: false
                    } else {
                        xcView.playerView?.player?.isPlaying ?: false
                    }
                }

                5 -> {
                    return adxPlayerView?.playerView?.player?.isPlaying ?: false
                }

                else -> {
                    return false
                }
            }
        }

    fun getVideoBackground(): RelativeLayout? {
        return videoBackground
    }

    /**
     * Decides between playing next, replaying and finishing when a clip ends. It works through the
     * controller's playerControllerView rather than this instance. Play state 7 stops any
     * follow-up, a missing state 1 plays next, and otherwise the position decides between replay
     * and finish. Mode 4 outside VR only shows the background.
     */
    fun handleCompletion() {
        Logger.info(">> onCompletion()")
        val listener = videoEventListener ?: return
        val playerController = listener as PlayerController
        Logger.info(">> onCompletion()")
        val playerControl: PlayerControl = playerController.playerControl
        val controllerView = playerController.playerControllerView

        // VR branch: needRetry is set when the VR view is past 0 and more than five seconds from
        // its end. For example, position 30000 and end 120000 give 30 + 5 < 120, so it pauses and
        // replays.
        if (playerControl.isVrMode()) {
            playerControl.onPlaybackComplete()
            if (!playerControl.hasPlayState(7)) {
                if (!playerControl.hasPlayState(1)) {
                    playerControl.playNext()
                } else {
                    var needRetry = false
                    val vrExoPlayerView: VrPlayerView? =
                        controllerView.getVrExoPlayerView()
                    if (vrExoPlayerView != null) {
                        val position =
                            vrExoPlayerView.currentPosition.toInt()
                        val end =
                            vrExoPlayerView.contentDuration.toInt()
                        if (0 < position && position / 1000 + 5 < end / 1000) {
                            needRetry = true
                        }
                    }
                    // Outside a VR retry, playback finishes when the position is 0 or less or
                    // within five seconds of the duration, and otherwise it pauses and replays.
                    if ((controllerView.getPlayMode() == 1 && controllerView.getPlayMode() == 5
                                || controllerView.currentPosition <= 0
                                || controllerView.currentPosition / 1000 + 5 >= controllerView.duration / 1000) && !needRetry
                    ) {
                        playerControl.finishPlayback()
                    } else {
                        controllerView.pausePlayback()
                        playerControl.replay()
                    }
                }
            }
        } else if (controllerView.getPlayMode() != 4) {
            // The action task is posted to the main thread before completion is reported, so the
            // controller's UI change is queued first.
            MainThread.runOnMainThread(PlayerActionTask(playerController, 0))
            playerControl.onPlaybackComplete()
            if (!playerControl.hasPlayState(7)) {
                if (!playerControl.hasPlayState(1)) {
                    playerControl.playNext()
                } else {
                    if (playerControl.isVrMode()) {
                        val vrExoPlayerView: VrPlayerView? =
                            controllerView.getVrExoPlayerView()
                        if (vrExoPlayerView == null) {
                            playerControl.finishPlayback()
                            return
                        }
                        val position =
                            vrExoPlayerView.currentPosition.toInt()
                        val end = vrExoPlayerView.contentDuration.toInt()
                        // Integer seconds are compared. Position 116000 with end 120000 gives 116
                        // + 5 >= 120, so playback finishes.
                        if (position <= 0 || position / 1000 + 5 >= end / 1000) {
                            playerControl.finishPlayback()
                            return
                        }
                    } else if (controllerView.getPlayMode() == 1 && controllerView.getPlayMode() == 5
                        || controllerView.currentPosition <= 0
                        || controllerView.currentPosition / 1000 + 5 >= controllerView.duration / 1000
                    ) {
                        playerControl.finishPlayback()
                        return
                    }
                    controllerView.pausePlayback()
                    playerControl.replay()
                }
            }
        } else {
            // Reached only for mode 4 outside VR, where the end of the clip just shows the
            // background.
            controllerView.setBackgroundVisibility(true)
        }
    }

    /**
     * Returns false only when no listener is set, and true otherwise, even for codes it does
     * nothing with. It acts only in live mode or while the activity is not finishing.
     */
    fun handlePlayerError(errorCode: Int): Boolean {
        val playerController = videoEventListener ?: return false
        playerController as PlayerController

        if (playerController.isLiveMode || !(playerController.activity as Activity).isFinishing) {
            val playerControl: PlayerControl =
                playerController.playerControl
            // -38 pauses the VR view or the controller's view, -4886 reports a fatal error, and 1
            // posts PlayerActionTask 2 to the main thread.
            when (errorCode) {
                -38 -> if (playerControl.isVrMode()) {
                    val vrExoPlayerView: VrPlayerView? =
                        playerController.playerControllerView.getVrExoPlayerView()
                    vrExoPlayerView?.pause()
                } else {
                    playerController.playerControllerView.pausePlayback()
                }

                -4886 -> playerControl.onFatalError()
                1 -> MainThread.runOnMainThread(PlayerActionTask(playerController, 2))
            }
        }
        return true
    }

    /**
     * Forwards only mode to playerControl.onPlayerEvent and always returns false.
     */
    fun updatePlaybackPosition(mode: Int, time: Int): Boolean {
        (videoEventListener as PlayerController).playerControl.onPlayerEvent(mode)
        return false
    }

    /**
     * Pauses the active surface and records pausedPosition for modes 0, 2, 3 and 4. The XC and ADX
     * views just pause. In mode 2 both SDK branches end by pausing the view and calling the player
     * view's onPause. The progress ticker always stops.
     */
    fun handlePause() {
        Logger.info(">> onPause()")
        val listener = videoEventListener
        if (listener != null) {
            (listener as PlayerController).setScreenOn(false)
        }
        when (playMode) {
            0 -> {
                advertisementView?.let {
                    pausedPosition = it.currentPosition
                    it.pause()
                }
            }

            1 -> {
                xcPlayerView?.pause()
            }

            2 -> {
                exoPlayerView?.let { view ->
                    pausedPosition = view.currentPosition.toInt()
                    val playerControl: PlayerControl? =
                        if (listener == null) null else (listener as PlayerController).playerControl
                    val isLive = playerControl != null && playerControl.isLive()
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        if (isLive) {
                            view.player?.currentWindowIndex
                            view.currentLiveStreamPosition
                        } else {
                            view.player?.currentWindowIndex
                            view.currentPosition
                        }
                        view.pause()
                        view.playerView?.onPause()
                    } else {
                        view.pause()
                        view.playerView?.onPause()
                    }
                }
            }

            3 -> {
                podCastView?.let {
                    pausedPosition = it.currentPosition
                    it.pause()
                }
            }

            4 -> {
                advertisementView?.let {
                    pausedPosition = it.currentPosition
                    it.pause()
                }
            }

            5 -> {
                adxPlayerView?.pause()
            }
        }
        stopProgressTicker()
    }

    /**
     * Only modes 2 and 3 seek, and other modes ignore the call. Mode 3 uses podCastView!! and
     * throws without a podcast view.
     */
    fun seekTo(time: Int) {
        when (playMode) {
            2 -> {
                exoPlayerView?.seekTo(time)
            }

            3 -> {
                podCastView!!.seekTo(time)
            }
        }
    }

    /**
     * Starts playback of videoUrl on the surface for playMode. It first resets pausedPosition and
     * (re)arms the ticker, and in every mode finishes by reporting onProcessLoad with the mode and
     * both URLs.
     */
    fun loadVideo(videoUrl: String?, subtitleUrl: String?, landscape: Boolean) {
        this.videoUri = videoUrl
        pausedPosition = 0
        startProgressTicker()
        when (playMode) {
            0 -> {
                advertisementView?.let {
                    setScreenOnOff(true)
                    it.play(videoUrl)
                }
            }

            1 -> {
                // XC ad path. It drops the previous session, builds a fresh IMA ad player, display
                // container and loader around the view, requests the ad tag, then re-arms timeout
                // message 3011 and reports event 701. The casts of it.listener assume the listener
                // registered in inflateLayout, which is this view.
                xcPlayerView?.let {
                    (it.listener as PlayerControllerView).setScreenOnOff(true)
                    it.release()

                    // Lazily creates the shared ImaFactory instance, which the XC and ADX paths
                    // reuse.
                    if (null == ImaFactory.instance) ImaFactory.instance =
                        ImaFactory(4, 0)
                    it.sdkFactory = ImaFactory.instance

                    val sdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings()
                    sdkSettings.setLanguage(
                        TextDeviceUtils.getLocaleLanguage(it.viewContext)
                    )
                    sdkSettings.setDebugMode(true)

                    val audioManager =
                        it.viewContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    val adPlayer =
                        kr.co.raltalin.videoplayer.player.ad.ImaAdExoPlayer(
                            it.playerView
                        )
                    it.adPlayer = adPlayer
                    adPlayer.adListener = XcAdCallback(it)
                    val displayContainer = ImaSdkFactory.createAdDisplayContainer(it.adContainer, adPlayer)
                    it.displayContainer = displayContainer
                    val adsLoader = ImaFactory.createAdsLoader(
                        it.viewContext,
                        sdkSettings,
                        displayContainer
                    )
                    it.adsLoader = adsLoader
                    adsLoader.addAdsLoadedListener(it.newAdViewListener())

                    val mAdsRequest = ImaSdkFactory.getInstance().createAdsRequest()
                    mAdsRequest.adTagUrl = videoUrl
                    // The timeout setting comes in seconds, and the VAST load timeout is given in
                    // ms. For example, 5 becomes 5000f.
                    mAdsRequest.setVastLoadTimeout(((it.listener as PlayerControllerView).getXcConnectionTimeOut() * 1000).toFloat())
                    val loader = it.adsLoader
                    loader.requestAds(mAdsRequest)
                    it.isAdStarted = false

                    (it.listener as PlayerControllerView)
                        .sendConnectionCommand(3011)
                    // cancelMessage(3011) runs first so only one 3011 entry is queued when
                    // sendMessageDelayed gets 3011 and the timeout in ms.
                    val controllerView = it.listener as PlayerControllerView
                    controllerView.notifyPlayerSize(
                        3011, controllerView.getXcConnectionTimeOut() * 1000
                    )
                    it.listener?.let { listener ->
                        (listener as PlayerControllerView)
                            .updatePlaybackPosition(
                                701, 0
                            )
                    }
                }
            }

            2 -> {
                // Content path. It builds and prepares a media source when the view already has a
                // player, applies subtitle settings, starts, then seeks to seekPosition for VOD or
                // time-machine playback.
                this.currentUrl = videoUrl
                val view = exoPlayerView
                if (view != null) {
                    val playerControl: PlayerControl? =
                        if (videoEventListener == null) null else (videoEventListener as PlayerController).playerControl
                    view.visibility = View.VISIBLE
                    val uri = Uri.parse(videoUrl)
                    var subtitleUri: Uri? = null
                    // Null or empty subtitle URLs leave subtitleUri null.
                    if (subtitleUrl != null && subtitleUrl.length != 0) {
                        subtitleUri = Uri.parse(subtitleUrl)
                    }
                    val player = view.player
                    if (player != null) {
                        view.buildMediaSource(uri, subtitleUri)
                        view.playerView?.player = player
                        val mediaSource = view.mediaSource
                            ?: throw IllegalStateException("prepared(MediaSource, Boolean, Boolean): No media source.")
                        // ExoPlayer's prepare(source, resetPosition = true, resetState = false)
                        // starts from the default position while keeping the player's state.
                        player.prepare(mediaSource, true, false)
                        view.prepared = true
                    }
                    view.setSubtitleVisibility((videoEventListener as PlayerController).playerControl.subtitleVisibility)
                    if (playerControl == null || !playerControl.isLive()) {
                        view.setSubtitleFontSize((videoEventListener as PlayerController).playerControl.subtitleFontSizeIndex, landscape)
                    }
                    view.playerView?.onResume()
                    view.start()
                    // The seek comes after start, and only when seekPosition is above 0. A live
                    // stream without the time machine ignores seekPosition.
                    if (playerControl != null && (!playerControl.isLive() || playerControl.playerTimeMachineStatus == TimeMachineStatus.PLAYER_TIME_MACHINE_ON)) {
                        if (seekPosition > 0) {
                            view.seekTo(seekPosition)
                        }
                    }
                }
            }

            4 -> {
                // Unlike mode 0, this path does not turn the screen-on flag on before playing.
                advertisementView?.play(videoUrl)
            }

            5 -> {
                // ADX ad path, like mode 1 but with a different setup. It destroys any existing
                // ads manager instead of releasing the view, skips debug mode and leaves
                // isAdStarted alone, and uses message 3020 and the ADX timeout.
                adxPlayerView?.let {
                    (it.listener as PlayerControllerView).setScreenOnOff(true)
                    val adsManager = it.adsManager
                    if (adsManager != null) {
                        adsManager.destroy()
                        it.adsManager = null
                    }

                    if (null == ImaFactory.instance) ImaFactory.instance =
                        ImaFactory(4, 0)
                    it.sdkFactory = ImaFactory.instance

                    val sdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings()
                    sdkSettings.setLanguage(
                        TextDeviceUtils.getLocaleLanguage(
                            it.viewContext
                        )
                    )

                    val audioManager = it.viewContext
                        .getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    val adPlayer =
                        kr.co.raltalin.videoplayer.player.ad.ImaAdExoPlayer(
                            it.playerView
                        )
                    it.adPlayer = adPlayer
                    // AdxAdCallback is app.player.ui.PlayerEventListener under an import alias. It
                    // is a different type from the callback PlayerEventListener held in
                    // videoEventListener.
                    adPlayer.adListener = AdxAdCallback(it)
                    val displayContainer =
                        ImaSdkFactory.createAdDisplayContainer(
                            it.adContainer, adPlayer
                        )
                    it.displayContainer = displayContainer
                    val adsLoader =
                        ImaFactory.createAdsLoader(
                            it.viewContext,
                            sdkSettings,
                            displayContainer
                        )
                    it.adsLoader = adsLoader
                    adsLoader.addAdsLoadedListener(it.newAdViewListener())

                    val mAdsRequest = ImaSdkFactory.getInstance().createAdsRequest()
                    mAdsRequest.adTagUrl = videoUrl
                    mAdsRequest.setVastLoadTimeout(((it.listener as PlayerControllerView).getADXConnectionTimeOut() * 1000).toFloat())
                    val loader = it.adsLoader
                    loader.requestAds(mAdsRequest)

                    (it.listener as PlayerControllerView)
                        .sendConnectionCommand(3020)
                    val controllerView = it.listener as PlayerControllerView
                    controllerView.notifyPlayerSize(
                        3020, controllerView.getADXConnectionTimeOut() * 1000
                    )
                    it.listener?.let { listener ->
                        (listener as PlayerControllerView).updatePlaybackPosition(
                            701, 0
                        )
                    }
                }
            }

            else -> {
                // Mode 3 and any unknown mode load into the podcast view after releasing its
                // previous source.
                this.currentUrl = videoUrl
                if (podCastView != null) {
                    podCastView!!.release()
                    podCastView!!.setVideoPath(
                        this.currentUrl
                    )
                    // Focus is requested only when touch exploration is not enabled.
                    if (!isTouchExplorationEnabled(getContext())) {
                        podCastView!!.requestFocus()
                    }
                }
            }
        }
        videoEventListener?.let {
            val playerControl: PlayerControl? = (it as PlayerController).playerControl
            playerControl?.onProcessLoad(getPlayMode(), videoUrl, subtitleUrl)
        }
    }

    /**
     * Saves position and pauses the active surface without touching the player view's lifecycle.
     * In mode 2 a position of 0 keeps the earlier pausedPosition. The ticker stops before the
     * surface pauses.
     */
    fun pausePlayback() {
        Logger.info(">> pause()")
        videoEventListener?.let {
            (it as PlayerController).setScreenOn(false)
        }
        stopProgressTicker()
        when (playMode) {
            2 -> {
                exoPlayerView?.let {
                    if (it.currentPosition != 0L) {
                        pausedPosition = it.currentPosition.toInt()
                    }
                    it.pause()
                }
            }

            0, 4 -> {
                advertisementView?.let {
                    pausedPosition = it.currentPosition
                    it.pause()
                }
            }

            3 -> {
                podCastView?.let {
                    pausedPosition = it.currentPosition
                    it.pause()
                }
            }

            1 -> {
                xcPlayerView?.pause()
            }

            5 -> {
                adxPlayerView?.pause()
            }
        }
    }

    /**
     * Resumes from pausedPosition, while the argument only appears in the log line. Mode 2 seeks
     * the player then plays. Ad and podcast modes resume first, then seek and re-arm the ticker.
     * Modes 1 and 5 do nothing.
     */
    fun reconnect(position: Int) {
        Logger.info(">> reConnect()_position=" + position)
        when (playMode) {
            2 -> {
                exoPlayerView?.let { exoPlayerView ->
                    val seekTo = pausedPosition.toLong()
                    Logger.trace()
                    val player = exoPlayerView.player
                    player?.apply {
                        seekTo(seekTo)
                        play()
                    }
                }
            }

            0, 4 -> {
                advertisementView?.let { adVideoView ->
                    adVideoView.resume()
                    advertisementView!!.seekTo(pausedPosition)
                    startProgressTicker()
                }
            }

            3 -> {
                podCastView?.let {
                    it.start()
                    podCastView!!.seekTo(
                        pausedPosition
                    )
                    startProgressTicker()
                }
            }
        }
    }

    /**
     * Forwards the code to playerControl.cancelMessage, which loadVideo uses to clear a pending
     * 3011 or 3020 before re-queueing it.
     */
    fun sendConnectionCommand(mMsg: Int) {
        (videoEventListener as PlayerController).playerControl.cancelMessage(mMsg)
    }

    /**
     * Turns the screen-on flag on and starts the active surface. Ad modes seek to pausedPosition
     * only when it is positive, while the podcast seeks to seekPosition before starting.
     */
    fun startPlayback() {
        Logger.info(">> start()_mSeekPosition = $seekPosition")
        (videoEventListener as PlayerController).setScreenOn(true)
        when (playMode) {
            2 -> {
                exoPlayerView?.start()
            }

            0, 4 -> {
                advertisementView?.let {
                    // Any exception from start or seek is caught and discarded, so a failed start
                    // leaves no ticker armed.
                    try {
                        it.start()
                        if (0 < pausedPosition) it.seekTo(pausedPosition)
                        startProgressTicker()
                    } catch (e: Exception) {
                    }
                }
            }

            3 -> {
                podCastView?.let {
                    try {
                        podCastView!!.seekTo(
                            seekPosition
                        )
                        it.start()
                        startProgressTicker()
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    fun updateUi(isVisible: Boolean, isLandscape: Boolean) {
        // UpdateUiTask takes landscape before visibility, the reverse of this method's parameters.
        MainThread.runOnMainThread(UpdateUiTask(this, isLandscape, isVisible))
    }

    /**
     * Uses the same API-level gate as startProgressTicker, so on API 19 and above this does
     * nothing.
     */
    fun stopProgressTicker() {
        if (sdkVersion < 19) {
            handler.removeCallbacks(progressTicker)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        Logger.debug("# onTouchEvent : " + event.actionMasked)
        return super.onTouchEvent(event)
    }

    /**
     * Reports Player.STATE_IDLE when there is no content view.
     */
    val exoPlayerState: Int
        get() = if (exoPlayerView != null) {
            exoPlayerView!!.state
        } else Player.STATE_IDLE

    /**
     * The field changes at once, so a following loadVideo already sees the new mode, while
     * ActionTask 3 runs later on the main thread.
     */
    fun setPlayMode(mode: Int) {
        Logger.info(">> setPlayMode()_mode = $mode")
        this.playMode = mode
        MainThread.runOnMainThread(ActionTask(this, 3))
    }

    /**
     * Unlike seekTo, this also covers the ad modes and re-arms the ticker. Modes 1 and 5 are
     * ignored on purpose through the empty branch.
     */
    fun setPosition(position: Int) {
        when (playMode) {
            0, 4 -> {
                advertisementView?.let {
                    it.seekTo(position)
                    startProgressTicker()
                }
            }

            1, 5 -> {}

            2 -> {
                exoPlayerView?.seekTo(position)
            }

            3 -> {
                podCastView?.let {
                    it.seekTo(position)
                    startProgressTicker()
                }
            }
        }
    }

    /**
     * Stores the argument in pausedPosition even when it is 0, unlike setPausedPosition. Mode 3
     * sets playWhenReady on the player held by PodCastVideoView's companion. Mode 4 also runs
     * resetControls, which hides a visible ad view and reloads the content.
     */
    fun resumeFromPosition(position: Int) {
        Logger.info(">> resume()_position = $position")
        videoEventListener?.let {
            (videoEventListener as PlayerController).setScreenOn(true)
        }
        pausedPosition = position
        when (playMode) {
            0 -> {
                advertisementView?.let { adVideoView ->
                    adVideoView.resume()
                    adVideoView.seekTo(pausedPosition)
                    startProgressTicker()
                }
            }

            1 -> {
                xcPlayerView?.resume()
            }

            2 -> {
                exoPlayerView?.resume()
            }

            3 -> {
                podCastView?.let {
                    it.seekTo(position)
                    PodCastVideoView.player?.playWhenReady = true
                    startProgressTicker()
                }
            }

            4 -> {
                advertisementView?.let { adVideoView ->
                    adVideoView.resume()
                    adVideoView.seekTo(pausedPosition)
                    resetControls()
                    startProgressTicker()
                }
            }

            5 -> {
                adxPlayerView?.resume()
            }
        }
    }

    /**
     * Resumes without an argument, relying on the stored pausedPosition. Mode 0 only resumes the
     * ad view, the podcast seeks and starts, and mode 4 goes through resetControls instead of
     * resuming the ad clip.
     */
    fun resume2() {
        Logger.info(">> resume()_pausedPosition = $pausedPosition")
        videoEventListener?.let {
            (it as PlayerController).setScreenOn(true)
        }

        when (playMode) {
            0 -> {
                advertisementView?.let { adVideoView ->
                    adVideoView.resume()
                    startProgressTicker()
                }
            }

            1 -> {
                xcPlayerView?.resume()
            }

            2 -> {
                exoPlayerView?.resume()
            }

            3 -> {
                podCastView?.let {
                    it.seekTo(pausedPosition)
                    it.start()
                    startProgressTicker()
                }
            }

            4 -> {
                if (advertisementView != null) {
                    resetControls()
                    startProgressTicker()
                }
            }

            5 -> {
                adxPlayerView?.resume()
            }
        }
    }

    /**
     * Casts without a null check, so it throws before a listener is set.
     */
    fun setScreenOnOff(switchOn: Boolean) {
        (videoEventListener as PlayerController).setScreenOn(switchOn)
    }

    /**
     * The seek position is stored before loadVideo because the mode 2 path reads seekPosition
     * right after starting playback.
     */
    fun setVideoSource(seekSecond: Int, videoUrl: String?, subtitleUrl: String?, landscape: Boolean) {
        Logger.info(">> setVideoUrl()_videoUrl = $videoUrl")
        Logger.info(">> setVideoUrl()_subtitleUrl = $subtitleUrl")
        Logger.info(">> setVideoUrl()_seekPosition = $seekSecond")
        Logger.info(">> setVideoUrl()_landscape = $landscape")
        setSeekPosition(seekSecond)
        loadVideo(videoUrl, subtitleUrl, landscape)
    }

    fun setSeekPosition(seekPosition: Int) {
        Logger.info(">> setSeekPosition()_seekPosition = $seekPosition")
        this.seekPosition = seekPosition
    }

    /**
     * The empty subtitle string is treated as no subtitle, and any seekPosition left from an
     * earlier setVideoSource stays in effect.
     */
    fun setVideoUrl(videoUrl: String?) {
        Logger.info(">> setVideoUrl()_videoUrl = $videoUrl")
        Logger.info(">> setVideoUrl()_subtitleUrl = ")
        Logger.info(">> setVideoUrl()_landscape = false")
        loadVideo(videoUrl, "", false)
    }

    /** With bypass, the bundled filler clip of an ad break stops and its view hides. */
    fun updateBypassAd(bypass: Boolean) {
        // Without bypass nothing changes, and this method never shows the view again.
        if (bypass) {
            advertisementView?.reset()
            advertisementView?.setAdVideoViewVisibility(false)
        }
    }

    /**
     * True mutes and hides the content, shows the background and plays the bundled raw clip
     * through an android.resource URI in the ad view. False unmutes, hides the background, then
     * raises id3Background and then the content view, so the content ends up on top.
     */
    fun setBackgroundMode(useId3Mcd: Boolean) {
        setID3Mute(useId3Mcd)
        setBackgroundVisibility(useId3Mcd)
        if (useId3Mcd) {
            exoPlayerView?.apply {
                setBackgroundColor(Color.BLACK)
                visibility = View.GONE
            }
            advertisementView?.apply {
                if (visibility != View.VISIBLE) visibility = View.VISIBLE
                play("android.resource://kr.co.raltalin.videoplayer/" + R.raw.mid5)
                requestLayout()
            }
        } else {
            id3Background?.apply {
                visibility = View.VISIBLE
                bringToFront()
            }
            exoPlayerView?.apply {
                visibility = View.VISIBLE
                bringToFront()
            }
        }
    }

    /**
     * Muting saves the volume only when it is above 0, so a second mute does not overwrite it with
     * 0. Unmuting restores only from exactly 0, then resets the saved value to 1.0. For example,
     * 0.6 gives mute 0, then unmute 0.6 and saved 1.0.
     */
    fun setID3Mute(muteId3: Boolean) {
        exoPlayerView?.apply {
            if (muteId3) {
                visibility = View.GONE
                if (hasPlayer()) {
                    if (0 < volume) {
                        savedVolume = volume
                        volume = 0f
                    }
                }
            } else {
                if (visibility != View.VISIBLE) visibility = View.VISIBLE
                if (hasPlayer() && volume == 0f) {
                    val temp: Float = savedVolume
                    savedVolume = 1.0f
                    volume = temp
                }
            }
        }
    }

    /**
     * Passes both values unchanged to playerControl.sendMessageDelayed. loadVideo calls it with a
     * message code and a delay in ms.
     */
    fun notifyPlayerSize(width: Int, height: Int) {
        (videoEventListener as PlayerController).playerControl.sendMessageDelayed(width, height)
    }

    fun getAdvertisementVideoView(): AdvertisementVideoView? {
        return advertisementView
    }

    fun getChromeCastBackButton(): View? {
        return chromeCastBackButton
    }

    fun getChromeCastView(): View? {
        return chromeCastDim
    }

    /**
     * Reports GONE when the dim view is absent, as with the foreground layout.
     */
    fun getChromeCastViewVisibility(): Int {
        return chromeCastDim?.visibility ?: View.GONE
    }

    fun getVrExoPlayerView(): VrPlayerView? {
        return vrPlayerView
    }

    fun getPausedPosition(): Int {
        return pausedPosition
    }

    /**
     * Zero is ignored so that a reading of 0 cannot wipe a saved position.
     */
    fun setPausedPosition(pausedPosition: Int) {
        if (pausedPosition != 0) {
            this.pausedPosition = pausedPosition
        }
    }

    fun getExoPlayerView(): ExoPlayerView? {
        return exoPlayerView
    }


    fun getPodCastVideoView(): PodCastVideoView? {
        return podCastView
    }


    /**
     * Must be a PlayerController at runtime, since the other methods cast it to that type.
     */
    fun setOnVideoEventListener(eventListener: PlayerEventListener?) {
        videoEventListener = eventListener
    }


    /**
     * loadVideo multiplies this value by 1000 for both the VAST load timeout and the message
     * delay.
     */
    fun getXcConnectionTimeOut(): Int {
        return (videoEventListener as PlayerController).playerControl.getXcConnectionTimeOut()
    }


    /**
     * Used the same way as the XC timeout, for the ADX path and message 3020.
     */
    fun getADXConnectionTimeOut(): Int {
        return (videoEventListener as PlayerController).playerControl.getADXConnectionTimeOut()
    }

    /**
     * For VOD only, posts VisibilityTask with code 3 to the main thread. Live mode ignores the
     * call.
     */
    fun setXcViewVisibility(visible: Boolean) {
        val playerController = videoEventListener as PlayerController

        if (!playerController.isLiveMode) {
            MainThread.runOnMainThread(
                VisibilityTask(
                    playerController,
                    visible,
                    3
                )
            )
        }
    }

    /**
     * VisibilityUpdateTask is VisibilityTask under an import alias. This differs from
     * setXcViewVisibility only in code 2.
     */
    fun setADXViewVisibility(visible: Boolean) {
        val playerController = videoEventListener as PlayerController
        if (!playerController.isLiveMode) {
            MainThread.runOnMainThread(
                VisibilityUpdateTask(
                    playerController,
                    visible,
                    2
                )
            )
        }
    }

    /**
     * For VOD, shows either the XC play button or the back button, hiding the other, and moves
     * focus to the one shown.
     */
    fun setXcPauseVisibility(visible: Boolean) {
        val playerController = videoEventListener as PlayerController
        if (!playerController.isLiveMode) {
            if (visible) {
                playerController.xcPlayButton.visibility = VISIBLE
                playerController.xcBackButton.visibility = GONE
                playerController.xcPlayButton.requestFocus()
                playerController.xcPlayButton.requestLayout()
            } else {
                playerController.xcPlayButton.visibility = GONE
                playerController.xcBackButton.visibility = VISIBLE
                playerController.xcBackButton.requestFocus()
                playerController.xcBackButton.requestLayout()
            }
        }
    }

    /**
     * Same swap for the ADX play and pause buttons, but focus is not moved.
     */
    fun setADXPauseVisibility(visible: Boolean) {
        val playerController = videoEventListener as PlayerController
        if (!playerController.isLiveMode) {
            if (visible) {
                playerController.adxPlayButton.visibility = VISIBLE
                playerController.adxPauseButton.visibility = GONE
            } else {
                playerController.adxPlayButton.visibility = GONE
                playerController.adxPauseButton.visibility = VISIBLE
            }
        }
    }

    /**
     * Only in live mode, sets the controller's liveChatLayout visible or gone.
     */
    fun setXcAotBackVisibility(visible: Boolean) {
        val playerController = videoEventListener as PlayerController
        if (playerController.isLiveMode) {
            if (visible) playerController.liveChatLayout.visibility = VISIBLE else playerController.liveChatLayout.visibility =
                GONE
        }
    }

    /**
     * Only in live mode, sets the controller's seekPreviewLayout visible or gone.
     */
    fun setADXAotBackVisibility(visible: Boolean) {
        val playerController = videoEventListener as PlayerController
        if (playerController.isLiveMode) {
            if (visible) playerController.seekPreviewLayout.visibility = VISIBLE else playerController.seekPreviewLayout.visibility =
                GONE
        }
    }

    /**
     * visibilityState is a View visibility constant, with 0 meaning VISIBLE. The name text and the
     * Glide-loaded image change only when visible with a non-empty device name, and the dim view
     * is then raised to the front. It needs the regular layout because of the !! calls.
     */
    fun updateChromecast(visibilityState: Int, deviceName: String?, imagePath: String?) {
        if (visibilityState == 0 && !TextUtils.isEmpty(deviceName)) {
            deviceNameText!!.text = context.getString(R.string.chromecast_playing_txt, deviceName)
            Glide.with(context).load(imagePath).into(chromeCastBackground!!)
        }
        chromeCastDim!!.visibility = visibilityState
        chromeCastBackground!!.visibility = visibilityState
        if (visibilityState == 0) {
            chromeCastDim!!.bringToFront()
        }
        chromeCastDim!!.requestLayout()
    }

    fun setBackgroundVisibility(visible: Boolean) {
        // Posts BackgroundVisibilityTask with code 2 to the main thread, so the change happens
        // later, not during this call.
        MainThread.runOnMainThread(BackgroundVisibilityTask(2, this, visible))
    }

    fun setSubtitleBottomMargin(bottomMargin: Int) {
        // Does nothing without a content view, and the same holds for the next method.
        exoPlayerView?.setSubtitleBottomMargin(bottomMargin)
    }

    fun setSubtitleVisibility(visibility: Boolean) {
        exoPlayerView?.setSubtitleVisibility(visibility)
    }
}
