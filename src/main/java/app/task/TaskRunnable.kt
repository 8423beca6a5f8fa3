/*
 * Runs one deferred action per selector against a receiver fixed at construction, so one Runnable
 * class can be posted for many unrelated jobs. Some cases repost themselves through the receiver's
 * own handler. Case 26 polls an app open ad load, adding to a shared counter on each run until a
 * limit ends the load with an error. Case 27 checks midroll ad and main player state on each tick.
 * It either ends the midroll, reports an error or resends a UI message.
 */
package app.task

import android.content.Context
import android.os.RemoteException
import android.util.Log
import android.view.View
import androidx.profileinstaller.ProfileInstaller
import androidx.core.widget.ContentLoadingProgressBar
import app.ads.AppOpenAdManager
import app.api.UserProfile
import app.function.NullaryFunction
import logging.Logger2
import app.player2.CounterCheckTimerTask
import app.player2.PlayerGestureHandler
import app.player2.PlayerLayout
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.gms.ads.LoadAdError
import kotlinx.coroutines.Job
import kr.co.raltalin.videoplayer.player.view.ExoPlayerView
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Runs one of several actions picked by selector, casting target to the type that action needs. A
 * target of the wrong type throws ClassCastException, and any selector without its own case falls
 * to the last branch. (The merged library lambdas that reach private state of androidx.activity,
 * Fragment, Lifecycle, EmojiCompat, WorkManager, ExoPlayer, Crashlytics, Firestore, IMA and
 * VerticalSeekBar, or whose library could not be told, are not here.)
 */
internal class TaskRunnable : Runnable {
    /**
     * Typed as Any so that receivers of unrelated types fit one field; both fields are set once,
     * in the constructor.
     */
    val target: Any
    val selector: Int

    internal constructor(target: Any, selector: Int) {
        this.target = target
        this.selector = selector
    }

    override fun run() {
        when (selector) {
            // Calls the function and discards its result.
            4 -> (target as NullaryFunction<*>)()
            5 -> {
                val receiver = target as ContentLoadingProgressBar
                System.currentTimeMillis()
                // Shows the progress bar at once, with no minimum delay applied.
                receiver.visibility = View.VISIBLE
            }
            12 -> {
                // With core size 0, a maximum of 1 and keep-alive 0, the executor runs the profile
                // write on one background thread, and that thread ends once the queue is empty.
                ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>())
                    .execute { ProfileInstaller.writeProfile(target as Context) }
            }
            14 -> {
                val receiver = target as UserProfile
                // A RemoteException is logged as a warning and swallowed, so run still returns
                // normally.
                try {
                    receiver.javaClass
                } catch (e: RemoteException) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e)
                }
            }
            16 -> {
                val receiver = target as Job
                // A null cause makes the job cancel with the default CancellationException.
                receiver.cancel(null)
            }
            26 -> {
                val receiver = target as AppOpenAdManager
                val localLoadCallback = receiver.loadCallback
                // Each run adds 1000 to the counter shared on the manager. If it starts at 0, runs
                // give 1000, 2000 and so on, and the fifteenth run reaches 15000 and takes the
                // timeout branch.
                val curCount = receiver.timeoutCounter.addAndGet(1000)
                if (curCount < 15000) {
                    Logger2.e("++ appopenad current: $curCount")
                    receiver.loadCallback = localLoadCallback
                    // Removing before reposting keeps at most one pending timeoutTask on the
                    // handler, so each run schedules exactly one next tick, 1000 ms later.
                    receiver.handler.removeCallbacks(receiver.timeoutTask)
                    receiver.handler.postDelayed(receiver.timeoutTask, 1000)
                } else {
                    Logger2.e("++ appopenad timeout")
                    // State is reset and loadCallback cleared before the saved callback is called.
                    // Code inside onAdFailedToLoad therefore sees a finished load with no callback
                    // attached.
                    receiver.loading = false
                    receiver.loaded = true
                    receiver.loadCallback = null
                    // Reports the timeout as a load failure with code -1 and domain
                    // "AppOpenAdManager".
                    localLoadCallback?.onAdFailedToLoad(LoadAdError(-1,"AppOpenAdManager", "App open ad load timeout", null, null))
                }
            }
            27 -> {
                val receiver = target as CounterCheckTimerTask
                val outer = receiver.player
                val playerController = outer.playerController
                // A missing controller, player view or main ExoPlayerView all end the midroll the
                // same way: finish the ad, clear isFirstLoad and stop the live midroll.
                if(playerController == null) {
                    outer.onMidrollAdFinished()
                    outer.isFirstLoad = false
                    outer.stopLiveMidroll(true)
                } else {
                    val playerView = playerController.playerView
                    if(playerView == null || playerView.exoPlayerView == null) {
                        outer.onMidrollAdFinished()
                        outer.isFirstLoad = false
                        outer.stopLiveMidroll(true)
                    } else {
                        val summaryAdView = playerView.advertisementView
                        var simpleExoPlayer: ExoPlayerView?
                        val isPlaying = playerView.exoPlayerView!!.isPlayerPlaying()
                        // intentPosition counts only the ticks on which the main player was
                        // playing.
                        if (isPlaying) outer.intentPosition++

                        if(summaryAdView != null) {
                            simpleExoPlayer = summaryAdView.mExoPlayView
                            val isAdPlaying = simpleExoPlayer != null && simpleExoPlayer.isPlayerPlaying()
                            val adPlayWhenReady = summaryAdView.getPlayWhenReady()
                            val adPlaybackState = summaryAdView.getPlaybackState()
                            val adDuration = summaryAdView.duration
                            val mainPlayer = playerView.exoPlayerView!!.player
                            val isMainLoading = mainPlayer != null && mainPlayer.isLoading
                            Logger2.e("     ++ [플레이어레이아웃!] stopManualADTimer %s/%s, isPlaying: %s, isLoading: %s, isAdPlaying: %s, adPlayWhenReady: %s, adPlaybackState: %s, adDuration: %s", outer.intentPosition, outer.adRemainingSeconds, isPlaying, isMainLoading, isAdPlaying, adPlayWhenReady, adPlaybackState, adDuration)
                            // Acts only when the ad asks to play but is neither playing nor loaded
                            // (STATE_IDLE). If the main video is also stopped, the midroll ends
                            // and an error is raised. Otherwise, when adEmpty is set, message
                            // 12007 is resent.
                            if (!isAdPlaying && adPlayWhenReady && adPlaybackState == Player.STATE_IDLE) {
                                if (!isPlaying) {
                                    Logger2.warn("     -- [플레이어레이아웃!] stopManualADTimer 본영상 플레이 안됨!")
                                    outer.onMidrollAdFinished()
                                    outer.isFirstLoad = false
                                    outer.stopLiveMidroll(true)
                                    // Re-reads the main player through outer so the error text
                                    // uses its current playerError, or "Unknown" when there is
                                    // none.
                                    simpleExoPlayer = outer.playerController?.playerView?.exoPlayerView
                                    val playbackError = simpleExoPlayer?.player?.playerError
                                    val message = if (playbackError == null) "Unknown" else playbackError.localizedMessage
                                    outer.onPlayerError(ExoPlaybackException.createForUnexpected(RuntimeException("Exo player is not playing: $message")))
                                } else if(outer.adEmpty) {
                                    // Drops any delayed 12007 before sending a new one, so a stale
                                    // delayed copy does not arrive as well.
                                    outer.removeDelayedMessage(12007)
                                    outer.sendMessageToUi(12007, outer.midRollAdHelper.sectionType)
                                }
                            }
                        }
                    }
                }
            }
            28 -> {
                val receiver = target as PlayerLayout.BufferCheckerTask
                // Submits a check bound to this task to the controller, then queues a delayed 2015
                // message on the layout.
                receiver.outer.playerController.submit(PlayerLayout.BufferCheckerTask.CheckCallback(receiver))
                receiver.outer.sendDelayedMessage(2015)
            }
            else -> (target as PlayerGestureHandler).busy = false
        }
    }
}
