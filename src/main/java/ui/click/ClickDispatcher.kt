/*
 * Routes clicks from many views through one OnClickListener. The constructor fixes an actionId and
 * two captured arguments, and onClick casts those arguments to the types that action expects
 * before acting on them. Most actions pass work elsewhere: they post a OneTimeValue to a LiveData,
 * invoke a callback, or hand an AppLinkIntent built from AppUtils.buildPlayerUri to an app-link
 * callback or a view model. The caller must pair each actionId with arguments of the matching
 * types, because a wrong type, or a null for a non-nullable cast, throws at click time. Ids
 * outside 0 to 15 fall to the else branch, which expects a PlayerFragment and a ProgramInfo.
 */
package ui.click

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import app.api.UserProfile
import kr.co.raltalin.videoplayer.util.AppUtils
import app.applink.AppLinkCodePlayer
import app.applink.AppLinkCodeProgramHome
import app.auth.AuthManager
import app.clip.list.PopularClipAdapter
import app.clip.list.VodTabAdapter
import logging.Logger2
import androidx.core.net.toUri
import app.util.OneTimeValue
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import databinding.AbstractListBinding2
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.raltalin.videoplayer.PlayerActivity
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.badge.BadgeItem
import kr.co.raltalin.videoplayer.model.end.program.vod.ListItem
import kr.co.raltalin.videoplayer.model.home.twobutton.TwoButtonResponse
import kr.co.raltalin.videoplayer.player.data.ProgramInfo
import kr.co.raltalin.videoplayer.network.datatype.participation.ParticipationBannerInfo
import kr.co.raltalin.videoplayer.ticket.model.TicketEntryInfo
import kr.co.raltalin.videoplayer.ui.end.fragment.ProgramHomeFragment
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.HomeListMyVodListItemAdapter
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.sendAnalytics
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.HomeListRecommClipAdapter
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.LikeCoroutine
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.HomeRollingBannerAdapter
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.HomeListLiveAdapter
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.RecommListAdapter
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.HomeListTwoButtonBindCoroutine.ButtonsBindCoroutine
import kr.co.raltalin.videoplayer.ui.my.MyBadgeFragment
import kr.co.raltalin.videoplayer.ui.player.PlayerFragment
import promotion.LivePromotionFragment

/**
 * 여러 View 의 Click 핸들러를 합친 dispatcher.
 * actionId 로 동작을 고르고, firstArg / secondArg 로 캡처한 값을 받는다.
 */
class ClickDispatcher(
    @JvmField val actionId: Int,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
) : android.view.View.OnClickListener {
    /**
     * Each branch reads only the two captured arguments and the clicked view v, and nothing is
     * stored between clicks.
     */
    override fun onClick(v: android.view.View) {
        when (actionId) {
            // The wrapped listener runs first with the same view, and only then is the snackbar
            // dismissed, so an exception in the listener leaves it shown.
            0 -> run {
                val snackBar = firstArg as com.google.android.material.snackbar.Snackbar
                val clickListener = secondArg as View.OnClickListener

                clickListener.onClick(v)
                snackBar.dismiss()
            }
            1 -> run {
                // A null LiveData makes the click do nothing; otherwise every click posts a new
                // OneTimeValue around the same entry info, using setValue because click callbacks
                // run on the main thread.
                val liveEvent = firstArg as MutableLiveData<OneTimeValue<TicketEntryInfo>>?
                val entryInfo = secondArg as TicketEntryInfo
                liveEvent?.setValue(OneTimeValue(entryInfo))
            }
            2 -> run {
                val liveEvent = firstArg as MutableLiveData<OneTimeValue<TicketEntryInfo>>?
                val bannerInfo = secondArg as ParticipationBannerInfo
                // The single banner is wrapped in a one-element list, so the posted
                // TicketEntryInfo carries only that banner as its participation.
                arrayListOf(bannerInfo).let { list ->
                    TicketEntryInfo(participation = list)
                }.let {
                    liveEvent?.setValue(OneTimeValue(it))
                }
            }
            3 -> run {
                // A null or empty channel id ends the click silently, so onSelected is only ever
                // called with a non-empty string.
                val channelId = firstArg as String?
                val onSelected = secondArg as ((String) -> Unit)?
                channelId?.takeIf { it.isNotEmpty() }?.let {
                    onSelected?.invoke(it)
                }
            }
            4 -> run {
                // The optional action runs first, and the bottom sheet is dismissed afterwards
                // even when the action is null.
                val action = firstArg as (() -> Unit)?
                val dialog = secondArg as com.google.android.material.bottomsheet.BottomSheetDialog
                action?.invoke()
                dialog.dismiss()
            }
            5 -> run {
                // Uses the same non-empty guard as action 3, but sends the id to the fragment's
                // rightButtonListener, which may itself be null.
                val channelId = firstArg as String?
                val fragment = secondArg as LivePromotionFragment
                channelId?.takeIf { it.isNotEmpty() }?.let { id ->
                    fragment.rightButtonListener?.onSelected(id)
                }
            }
            6 -> run {
                val adapter = firstArg as PopularClipAdapter
                // The holder must be the adapter's MoreViewHolder, because its more button is
                // hidden once the list is expanded.
                val holder = secondArg as RecyclerView.ViewHolder
                Logger2.e("MORE")
                // 더보기: 남은 클립을 모두 펼치고 더보기 버튼을 숨긴다
                val originalPrevCnt = adapter.spanLimit

                // spanLimit becomes the full clip count, or 0 when clipList is null.
                adapter.spanLimit = adapter.vodItem.clipList?.size ?: 0

                // For example, with spanLimit 4 and 10 clips, positions 4 to 9 are announced as
                // inserted, a count of 10 - 4 = 6.
                adapter.notifyItemRangeInserted(originalPrevCnt, adapter.spanLimit - originalPrevCnt)
                (holder as PopularClipAdapter.MoreViewHolder).binding.moreButton.visibility = View.GONE
            }
            7 -> run {
                val item = firstArg as ListItem?
                val adapter = secondArg as VodTabAdapter
                // A null item gives an empty media id instead of skipping the click.
                val mediaId = item?.mediaid ?: ""
                // Cookie fields and the access token are read when the click happens, so the URI
                // carries the session values current at that moment.
                val uri = AppUtils.buildPlayerUri(mediaId, "VOD_APP", AuthManager.getCookie()?.userId, AuthManager.getCookie()?.sbsVal, AuthManager.getCookie()?.sbsUn, "AMN", AuthManager.getAccessToken(), "", "")
                val intent = Intent(v.context, PlayerActivity::class.java).apply {
                    data = uri
                    addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                }

                // Only the URI is forwarded, wrapped with the player code, and nothing happens
                // when the adapter has no appLinkCallback.
                adapter.appLinkCallback?.onAppLink(
                    AppLinkLauncher.AppLinkIntent(
                        AppLinkCodePlayer,
                        uri
                    )
                )
            }
            8 -> run {
                // The media id arrives through an ObjectRef, so element is read at click time
                // rather than when the listener was built.
                val mediaId = firstArg as ObjectRef<String?>
                val fragment = secondArg as ProgramHomeFragment
                // The resulting URI is posted as a player AppLinkIntent through the fragment's
                // mainActivityViewModel instead of through a callback.
                val uri: Uri =
                    AppUtils.buildPlayerUri(mediaId.element, "VOD_APP", AuthManager.getCookie()?.userId, AuthManager.getCookie()?.sbsVal, AuthManager.getCookie()?.sbsUn, "AMN", AuthManager.getAccessToken(), "", "")
                Intent(v.context, PlayerActivity::class.java).apply {
                    data = uri
                }.let { intent ->
                    fragment.mainActivityViewModel.appLinkIntent.setValue(AppLinkLauncher.AppLinkIntent(AppLinkCodePlayer, uri))
                }
            }
            9 -> run {
                val item = firstArg as kr.co.raltalin.videoplayer.model.home.ListItem
                val adapter = secondArg as HomeListLiveAdapter
                // Picks the share key in order: a non-empty program id, else a non-empty smrId,
                // else the live channel id, else an empty string. For example, an empty id with
                // smrId S9 gives S9.
                val logo = (item.program?.id?.takeIf { it.isNotEmpty() } ?: item.program?.smrId)
                    ?.takeIf { it.isNotEmpty() }
                    ?: item.module?.liveExtra?.channelId
                    ?: ""
                // The chosen key is reported to analytics as a live share.
                AnalyticsTracker.share(adapter.context, "live", logo)
            }
            10 -> run {
                val adapter = firstArg as HomeListMyVodListItemAdapter
                val item = secondArg as kr.co.raltalin.videoplayer.model.home.myvodlist.ListItem?
                val homeItem = adapter.homeItem
                // Missing URLs become empty strings, which are still passed to sendAnalytics.
                val recommendUrl = homeItem.recommendation?.urls?.click ?: ""
                val analyticsUrl = homeItem.analytics?.data?.click ?: ""
                // The analytics call runs on the IO dispatcher in the view model's scope, so it
                // ends with that scope, and the app link below is sent without waiting for it.
                adapter.viewModel.viewModelScope.launch(Dispatchers.IO) {
                    adapter.sendAnalytics(recommendUrl, analyticsUrl)
                }
                // A null item or media puts an empty media id into the player URI.
                adapter.appLinkLauncher?.onAppLink(
                    AppLinkLauncher.AppLinkIntent(
                        AppLinkCodePlayer,
                        AppUtils.buildPlayerUri(item?.media?.mediaid ?: "", "VOD_APP", AuthManager.getCookie()?.userId, AuthManager.getCookie()?.sbsVal, AuthManager.getCookie()?.sbsUn, "AMN", AuthManager.getAccessToken(), "", "")
                    )
                )
            }
            11 -> run {
                val holder = firstArg as HomeListRecommClipAdapter.ViewHolder
                val item = secondArg as kr.co.raltalin.videoplayer.model.home.ListItem?
                if (AuthManager.getAccessToken().isNullOrEmpty()){
                    val context = holder.context
                    holder.showLoginDialog(context, context.getString(R.string.text_login_guide))
                }else{
                    // A null item or media sends an empty media id to LikeCoroutine.
                    val mediaId = item?.media?.id ?: ""
                    val binding = holder.binding
                    Logger2.e("recommProgram mediaID : $mediaId")
                    // The like work runs on the IO dispatcher in the holder's view model scope,
                    // using the holder, item and binding captured at click time.
                    holder.viewModel.viewModelScope.launch(Dispatchers.IO) {
                        LikeCoroutine(holder, mediaId, item, binding).run()
                    }
                }
            }
            12 -> run {
                val adapter = firstArg as RecommListAdapter
                val recommendation = secondArg as TwoButtonResponse
                // The whole first-button behaviour, together with the clicked view, is left to
                // ButtonsBindCoroutine.
                ButtonsBindCoroutine.onFirstButtonClick(
                    adapter,
                    recommendation,
                    v
                )
            }
            13 -> run {
                val rollingBannerFunction = firstArg as (HomeRollingBannerAdapter.BannerItem) -> Unit
                val item = secondArg as HomeRollingBannerAdapter.BannerItem

                // Passes the banner item captured when the listener was created to the supplied
                // function.
                rollingBannerFunction.invoke(item)
            }
            14 -> run {
                // The item may be null and is passed through to acquirePoint unchanged.
                val shower = firstArg as MyBadgeFragment
                val item = secondArg as BadgeItem?

                // Retry of a failed point claim: the claim is requested again for the same badge.
                shower.acquirePoint(item)
            }
            15 -> run {
                val fragment = firstArg as PlayerFragment
                val ctrBinding = secondArg as AbstractListBinding2
                // The setting is toggled first and read back afterwards, so the icon shows the
                // state after the click: on gives the on icon, off gives the off icon.
                fragment.playerViewModel.toggleAutoPlay()
                if (fragment.playerViewModel.isAutoPlayOn()) {
                    ctrBinding.closeButton.setImageResource(R.drawable.ico_auto_play_on_dark)
                } else {
                    ctrBinding.closeButton.setImageResource(R.drawable.ico_auto_play_off_dark)
                }
            }
            else -> run {
                // This default branch opens program home from the player for any actionId not
                // matched above.
                val fragment = firstArg as PlayerFragment
                val programInfo = secondArg as ProgramInfo?
                if (!fragment.playerViewModel.isProgramHomeBlocked()) {
                    // Nothing happens when program home is blocked, when programInfo or programId
                    // is null, or when programId is empty.
                    programInfo?.programId?.let { programId ->
                        if (programId.isNotEmpty()) {
                            fragment.resolveViewModel().apply {
                                // Builds a program-home URI carrying the id as the programid query
                                // parameter and posts it through the view model returned by
                                // resolveViewModel.
                                appLinkIntent.setValue(
                                    AppLinkLauncher.AppLinkIntent(
                                        AppLinkCodeProgramHome,
                                        "siapp://programhome?programid=$programId".toUri()
                                    )
                                )
                            }

                            // After the link is posted, the player moves to its PiP position, or
                            // is dismissed when PiP is unavailable.
                            if (!fragment.playerViewModel.isPipUnavailable()) {
                                fragment.setPosition(R.id.VIDEO_PLAYER_V_PIP)
                            } else {
                                fragment.dismissPlayer()
                            }
                        }
                    }
                }
            }
        }
    }
}
