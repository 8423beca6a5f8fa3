/*
 * Serves as one click listener for many screens. The kind passed at construction picks a branch,
 * and target and payload are cast to that branch's types, so a mismatched pair throws only when
 * the view is clicked. Some branches call straight into a fragment, adapter, dialog or activity,
 * and some record a share event. Others post a OneTimeValue into a nullable MutableLiveData; when
 * that LiveData is null, they post nothing. Kinds 6 and 15 build app link intents and set them on
 * a view model's appLinkIntent.
 */
package kr.co.raltalin.videoplayer

import android.app.Dialog
import android.content.Intent
import android.view.View
import androidx.core.net.toUri
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthManager
import databinding.AbstractMainBinding
import databinding.AbstractPlayerBinding2
import kotlin.jvm.internal.Ref
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.badge.BadgeItem
import kr.co.raltalin.videoplayer.model.home.ListItem
import kr.co.raltalin.videoplayer.model.player.SimilarProgramItem
import kr.co.raltalin.videoplayer.model.shortform.ShortformResponse
import kr.co.raltalin.videoplayer.model.subscribe.ProgramsItem
import kr.co.raltalin.videoplayer.player.data.PlayerListItem
import kr.co.raltalin.videoplayer.player.data.ProgramInfo
import kr.co.raltalin.videoplayer.ticket.model.TicketEntryInfo
import kr.co.raltalin.videoplayer.ui.end.fragment.ProgramHomeFragment
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.HomeListRecommVodAdapter
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.HomeListLiveAdapter as LiveListAdapter
import kr.co.raltalin.videoplayer.ui.main.fragment.hotplay.HotPlayAdapter
import kr.co.raltalin.videoplayer.ui.my.MyTicketEntryFragment
import kr.co.raltalin.videoplayer.ui.my.MyVodFragment
import kr.co.raltalin.videoplayer.ui.player.ListLayoutCoroutine
import kr.co.raltalin.videoplayer.ui.player.PlayerFragment
import kr.co.raltalin.videoplayer.ui.shortform.ShortformAdapter
import app.applink.AppLinkCodePlayer
import app.applink.AppLinkCodeProgramHome
import app.util.OneTimeValue
import logging.Logger2
import promotion.LivePromotionFragment
import analytics.AnalyticsTracker
import kr.co.raltalin.videoplayer.util.AppUtils
import app.clip.list.VodTabAdapter

/** kind 값에 따라 여러 화면의 클릭 처리를 나누어 수행하는 클릭 리스너 */
class ViewClickDispatcher(val kind: Int, val target: Any?, val payload: Any?) :
    View.OnClickListener {

    /**
     * Generic LiveData and function-type payloads can only be cast unchecked, so their element
     * types are not verified at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        // Kinds 0 to 17 are matched explicitly; any other kind is handled as a short-form share
        // from ShortformAdapter.
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                val binding = payload as AbstractMainBinding
                // The tip is recorded as shown in preferences before the footer is hidden.
                util.PreferenceUtil.markOnAirTipShown(activity)
                binding.footerBinding.root.visibility = View.GONE
            }
            1 -> {
                val info = target as TicketEntryInfo
                val liveData = payload as MutableLiveData<OneTimeValue<TicketEntryInfo>>?
                info.sort = "new"
                if (liveData != null) {
                    // A copy, also sorted "new", is posted, so observers receive a separate object
                    // from the mutated original.
                    val copied = info.copy(sort = "new")
                    liveData.value = OneTimeValue(copied)
                }
            }
            2 -> {
                val dialog = target as Dialog
                val onConfirm = payload as (() -> Unit)?
                dialog.dismiss()
                onConfirm?.invoke()
            }
            3 -> {
                val text = target as String?
                val listener = payload as ((String) -> Unit)?
                if (text != null && text.length > 0 && listener != null) {
                    listener.invoke(text)
                }
            }
            4 -> {
                val text = target as String?
                val fragment = payload as LivePromotionFragment
                if (text != null && text.length > 0) {
                    // If the fragment has no right-button listener, the call is skipped.
                    fragment.rightButtonListener?.onSelected(text)
                }
            }
            5 -> {
                val adapter = target as VodTabAdapter
                val holder = payload as RecyclerView.ViewHolder
                // 이미 선택된 정렬이면 아무것도 하지 않는다
                if (adapter.displayMode != 11) {
                    // displayMode is set before the listener runs, so the listener and the header
                    // rebind see 11.
                    adapter.displayMode = 11
                    // This branch needs a HeaderViewHolder; any other holder type throws.
                    val binding = (holder as VodTabAdapter.HeaderViewHolder).binding
                    binding.sortOldSelectedLabel.visibility = View.VISIBLE
                    binding.sortOldLabel.visibility = View.GONE
                    binding.sortNewSelectedLabel.visibility = View.GONE
                    binding.sortNewLabel.visibility = View.VISIBLE
                    // The labels show "old" as selected before the listener gets mode 11.
                    adapter.listener.onPositionSelected(11)
                    // Position 0 is rebound so the header reflects mode 11.
                    adapter.notifyItemChanged(0)
                }
            }
            6 -> {
                // The media id is read from a shared reference, so its value at click time is
                // used, not its value when the listener was made.
                val mediaIdRef = target as Ref.ObjectRef<*>
                val fragment = payload as ProgramHomeFragment
                Logger2.e("mediaID : ${mediaIdRef.element}")
                // A null element passes null on as the media id.
                val mediaId = mediaIdRef.element as String?
                val userId = AuthManager.getCookie()?.userId
                val sbsVal = AuthManager.getCookie()?.sbsVal
                // Without a cookie, the user values reach the URI builder as null.
                val uri = AppUtils.buildPlayerUri(
                    mediaId, "VOD_APP", userId, sbsVal, AuthManager.getCookie()?.sbsUn, "AMN",
                    AuthManager.getAccessToken(), "", ""
                )
                val context = v.context
                val intent = Intent(context, PlayerActivity::class.java)
                intent.data = uri
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                val viewModel = fragment.mainActivityViewModel
                val appLinkIntent = AppLinkLauncher.AppLinkIntent(AppLinkCodePlayer, uri)
                // Posting here lets MainLiveDataObserver's branch 1 launch the player link through
                // the activity.
                viewModel.appLinkIntent.value = appLinkIntent
            }
            7 -> {
                val adapter = target as LiveListAdapter
                val item = payload as ListItem
                (adapter.context as MainActivity).goLiveTab()
                // Missing click URLs become empty strings before they are sent to analytics.
                val click = item.recommendation?.urls?.click ?: ""
                val analyticsClick = item.analytics?.data?.click ?: ""
                adapter.sendAnalytics(click, analyticsClick)
            }
            8 -> {
                val holder = target as HomeListRecommVodAdapter.ViewHolder
                val item = payload as ListItem?
                val id = item?.media?.id ?: ""
                AnalyticsTracker.share(holder.context, "vod", id)
            }
            9 -> {
                val holder = target as HotPlayAdapter.VideoViewHolder
                val response = payload as ShortformResponse
                val context = holder.itemView.context
                val mediaId = response.vod?.info?.mediaid ?: ""
                AnalyticsTracker.share(context, "short_form", mediaId)
            }
            10 -> {
                // Badge taps are posted as a one-shot value, or dropped when there is no LiveData.
                val liveData = target as MutableLiveData<OneTimeValue<BadgeItem>>?
                val item = payload as BadgeItem
                if (liveData != null) {
                    liveData.value = OneTimeValue(item)
                }
            }
            11 -> {
                val liveData = target as MutableLiveData<OneTimeValue<ProgramsItem>>?
                val item = payload as ProgramsItem
                if (liveData != null) {
                    // headerClick is marked "old" only when there is a LiveData to post to.
                    item.headerClick = "old"
                    liveData.value = OneTimeValue(item)
                }
            }
            // The payload string is passed straight to the ticket entry loader; a null payload
            // throws.
            12 -> (target as MyTicketEntryFragment).loadTicketEntry(payload as String)
            13 -> (target as MyVodFragment).loadMyVod(payload as String)
            14 -> {
                val binding = target as AbstractPlayerBinding2
                val fragment = payload as PlayerFragment
                // The overlay is checked first, so a visible overlay closes the player even if the
                // root layout is also visible.
                if (binding.overlayFrame.visibility == View.VISIBLE) {
                    fragment.closeCallback.onClose("")
                } else if (binding.rootLayout.visibility == View.VISIBLE) {
                    fragment.playerViewModel().setExpanded(true)
                }
            }
            15 -> {
                val fragment = target as PlayerFragment
                val info = payload as ProgramInfo?
                if (!fragment.playerViewModel().isLocked()) {
                    val programId = info?.programId
                    // A null or empty program id means no navigation.
                    if (programId != null && programId.length > 0) {
                        val viewModel = fragment.resolveViewModel()
                        // The program id is placed into the URI query as given.
                        val uri = "siapp://programhome?programid=$programId".toUri()
                        val appLinkIntent = AppLinkLauncher.AppLinkIntent(AppLinkCodeProgramHome, uri)
                        viewModel.appLinkIntent.value = appLinkIntent
                        // After the program home link is posted, the player moves to the PiP
                        // position, or is minimized if PiP is already running.
                        if (!fragment.playerViewModel().isPipRunning()) {
                            fragment.setPosition(R.id.VIDEO_PLAYER_V_PIP)
                        } else {
                            fragment.minimizePlayer()
                        }
                    }
                }
            }
            // Program-home handling for this kind is delegated, with the clicked view passed
            // along.
            16 -> ListLayoutCoroutine.handleProgramHomeClick(
                target as String?, payload as PlayerFragment, v
            )
            17 -> {
                val liveData = target as MutableLiveData<OneTimeValue<PlayerListItem>>?
                val item = payload as SimilarProgramItem
                if (liveData != null) {
                    // The similar item is wrapped as the only entry of a new list item's
                    // recommendation list.
                    val listItem = PlayerListItem()
                    listItem.recommendationSimilar = arrayListOf(item)
                    liveData.value = OneTimeValue(listItem)
                }
            }
            else -> {
                // Same share as kind 9, but for ShortformAdapter holders.
                val holder = target as ShortformAdapter.VideoViewHolder
                val response = payload as ShortformResponse
                val context = holder.itemView.context
                val mediaId = response.vod?.info?.mediaid ?: ""
                AnalyticsTracker.share(context, "short_form", mediaId)
            }
        }
    }
}
