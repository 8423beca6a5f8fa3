package app.task

import android.content.Context
import android.os.RemoteException
import android.os.Trace
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.emoji2.text.g_2
import androidx.emoji2.text.h_2
import androidx.fragment.app.g0_2
import androidx.lifecycle.d0_2
import androidx.work.CoroutineWorker
import app.ads.AppOpenAdManager
import app.api.UserProfile
import app.callback.ScheduledCallback
import app.font.FontFileMapper
import app.font.TypefaceLoader
import app.function.NullaryFunction
import app.future.FutureBase
import logging.Logger2
import app.player.ContextTaskRunnable
import app.player2.CounterCheckTimerTask
import app.player2.PlayerGestureHandler
import app.player2.PlayerLayout
import app.sync.SyncScheduler
import app.sync.SyncTask
import app.ui.config.LayoutSettings
import app.ui.layout.MeasureLayoutOwner
import app.ui.listener.RefreshListener
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.gms.ads.LoadAdError
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.util.AsyncQueue
import com.lukelorusso.verticalseekbar.VerticalSeekBar
import kotlinx.coroutines.Job
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.player.view.ExoPlayerView
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Runs one of several actions picked by selector, casting target to the type that action needs. A
 * target of the wrong type throws ClassCastException, and any selector without its own case falls
 * to the last branch.
 */
internal class TaskRunnable : Runnable {
    val target: Any
    val selector: Int

    internal constructor(target: Any, selector: Int) {
        this.target = target
        this.selector = selector
    }

    override fun run() {
        when (selector) {
            0 -> {
                val receiver = target as ComponentActivityOwner.PendingTaskExecutor
                // The pending runnable is cleared only after it returns, so if it throws, it stays
                // set.
                receiver.pendingRunnable?.also {
                    it.run()
                    receiver.pendingRunnable = null
                }
            }
            1 -> try { // Known failures of a back press after state loss or without a host are ignored
                ComponentActivityOwner.onBackPressedSuper(target as ComponentActivityOwner)
            } catch (e: IllegalStateException) {
                // Matched by exact message text, so any other IllegalStateException is rethrown.
                if(e.message != "Can not perform this action after onSaveInstanceState") {
                    throw e
                }
            } catch (e: NullPointerException) {
                if(e.message != "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") {
                    throw e
                }
            }
            2 -> DeferredTaskHost.runDeferred(target as DeferredTaskHost)
            3 -> { // measureAndLayout
                target as MeasureLayoutOwner
                Trace.beginSection("measureAndLayout")
                try {
                    val mode = LayoutSettings.mode
                    throw NullPointerException()
                } finally {
                    Trace.endSection()
                }
            }
            4 -> (target as NullaryFunction<*>)()
            5 -> {
                val receiver = target as ContentLoadingProgressBar
                System.currentTimeMillis()
                receiver.visibility = View.VISIBLE
            }
            6 -> { // Load the emoji font and hand its metadata to the callback
                val receiver = target as g_2.b_2
                // Stops early when h is already null, checked under the lock on d.
                synchronized(receiver.d) { if (receiver.h == null) return }
                try {
                    val result = receiver.d()
                    if(result.resultCode == 2)
                        synchronized(receiver.d) { }
                    // A nonzero result code becomes an exception, which the catch below reports
                    // through h.a.
                    if (result.resultCode != 0)
                        throw RuntimeException("fetchFonts result is not OK. (${result.resultCode})")
                    // Trace sections nest, and each finally closes the innermost section first, so
                    // begin and end calls stay paired on every path.
                    val emojiMetadata: h_2 = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceLoader.impl.createFromFonts(receiver.a, arrayOf(result), 0)
                        val buffer = FontFileMapper.mapFile(receiver.a, result.uri)
                        if(buffer == null || typeface == null) throw RuntimeException("Unable to open file.")
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            h_2(typeface, UserProfile.readMetadata(buffer))
                        } finally { Trace.endSection() }
                    } finally { Trace.endSection() }
                    // h is read again under the lock because it may be null by now. b() runs on
                    // both the success and the failure path.
                    synchronized(receiver.d) { receiver.h?.b(emojiMetadata) }
                    receiver.b()
                } catch (throwable: Throwable) {
                    synchronized(receiver.d) { receiver.h?.a(throwable) }
                    receiver.b()
                }
            }
            7 -> g0_2.c(4, target as ArrayList<*>)
            8 -> androidx.fragment.app.j_2.b2(target as androidx.fragment.app.j_2)
            9 -> {
                val receiver = target as d0_2
				// ON_PAUSE is dispatched before ON_STOP in the same run. ON_STOP needs a to be 0
				// and c to be set, which may come from this run or an earlier one.
				if(receiver.b == 0) {
                    receiver.c = true
                    receiver.f.f(androidx.lifecycle.l_2.a_2.ON_PAUSE)
                }
				if(receiver.a == 0 && receiver.c) {
                    receiver.f.f(androidx.lifecycle.l_2.a_2.ON_STOP)
                    receiver.d = true
                }
            }
            10 -> (target as SyncTask).resume()
            11 -> (target as SyncScheduler.Entry).process()
            12 -> {
                // With no core threads, a limit of one thread and a keep-alive of 0, the single
                // worker thread ends as soon as the queue is empty.
                ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>())
                    .execute(ContextTaskRunnable(target as Context, 1))
            }
            13 -> com.google.ads.interactivemedia.v3.internal.a_2.r(target)
                .apply {
                    throw NullPointerException()
                }
            14 -> {
                val receiver = target as UserProfile
                try {
                    receiver.javaClass
                } catch (e: RemoteException) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e)
                }
            }
            15 -> {
                val receiver = target as CoroutineWorker
                // a is cancelled only when b has reached the cancelled state.
                if(receiver.b.state is FutureBase.Cancelled)
                    receiver.a.cancel()
            }
            16 -> {
                val receiver = target as Job
                receiver.cancel(null)
            }
            17 -> DefaultAnalyticsCollector.h(target as DefaultAnalyticsCollector)
            18 -> DashMediaSource.d(target as DashMediaSource)
            20 -> {
                val receiver = target as RefreshListener
                receiver.refresh(true)
            }
            21 -> UserMetadata.c(target as UserMetadata)
            22 -> {
                val receiver = target as ListenerRegistration
                receiver.remove()
            }
            23 -> AsyncQueue.DelayedTask.a(target as AsyncQueue.DelayedTask)
            24 -> {
                val receiver = target as VerticalSeekBar
                // Get the LayoutParams of the cardview and compute the height of it
                val layoutParams = receiver.findViewById<CardView>(R.id.barCardView).layoutParams as FrameLayout.LayoutParams
                // Example: height 200 with top and bottom margins of 10 gives 180.
                val layoutHeight = receiver.height - layoutParams.topMargin - layoutParams.bottomMargin

                // Compute the top margin of the progress bar with its progress and update the thumb position
                val marginTop = layoutHeight - receiver.progress * layoutHeight/receiver.maxValue
                val thumbLayoutParams = receiver.findViewById<FrameLayout>(R.id.thumb).layoutParams as FrameLayout.LayoutParams
                thumbLayoutParams.topMargin = marginTop

                // Shift the thumb by the cardview top margin beyond half the thumb height
                val cardViewTopMargin = layoutParams.topMargin
                val offsetMarginTop = if (receiver.showThumb) receiver.findViewById<FrameLayout>(R.id.thumb).measuredHeight/2 else 0
                // Example: a thumb 30 high gives an offset of 15. A card margin of 20 adds 5, and
                // a margin of 10 adds nothing.
                if (cardViewTopMargin > offsetMarginTop) thumbLayoutParams.topMargin += cardViewTopMargin-offsetMarginTop
                receiver.findViewById<FrameLayout>(R.id.thumb).layoutParams = thumbLayoutParams

                // Translate the barProgress to create the filled progress bar effect
                val barProgress = receiver.findViewById<View>(R.id.barProgress)
                val backgroundBarHeight = receiver.findViewById<View>(R.id.barBackground).height
                // Moves the fill down by the unfilled share. With maxValue 100, progress 25 and a
                // bar height of 180: 75*180/100 = 135.
                barProgress.translationY = ((receiver.maxValue-receiver.progress)*backgroundBarHeight/receiver.maxValue).toFloat()
                receiver.invalidate()
            }
            25 -> (target as ScheduledCallback).fire()
            26 -> {
                val receiver = target as AppOpenAdManager
                val localLoadCallback = receiver.loadCallback
                // Each tick adds 1000. Below 15000 the task re-posts itself 1000 ms later, and
                // removing it first leaves only one pending copy.
                val curCount = receiver.timeoutCounter.addAndGet(1000)
                if (curCount < 15000) {
                    Logger2.e("++ appopenad current: $curCount")
                    receiver.loadCallback = localLoadCallback
                    receiver.handler.removeCallbacks(receiver.timeoutTask)
                    receiver.handler.postDelayed(receiver.timeoutTask, 1000)
                } else {
                    Logger2.e("++ appopenad timeout")
                    // The callback is cleared before it is invoked, so it fires only once, through
                    // the local copy.
                    receiver.loading = false
                    receiver.loaded = true
                    receiver.loadCallback = null
                    localLoadCallback?.onAdFailedToLoad(LoadAdError(-1,"AppOpenAdManager", "App open ad load timeout", null, null))
                }
            }
            27 -> {
                val receiver = target as CounterCheckTimerTask
                val outer = receiver.player
                val playerController = outer.playerController
                // A missing controller ends the midroll the same way a missing player view does.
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
                        val summaryAdView = playerView.advertisementVideoView
                        var simpleExoPlayer: ExoPlayerView?
                        val isPlaying = playerView.exoPlayerView.isPlayerPlaying
                        // intentPosition counts only the ticks in which the main player is
                        // playing.
                        if (isPlaying) outer.intentPosition++

                        if(summaryAdView != null) {
                            simpleExoPlayer = summaryAdView.playerView
                            val isAdPlaying = simpleExoPlayer != null && simpleExoPlayer.isPlayerPlaying
                            val adPlayWhenReady = summaryAdView.getPlayWhenReady()
                            val adPlaybackState = summaryAdView.getPlaybackState()
                            val adDuration = summaryAdView.duration
                            val mainPlayer = playerView.exoPlayerView.player
                            val isMainLoading = mainPlayer != null && mainPlayer.isLoading
                            Logger2.e("     ++ [플레이어레이아웃!] stopManualADTimer %s/%s, isPlaying: %s, isLoading: %s, isAdPlaying: %s, adPlayWhenReady: %s, adPlaybackState: %s, adDuration: %s", outer.intentPosition, outer.elapsedSeconds, isPlaying, isMainLoading, isAdPlaying, adPlayWhenReady, adPlaybackState, adDuration)
                            // The ad player is idle and not playing even though it is set to play
                            // when ready.
                            if (!isAdPlaying && adPlayWhenReady && adPlaybackState == Player.STATE_IDLE) {
                                // If the main video is not playing either, the midroll ends and an
                                // error is reported. The player is looked up again from outer
                                // after stopLiveMidroll.
                                if (!isPlaying) {
                                    Logger2.warn("     -- [플레이어레이아웃!] stopManualADTimer 본영상 플레이 안됨!")
                                    outer.onMidrollAdFinished()
                                    outer.isFirstLoad = false
                                    outer.stopLiveMidroll(true)
                                    simpleExoPlayer = outer.playerController?.playerView?.exoPlayerView
                                    val playbackError = simpleExoPlayer?.playbackError
                                    val message = if (playbackError == null) "Unknown" else playbackError.localizedMessage
                                    outer.onPlayerError(ExoPlaybackException.createForUnexpected(RuntimeException("Exo player is not playing: $message")))
                                } else if(outer.adEmpty) {
                                    // Removing the pending 12007 first leaves only one such
                                    // message queued.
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
                receiver.outer.playerController.submit(PlayerLayout.BufferCheckerTask.CheckCallback(receiver))
                // Message 2015 schedules the next buffer check.
                receiver.outer.sendDelayedMessage(2015)
            }
            else -> (target as PlayerGestureHandler).busy = false
        }
    }
}
