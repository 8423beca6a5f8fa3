/*
 * Handles two kinds of LiveData events for the player screen, and the mode decides which one. Mode
 * 0 consumes a web-page action (close or share) and then reports a GONE state to the view model's
 * listener; any other mode consumes a tapped list item. For a tapped item, the list type of the
 * fragment's current adapter picks the path: recommendation rows either play directly or build a
 * similar-program loader on the IO dispatcher, episode and clip rows switch the player to the
 * matching entry of its own list, and header rows either reload the page or toggle auto-play. A
 * switch resets many player fields and the global PlaybackState in a fixed order, posts UI
 * messages, and stops any remote cast playback.
 */
package kr.co.raltalin.videoplayer.ui.player

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.api.UserProfile
import cast.CastManager
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import kotlin.Pair as ValuePair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.raltalin.eventanalytics.model.ContentType
import kr.co.raltalin.videoplayer.model.player.SimilarProgramItem
import kr.co.raltalin.videoplayer.player.data.PlayerListItem
import playback.PlaybackState
import app.player2.ListType
import zenvitix.ZenviTixViewModel
import app.util.OneTimeValue
import kr.co.raltalin.videoplayer.util.AppUtils

/**
 * Holds no state beyond the fragment and a mode fixed at construction, so one instance serves one
 * observed stream. The mode must match the type of value that stream emits, because onChanged
 * casts the value without checking.
 */
class PlayerActionObserver(
    private val fragment: PlayerFragment,
    private val mode: Int
) : Observer<Any?> {

    /**
     * A value of the wrong type for this mode throws ClassCastException at the cast.
     */
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                val oneTimeAction = value as OneTimeValue<*>
                // A null from take() skips the action handling. The pair's first element is
                // compared with the two action strings, and its second element carries the
                // payload.
                val actionMap = oneTimeAction.take() as ValuePair<*, *>?
                if (actionMap != null && fragment.isAdded) {
                    // Throws if the fragment is no longer attached to an activity
                    fragment.requireActivity()
                    // Closing leaves fullscreen first and then reapplies the screen orientation.
                    if ("siapp://js/inapp/closeZenvitix" == actionMap.first) {
                        fragment.getPlayerViewModel().setFullscreen(false)
                        fragment.applyOrientation(true)
                    } else if ("siapp://js/inapp/shareZenvitix" == actionMap.first) {
                        // A null payload yields null title and url, so nothing is shared; a
                        // payload of another type throws at this cast.
                        val share = actionMap.second as ZenviTixViewModel.ZenviTixJavaScriptParam?
                        val title: String? = share?.title
                        val url: String? = share?.url
                        // Both fields must be non-empty; for example, a payload with a url but an
                        // empty title shares nothing.
                        if (title != null && title.length > 0 && url != null && url.length > 0) {
                            // The flag is set only when a share actually goes out.
                            fragment.isPipShowing = true
                            AppUtils.shareText(fragment.requireContext(), title ?: "", url)
                        }
                    }
                }
                // This runs for every mode-0 event, even when take() returned null or the action
                // matched neither string, so the listener hears GONE each time. The orientation
                // falls back to 0 without resources, and the width is the tab frame's current
                // pixel width.
                val relativeLayout = fragment.binding?.tabFrame
                if (relativeLayout != null) {
                    val listener = fragment.getPlayerViewModel().listener
                    if (listener != null) {
                        listener.updateProgress(
                            View.GONE, if (relativeLayout.resources != null
                            ) relativeLayout.resources
                                .configuration.orientation else 0, relativeLayout.width
                        )
                    }
                }
            }

            else -> {
                // Unchecked generic cast: only the wrapper type is verified here, not the type of
                // the item it holds.
                val oneTimeValue = value as OneTimeValue<PlayerListItem?>
                val playerListItem = oneTimeValue.take()
                if (playerListItem != null) {
                    // The list type comes from the adapter that ensureListAdapter returns. A null
                    // adapter and a null listType both count as LIST_TYPE_NONE, and then the tap
                    // does nothing.
                    var listAdapter = fragment.ensureListAdapter(ListType.LIST_TYPE_NONE, null)
                    var listType = ListType.LIST_TYPE_NONE
                    if ((listAdapter != null)) listType = listAdapter.listType ?: ListType.LIST_TYPE_NONE
                    if (listType == ListType.LIST_TYPE_RECOMMENDATION) {
                        val items = playerListItem.recommendationSimilar
                        // With no similar items, the tapped item plays at once and its click is
                        // logged under the recommendation label.
                        if (items == null || items.isEmpty()) {
                            fragment.getPlayerViewModel()
                                .playItem(playerListItem)
                            PlayerFragment.Companion.sendModuleClickEvent(
                                playerListItem,
                                "플레이어/탭/추천/실시간인기VOD",
                                ContentType.VOD
                            )
                        } else {
                            // Only the first similar item is used; any others are ignored.
                            val similarItem: SimilarProgramItem = playerListItem.recommendationSimilar.get(0)
                            val programId: String? = similarItem.programId
                            val section: String? = similarItem.section
                            // A null or empty programId drops the tap silently, and a null section
                            // is passed on as an empty string.
                            if (programId != null && programId.length > 0) {
                                // Launching in the view lifecycle scope ties the work to the
                                // fragment's view, so it is cancelled once that view is destroyed.
                                // The body only constructs SimilarProgramLoadCoroutine on the IO
                                // dispatcher.
                                fragment.viewLifecycleOwner
                                    .lifecycleScope
                                    .launch(
                                        Dispatchers.IO,
                                        block = { SimilarProgramLoadCoroutine(
                                            programId,
                                            section ?: "",
                                            fragment,
                                            similarItem
                                        ) }
                                    )
                            }
                        }
                    } else {
                        // LIST_TYPE_NONE reaches neither branch, so such taps are ignored.
                        if (listType != ListType.LIST_TYPE_NONE) {
                            // mediaMode becomes 5 for the VOD list and stays 0 for every other
                            // type. That choice selects both the list to search and the switch
                            // branch below.
                            var mediaMode = 0
                            val viewType: Int = playerListItem.viewType
                            // viewType 1 rows go to the header handling in the else branch.
                            // viewType 4 returns before anything happens, including the click
                            // event.
                            if (viewType != 1) {
                                if (viewType == 4) return
                                if (listType == ListType.LIST_TYPE_VOD) mediaMode = 5
                                val player = fragment.getPlayerViewModel()
                                    .player
                                // Without a player or a mediaId the switch is skipped, but the
                                // click event below is still sent.
                                if (player != null && playerListItem.mediaId != null) {
                                    var idx = -1
                                    var size = 0
                                    val list = player.playerListItems
                                    // VOD searches playerListItems and other types search
                                    // playerList. For example, if a tapped VOD entry's mediaId
                                    // equals that of playerListItems[2], idx becomes 2.
                                    val parentList = if (mediaMode == 1 || mediaMode == 5) list else player.playerList
                                    size = parentList.size
                                    // Linear search where the first equal mediaId wins, so
                                    // duplicate ids resolve to the lowest index. No match leaves
                                    // idx at -1 and nothing is switched.
                                    for (i in 0 until size) {
                                        if (playerListItem.mediaId == parentList[i].mediaId) {
                                            idx = i
                                            break
                                        }
                                    }
                                    if (idx >= 0 && idx < size) {
                                        val adViewable = player.isAdPlayable(10)
                                        val playbackController = player.playbackController
                                        if (adViewable) playbackController.bufferedPosition

                                        val controller = player.playerController
                                        // With no controller, only message 3007 is re-posted and
                                        // the player keeps its current item.
                                        if (controller == null) {
                                            player.removeDelayedMessage(3007)
                                            player.sendMessageToUi(3007, true)
                                        } else if (idx == -1) {
                                            controller.setEndingVisible(false)
                                            player.removeDelayedMessage(3007)
                                            player.sendMessageToUi(3007, true)
                                        } else {
                                            // Speed, bottom bar, fill flag and the picture's fill are
                                            // reset before the item switch.
                                            player.playbackRate = 1.0F
                                            player.fastSpeed = 1.0F
                                            player.bottomBarVisible = false
                                            player.setSkipVisible(View.GONE, false)
                                            player.setAutoPlay(false)

                                            // keepAlive is read before any state is reset. It
                                            // later decides whether PlaybackState keeps the new
                                            // target and intent or is cleared.
                                            val keepAlive = player.isKeepAlive
                                            // Both globals are reset on every switch, before the
                                            // branch-specific work.
                                            PlaybackState.isResuming = false
                                            PlaybackState.pendingIndex = -1
                                            // VOD branch: playMode becomes 5, ad loading starts
                                            // with null, and the ad config is disabled when ads
                                            // are enabled.
                                            if (mediaMode == 1 || mediaMode == 5) {
                                                player.playMode = 5
                                                player.tryLoadAd(null)
                                                if (player.isAdEnabled()) {
                                                    player.adConfig.enabled = false
                                                }
                                                // list and parentList are the same object here, so
                                                // this bound matches the earlier idx check.
                                                if (idx >= 0 && idx < list.size) {
                                                    player.enableSubtitles()

                                                    val item = parentList[idx]
                                                    player.adTag = "REL"
                                                    player.currentIndex = idx
                                                    // contentId is read from parentList before
                                                    // list.clear() below empties that same list.
                                                    player.contentId = parentList[idx].mediaId
                                                    player.launchIntent = player.buildViewIntent(player.launchIntent)

                                                    // With keepAlive, the global PlaybackState mirrors
                                                    // the rebuilt intent and a target parsed from its
                                                    // data URI. Otherwise both globals are cleared, so
                                                    // nothing from the previous item remains in them.
                                                    if (keepAlive) {
                                                        PlaybackState.target =
                                                            PlaybackState.PlaybackTarget.fromUri(player.launchIntent?.data)
                                                        PlaybackState.intent = player.launchIntent
                                                    } else {
                                                        PlaybackState.target = null
                                                        PlaybackState.intent = null
                                                    }
                                                    controller.reset()
                                                    // The bottom bar shows only when currentRsc is
                                                    // non-empty and no preview is shown; an empty
                                                    // currentRsc keeps it hidden whatever the preview
                                                    // state.
                                                    player.bottomBarVisible = !TextUtils.isEmpty(player.currentRsc) && !player.isPreviewShown
                                                    player.vodInfo = null
                                                    player.vodInfo2 = null
                                                    player.pendingVodInfo = null
                                                    // Empties playerListItems, which in this branch is
                                                    // parentList itself, so every read of
                                                    // parentList[idx] must stay above this line.
                                                    list.clear()
                                                    player.isAdPlayed = false
                                                    player.isAdPlaying = false
                                                    player.contentCode = null
                                                    player.adVastInfo2 = null
                                                    player.setCurrentPosition(0)
                                                    if (player.isAdPlaying2) player.isAdPlaying2 = false
                                                    val playerListSize = parentList.size
                                                    playbackController.showBuffering()
                                                    controller.clearOverlayLiveSubtitles()
                                                    controller.updateLayout(false, false)
                                                }
                                                // Message 2004 is removed before it is re-posted
                                                // with 50, so only one 2004 is pending after a tap;
                                                // 1004 is posted alongside it.
                                                player.sendDelayedMessage(1004)
                                                player.removeDelayedMessage(2004)
                                                player.sendDelayedMessage(2004, 50)
                                            } else if (mediaMode == 0 || mediaMode == 8 || mediaMode == 6) {
                                                // Non-VOD branch: playMode becomes 6 when captions
                                                // are enabled, otherwise 0. Unlike the VOD branch,
                                                // it calls onItemSelected and does not load ads,
                                                // clear the list or clear the live subtitle overlay.
                                                player.playMode = if (player.isCaptionEnabled()) 6 else 0
                                                if (idx >= 0 && idx < size) {
                                                    player.enableSubtitles()

                                                    val item = parentList[idx]
                                                    player.currentIndex = idx
                                                    playbackController.onItemSelected()
                                                    player.adTag = "REL"
                                                    player.contentId = parentList[idx].mediaId
                                                    player.launchIntent = player.buildViewIntent(player.launchIntent)

                                                    if (keepAlive) {
                                                        PlaybackState.target =
                                                            PlaybackState.PlaybackTarget.fromUri(player.launchIntent?.data)
                                                        PlaybackState.intent = player.launchIntent
                                                    } else {
                                                        PlaybackState.target = null
                                                        PlaybackState.intent = null
                                                    }
                                                    controller.reset()
                                                    player.bottomBarVisible = !TextUtils.isEmpty(player.currentRsc) && !player.isPreviewShown

                                                    player.vodInfo = null
                                                    player.vodInfo2 = null
                                                    player.pendingVodInfo = null
                                                    player.isAdPlayed = false
                                                    player.isAdPlaying = false
                                                    player.contentCode = null
                                                    player.adVastInfo2 = null
                                                    player.setCurrentPosition(0)
                                                    if (player.isAdPlaying2) player.isAdPlaying2 = false

                                                    val playerListSize = parentList.size
                                                    playbackController.showBuffering()
                                                    controller.updateLayout(false, false)
                                                }
                                                player.sendDelayedMessage(1004)
                                                player.removeDelayedMessage(2004)
                                                player.sendDelayedMessage(2004, 50)
                                            }
                                            // Both branches end by re-posting 3007, the same as
                                            // the no-controller path.
                                            player.removeDelayedMessage(3007)
                                            player.sendMessageToUi(3007, true)

                                            // Stop any media playing on a connected cast device
                                            val castManager: CastManager = CastManager.getInstance()
                                            // Remote playback is stopped only when a session is
                                            // active and both its current session and remote
                                            // client are non-null.
                                            if (castManager.isSessionActive()) {
                                                val castSession: CastSession? = castManager.currentSession
                                                if (castSession != null) {
                                                    val remoteMediaClient: RemoteMediaClient? =
                                                        castSession.getRemoteMediaClient(
                                                        )
                                                    remoteMediaClient?.stop()
                                                }
                                            }

                                            // Repeat mode is switched off after each completed
                                            // switch.
                                            if (playbackController != null) {
                                                playbackController.setRepeatMode(false)
                                            }
                                        }
                                    }
                                }
                                // Sent for every non-header row that reaches this point, whether
                                // or not the player switched. VOD lists log the episode label with
                                // VOD type; other lists log the clip label with CLIP type.
                                PlayerFragment.Companion.sendModuleClickEvent(
                                    playerListItem,
                                    if (listType == ListType.LIST_TYPE_VOD) "플레이어/탭/회차" else "플레이어/탭/클립",
                                    if (listType == ListType.LIST_TYPE_VOD) ContentType.VOD else ContentType.CLIP
                                )
                            } else {
                                // A header click of popular, new or old reloads the list and
                                // returns: VOD lists call loadNewPage, other types call
                                // loadVodPage.
                                val headerClick: String? = playerListItem.headerClick
                                if (headerClick != null) {
                                    if (headerClick == "popular" || headerClick == "new" || headerClick == "old") {
                                        if (listType == ListType.LIST_TYPE_VOD) {
                                            fragment.getPlayerViewModel().loadNewPage(headerClick)
                                            return
                                        } else {
                                            fragment.getPlayerViewModel().loadVodPage(headerClick)
                                            return
                                        }
                                    }
                                }
                                // Any other header click, including a null headerClick, toggles
                                // auto-play.
                                fragment.getPlayerViewModel().toggleAutoPlay()
                                // the header's auto-play icon shows the new state
                                fragment.ensureListAdapter(ListType.LIST_TYPE_NONE, null)?.run {
                                    headerInfo?.currentAutoPlayOn = fragment.getPlayerViewModel().isAutoPlayOn()
                                    // Row 0 is the header and is redrawn from currentAutoPlayOn. A
                                    // null headerInfo leaves that value unset, but the row is
                                    // still refreshed.
                                    notifyItemChanged(0)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
