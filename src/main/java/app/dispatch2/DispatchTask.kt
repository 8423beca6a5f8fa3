/*
 * Runs one small deferred action per instance, chosen by an integer kind, so a single Runnable
 * type can be posted for unrelated jobs: constraint listeners, advertising-id tracking, player
 * error handling, clip lists, player list state and voucher restore billing. Each instance carries
 * an untyped target and payload, and the chosen branch casts them to the types it needs. Kinds 16
 * and 17 form a chain. Kind 16 fetches the advertising id off the main thread, then posts a new
 * kind-17 task to the main looper, which sends the recommendation log with that id.
 */
package app.dispatch2

import access.BillingCodeVoucher
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import androidx.work.impl.constraints.trackers.ConstraintTracker as StateTracker
import java.io.IOException
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.activitylauncher.BillingLauncher
import kr.co.raltalin.videoplayer.iap.BillingActivity
import kr.co.raltalin.videoplayer.model.end.program.clip.ClipListItem
import kr.co.raltalin.videoplayer.ui.end.fragment.ClipListFetchCoroutine.ClipListUpdateCoroutine
import kr.co.raltalin.videoplayer.ui.end.fragment.ClipTabSubFragment
import kr.co.raltalin.videoplayer.ui.player.PlayerFragment
import kr.co.raltalin.videoplayer.ui.player.PlayerListAdapter
import kr.co.raltalin.videoplayer.ui.web.BaseWebFragment
import logging.Logger2
import app.player2.PlayerLayout
import app.player.ui.PlayerController
import analytics.tracking.EventLog
import analytics.tracking.TrackingCounter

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
     * mismatched pair throws ClassCastException here. Any kind other than 4 and 14 to 20 falls
     * through to the voucher-restore branch at the end. (The merged library lambdas of kinds 0-3
     * and 5-13, which reach private state of ConstraintLayout, Fragment, WorkManager, ExoPlayer,
     * Firestore and Kakao AdFit, are not here.)
     */
    override fun run() {
        when (kind) {
            4 -> {
                // Every listener in the target list is given the tracker's current state. An empty
                // list does nothing.
                val tracker = payload as StateTracker<Any?>
                for (listener in target as List<androidx.work.impl.constraints.ConstraintListener<Any?>>) {
                    listener.onConstraintChanged(tracker.state)
                }
            }
            14 -> {
                val context = target as Context
                val tempTracking = payload as TrackingCounter
                EventLog.logger.debug(">> initTrackingId()")
                try{
                    // getAdvertisingIdInfo blocks on Play services and may not be called on the
                    // main thread, so this kind has to run on a worker. Any failure lands in the
                    // catch below and leaves tidValue unchanged.
                    val info = AdvertisingIdClient.getAdvertisingIdInfo(context)

                    // With limit ad tracking on, the method returns before touching tidValue, so
                    // any previously held id stays in place and the info log is skipped.
                    if (info.isLimitAdTrackingEnabled){
                        EventLog.logger.debug("fail to get adId (reason : isLimitAdTrackingEnabled)")
                        return
                    }
                    // Only a changed id is written, so repeated runs with the same id skip the
                    // store write. A null id is stored as an empty string, for example when
                    // tidValue was a real id and Play services now returns null.
                    if (tempTracking.tidValue != info.id) {
                        val adid = info.id ?: ""
                        tempTracking.tidValue = adid
                        tempTracking.store.putWithExpiration(adid, "ea-adid-key", -1L)
                    }
                    EventLog.logger.info("deviceAdId: "+tempTracking.tidValue)
                } catch (e : Exception){
                    EventLog.logger.error("AdError : "+e.message)
                }
            }
            15 -> {
                val playerLayout = target as PlayerLayout
                val error = payload as PlaybackException?

                playerLayout.isMuted = true

                // The player view may be absent. When it is present, its playback position is
                // copied into the layout before any of the branches below run.
                val controllerView = playerLayout.playerController?.playerView

                controllerView?.let {
                    playerLayout.setCurrentPosition(it.currentPosition)
                }

                // Podcast content always ends in the error dialog, whatever the error type is, and
                // nothing is scheduled.
                if (playerLayout.isPodcast()) {
                    playerLayout.showErrorDialog(
                        playerLayout.context,
                        playerLayout.context.getString(R.string.str_confirm_title),
                        playerLayout.context.getString(R.string.podcast_not_play),
                        2004,
                        4001
                    )
                } else {
                    // In a landscape-locked layout whose adPointText equals video in any letter
                    // case, the contents_not_play dialog is shown. The method then returns before
                    // the error itself is inspected.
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

                    // Only an ExoPlaybackException can schedule message 2020. A null payload or
                    // any other PlaybackException goes to the keepAlive or dialog branches
                    // instead.
                    if (error is ExoPlaybackException) {

                        if (controllerView != null) {
                            controllerView.updateUi(false, true)
                        }

                        // Four cases each remove any pending message 2020 and queue it again after
                        // 400 ms: behind-live-window, unspecified I/O, an HTTP 5xx response and a
                        // stuck HLS playlist. Every other ExoPlaybackException only gets the UI
                        // update above.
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
                                        // For example, a 503 response schedules message 2020,
                                        // while a 404 or 403 falls through with nothing scheduled.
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
                        // With keepAlive set, a non-Exo error only pauses the player view instead
                        // of showing a dialog.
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
                val eventTime = payload as RecommendLogEvent?

                try {
                    // adId starts empty and stays empty when tracking is limited or when one of
                    // the three caught Play services errors occurs. Any other exception skips the
                    // post entirely and is only logged by the outer catch.
                    var adId: String? = ""
                    try {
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
                // This half of the chain runs on the main looper. A null event is dropped, while a
                // null or empty adId is still passed on to sendPlayRecommendLog.
                val eventTime = target as RecommendLogEvent?
                val adId = payload as String?
                if (eventTime != null) {
                    PlayerLayout.sendPlayRecommendLog(eventTime.layout, eventTime.event, adId)
                }
            }
            18 -> {
                val playerController = target as PlayerController
                val bitRate = payload as String?
                if (playerController.skipFrame != null) {
                    // The skip frame is made visible and given the bit rate text, which may be
                    // null. When the controller has no skip frame, nothing happens.
                    playerController.skipFrame!!.visibility = View.VISIBLE
                    playerController.skipFrame!!.text = bitRate
                }
            }
            19 -> {
                // The payload list is cast without element checks because of generic erasure, so a
                // wrong element type only surfaces when updateClipList reads an item.
                ClipListUpdateCoroutine.updateClipList(target as ClipTabSubFragment, payload as List<ClipListItem>)
            }
            20 -> {
                val adapter = target as PlayerListAdapter
                val fragment = payload as PlayerFragment
                // The list header and the fragment's loading indicator are hidden together, which
                // resets the player list's load-more state.
                adapter.headerVisible = false
                fragment.setLoadingVisible(false)
                Logger2.debug("[플레이어더보기]=> 더보기 상태 초기화 완료")
            }
            else -> {
                val fragment = target as BaseWebFragment
                val productType = payload as String
                // A fragment that is not added is skipped, since requireActivity throws when there
                // is no attached activity.
                if (fragment.isAdded()) {
                    val activity = fragment.requireActivity()
                    // The intent tells BillingActivity, through these string extras, that the
                    // content is a voucher, that the action is a restore and which product type
                    // applies.
                    val intent = Intent(activity, BillingActivity::class.java)
                    intent.putExtra("extra.content.type", "content.type.voucher")
                    intent.putExtra("extra.action.type", "action.type.restore.voucher")
                    intent.putExtra("extra.product.type", productType)
                    // Billing is started through the fragment with the voucher request code.
                    // overridePendingTransition(0, 0) then turns off the enter and exit animations
                    // for the new activity.
                    fragment.startBilling(
                        BillingLauncher.BillingIntent(
                            BillingCodeVoucher,
                            intent
                        )
                    )
                    activity.overridePendingTransition(0, 0)
                }
            }
        }
    }
}
