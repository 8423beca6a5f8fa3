package app.dispatch2

import access.BillingCodeVoucher
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.fragment.app.o0_2
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.OfflineLicenseHelper
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.google.firebase.firestore.core.ActivityScope
import com.google.firebase.firestore.core.FirestoreClient
import constraints.StateTracker
import foreground.ForegroundInfoTask
import future.BaseFuture
import future.ResultFuture
import java.io.IOException
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.activitylauncher.BillingLauncher
import kr.co.raltalin.videoplayer.iap.BillingActivity
import kr.co.raltalin.videoplayer.ui.end.fragment.ClipListUpdateCoroutine
import kr.co.raltalin.videoplayer.ui.end.fragment.ClipTabSubFragment
import kr.co.raltalin.videoplayer.ui.player.PlayerFragment
import kr.co.raltalin.videoplayer.ui.player.PlayerListAdapter
import kr.co.raltalin.videoplayer.ui.web.BaseWebFragment
import logging.Logger2
import app.player2.PlayerLayout
import app.player.ui.PlayerController
import tracking.ELog
import analytics.tracking.TrackingCounter
import work.WorkRunner

/**
 * Runnable that performs one of several small deferred actions, chosen by [kind],
 * on [target] with [payload].
 */
class DispatchTask(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : Runnable {
    /**
     * Each kind expects fixed types for target and payload, and the casts are unchecked, so a
     * mismatched pair throws ClassCastException here. Any kind outside 0 to 20 falls through to
     * the voucher-restore branch at the end.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val v = target as androidx.constraintlayout.motion.widget.c_2
                val views = payload as Array<View>
                // A tag id of -1 is skipped. View.setTag(int, Object) rejects keys that are not
                // resource ids, so -1 must never reach it.
                if (v.p != -1) {
                    for (view in views) {
                        view.setTag(v.p, System.nanoTime())
                    }
                }
                if (v.q != -1) {
                    for (view in views) {
                        view.setTag(v.q, null)
                    }
                }
            }
            1 -> {
                val fragment = target as o0_2.c_2
                val effect = payload as androidx.fragment.app.e_2.g_2
                // The guard means the message string is built only when verbose logging is enabled
                // for this tag.
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager", "Transition for operation $fragment has completed")
                }
                fragment.c(effect)
            }
            2 -> {
                o0_2.a(target as o0_2, payload as o0_2.b_2)
            }
            3 -> {
                // This passes cancellation from the runner's result to the payload future,
                // interrupting it if it is running. Any other outcome leaves the payload
                // untouched.
                if ((target as WorkRunner).resultFuture.value is BaseFuture.Cancellation) {
                    (payload as ListenableFuture<*>).cancel(true)
                }
            }
            4 -> {
                val tracker = payload as StateTracker
                for (listener in target as List<androidx.work.impl.constraints.a_2>) {
                    listener.a(tracker.currentState)
                }
            }
            5 -> {
                val param = target as ForegroundInfoTask
                val output = payload as ResultFuture<Any?>
                // A cancelled param future cancels the output. Otherwise the output completes when
                // the worker's foreground-info future does.
                val result = param.future.value
                if (result is BaseFuture.Cancellation) output.cancel(true)
                else output.setFuture(param.worker.getForegroundInfoAsync())
            }
            6 -> {
                AudioRendererEventListener.EventDispatcher.j(
                    target as AudioRendererEventListener.EventDispatcher,
                    payload as DecoderCounters
                )
            }
            7 -> {
                AudioRendererEventListener.EventDispatcher.c(
                    target as AudioRendererEventListener.EventDispatcher,
                    payload as Exception
                )
            }
            8 -> {
                DrmSessionEventListener.EventDispatcher.d(
                    target as DrmSessionEventListener.EventDispatcher,
                    payload as DrmSessionEventListener
                )
            }
            9 -> {
                OfflineLicenseHelper.b(
                    target as OfflineLicenseHelper,
                    payload as SettableFuture<*>
                )
            }
            10 -> {
                VideoRendererEventListener.EventDispatcher.b(
                    target as VideoRendererEventListener.EventDispatcher,
                    payload as String
                )
            }
            11 -> {
                ActivityScope.b(
                    target as androidx.fragment.app.m_2,
                    payload as Runnable
                )
            }
            12 -> {
                // The argument order is payload first, then target.
                FirestoreClient.i(
                    payload as List<*>,
                    target as FirestoreClient
                )
            }
            13 -> {
                com.kakao.adfit.ads.a_2.c(
                    target as com.kakao.adfit.ads.a_2,
                    payload as String
                )
            }
            14 -> {
                val context = target as Context
                val tempTracking = payload as TrackingCounter
                ELog.debug(">> initTrackingId()")
                try{
                    // getAdvertisingIdInfo blocks and throws IllegalStateException on the main
                    // thread, so this kind must run off it.
                    val info = AdvertisingIdClient.getAdvertisingIdInfo(context)

                    // With limited ad tracking, run() returns here and the stored tid keeps its
                    // previous value.
                    if (info.isLimitAdTrackingEnabled){
                        ELog.debug("fail to get adId (reason : isLimitAdTrackingEnabled)")
                        return
                    }
                    // The store is written only when the id changes. A null id is stored as an
                    // empty string.
                    if (tempTracking.tid != info.id) {
                        val adid = info.id ?: ""
                        tempTracking.tid = adid
                        tempTracking.store.put(adid, "ea-adid-key", -1L)
                    }
                    ELog.info("deviceAdId: "+tempTracking.tid)
                } catch (e : Exception){
                    ELog.error("AdError : "+e.message)
                }
            }
            15 -> {
                val playerLayout = target as PlayerLayout
                val error = payload as PlaybackException?

                playerLayout.isMuted = true

                // The current position is recorded before any dialog or message, while the view
                // still holds it.
                val controllerView = playerLayout.playerController?.playerView

                controllerView?.let {
                    playerLayout.setCurrentPosition(it.currentPosition)
                }

                if (playerLayout.isPodcast()) {
                    playerLayout.showErrorDialog(
                        playerLayout.context,
                        playerLayout.context.getString(R.string.str_confirm_title),
                        playerLayout.context.getString(R.string.podcast_not_play),
                        2004,
                        4001
                    )
                } else {
                    // For a landscape-locked player whose adPointText is "video", dialog 1007
                    // replaces all error-code handling below.
                    if (playerLayout.isLandscapeLocked()) {
                        val adPointText = playerLayout.adPointText
                        if (adPointText != null && adPointText.equals(
                                "video",
                                ignoreCase = true
                            )
                        ) {
                            playerLayout.showErrorDialog(
                                playerLayout.context,
                                playerLayout.context.getString(R.string.str_confirm_title),
                                playerLayout.context.getString(R.string.contents_not_play),
                                2004,
                                1007
                            )
                            return
                        }
                    }

                    // A null error is not an ExoPlaybackException, so it takes the keepAlive or
                    // dialog path.
                    if (error is ExoPlaybackException) {

                        if (controllerView != null) {
                            controllerView.updateUi(false, true)
                        }

                        // Four cases send message 2020: behind live window, unspecified IO, an
                        // HTTP 5xx source response, and a stuck HLS playlist. Any pending 2020 is
                        // removed first, so repeated errors leave a single 2020 due 400 ms after
                        // the latest one. Every other ExoPlaybackException only updates the UI.
                        when (error.errorCode) {
                            PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> {
                                playerLayout.removeDelayedMessage(2020)
                                playerLayout.sendMessageToUi(2020, 400L)
                            }

                            PlaybackException.ERROR_CODE_IO_UNSPECIFIED -> {
                                playerLayout.removeDelayedMessage(2020)
                                playerLayout.sendMessageToUi(2020, 400L)
                            }

                            else -> {
                                if (error.type == ExoPlaybackException.TYPE_SOURCE) {
                                    val cause = error.sourceException
                                    if (cause is HttpDataSource.InvalidResponseCodeException) {
                                        val responseCode = cause.responseCode
                                        // The range is inclusive. A 503 sends 2020; a 404 sends
                                        // nothing.
                                        if (responseCode >= 500 && responseCode <= 599) {
                                            playerLayout.removeDelayedMessage(2020)
                                            playerLayout.sendMessageToUi(2020, 400L)
                                        }
                                    } else if (cause is HlsPlaylistTracker.PlaylistStuckException) {
                                        playerLayout.removeDelayedMessage(2020)
                                        playerLayout.sendMessageToUi(2020, 400L)
                                    }
                                }
                            }
                        }

                    } else if (playerLayout.keepAlive) {
                        controllerView?.handlePause()

                    } else {

                        val contentsNotPlayMsg =
                            playerLayout.context.getString(R.string.contents_not_play)

                        playerLayout.showErrorDialog(
                            playerLayout.context,
                            playerLayout.context.getString(R.string.str_confirm_title),
                            contentsNotPlayMsg,
                            2004,
                            4001
                        )
                    }
                }
            }
            16 -> {
                val playerLayout = target as PlayerLayout
                val eventTime = payload as com.google.android.exoplayer2.analytics.c_2?

                try {
                    var adId: String? = ""
                    try {
                        // adId stays empty when tracking is limited or the lookup throws. Other
                        // exceptions skip the post entirely.
                        if (!AdvertisingIdClient.getAdvertisingIdInfo(playerLayout.context).isLimitAdTrackingEnabled) {
                            adId = AdvertisingIdClient.getAdvertisingIdInfo(playerLayout.context).id
                        }
                    } catch (e: IOException) {
                        Logger2.error(e)
                    } catch (e: GooglePlayServicesNotAvailableException) {
                        Logger2.error(e)
                    } catch (e: GooglePlayServicesRepairableException) {
                        Logger2.error(e)
                    }
                    // Deliver the result on the main thread
                    Handler(Looper.getMainLooper()).post(DispatchTask(17, eventTime, adId))
                } catch (e: Exception) {
                    Logger2.error(e)
                }
            }
            17 -> {
                val eventTime = target as com.google.android.exoplayer2.analytics.c_2?
                val adId = payload as String?
                if (eventTime != null) {
                    // Runs on the main thread when posted by kind 16. Nothing is sent for a null
                    // eventTime.
                    PlayerLayout.sendPlayRecommendLog(eventTime.b as PlayerLayout, eventTime.a, adId)
                }
            }
            18 -> {
                val playerController = target as PlayerController
                val bitRate = payload as String?
                if (playerController.skipFrame != null) {
                    playerController.skipFrame!!.visibility = View.VISIBLE
                    playerController.skipFrame!!.text = bitRate
                }
            }
            19 -> {
                ClipListUpdateCoroutine.updateClipList(target as ClipTabSubFragment, payload as List<*>)
            }
            20 -> {
                val adapter = target as PlayerListAdapter
                val fragment = payload as PlayerFragment
                adapter.isHeaderVisible = false
                fragment.setLoadingVisible(false)
                Logger2.debug("[플레이어더보기]=> 더보기 상태 초기화 완료")
            }
            else -> {
                val fragment = target as BaseWebFragment
                val productType = payload as String
                // requireActivity throws IllegalStateException for a fragment that is not
                // attached, so a detached fragment skips billing.
                if (fragment.isAdded()) {
                    val activity = fragment.requireActivity()
                    val intent = Intent(activity, BillingActivity::class.java)
                    intent.putExtra("extra.content.type", "content.type.voucher")
                    intent.putExtra("extra.action.type", "action.type.restore.voucher")
                    intent.putExtra("extra.product.type", productType)
                    fragment.startBilling(
                        BillingLauncher.BillingIntent(
                            BillingCodeVoucher,
                            intent
                        )
                    )
                    // Zero resources disable the open animation for the billing screen.
                    activity.overridePendingTransition(0, 0)
                }
            }
        }
    }
}
