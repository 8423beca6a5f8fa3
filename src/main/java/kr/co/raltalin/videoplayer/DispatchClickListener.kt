/*
 * Routes every click from many screens through one listener, using an integer action code to pick
 * a branch that casts the argument and owner values to the types that branch expects. The branches
 * cover several kinds of work: switching main-screen frames, dismissing dialogs, forwarding
 * routes, opening player, program-home or shortform app links, changing a sort header, posting
 * one-shot LiveData events, and sending likes or showing a login prompt. Many list-item branches
 * first launch click analytics on the IO dispatcher in the adapter's view model scope and then
 * navigate without waiting for them. A caller must pair each action code with the matching
 * argument and owner types, because each cast fails at click time otherwise. Any code outside 0 to
 * 22 falls to the shortform like branch at the end.
 */
package kr.co.raltalin.videoplayer

import analytics.AnalyticsTracker
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.applink.AppLinkCodePlayer
import app.applink.AppLinkCodePlayerShorts
import app.applink.AppLinkCodeProgramHome
import app.auth.AuthManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.AbstractMainBinding
import dialog.Dialog2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import logging.Logger2
import kr.co.raltalin.videoplayer.util.AppUtils
import promotion.LivePromotionFragment
import app.resource.parseUri
import app.util.OneTimeValue
import app.util.Prefs
import app.clip.list.PopularClipAdapter
import app.clip.list.ProgramVodAdapter
import app.clip.list.VodTabAdapter
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.badge.BadgeItem
import kr.co.raltalin.videoplayer.model.end.program.vod.ListItem
import kr.co.raltalin.videoplayer.model.home.ListItem as HomeListItem
import kr.co.raltalin.videoplayer.model.home.cliplist.ListItem as ClipListItem
import kr.co.raltalin.videoplayer.model.home.programlist.ListItem as ProgramListItem
import kr.co.raltalin.videoplayer.model.home.vodlist.ListItem as VodListItem
import kr.co.raltalin.videoplayer.model.myvod.MyVodItem
import kr.co.raltalin.videoplayer.model.zenvitix.ZenviTixResponse
import kr.co.raltalin.videoplayer.model.shortform.ShortformResponse
import kr.co.raltalin.videoplayer.model.subscribe.ProgramsItem
import kr.co.raltalin.videoplayer.ui.end.fragment.ProgramHomeFragment
import kr.co.raltalin.videoplayer.ui.end.fragment.ZenviTixUiCoroutine
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.ClipListAdapter
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.sendAnalytics
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.HomeListRecommClipAdapter
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.HomeListRecommVodAdapter
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.HomeListVodListItemAdapter
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.HomeListLiveAdapter as LiveListAdapter
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.ProgramRankingAdapter
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.HomeListProgramRankingListItemAdapter
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.SendVodAnalyticsCoroutine
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.setLike
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.ShortformListAdapter2
import kr.co.raltalin.videoplayer.ui.main.fragment.hotplay.HotPlayAdapter
import kr.co.raltalin.videoplayer.ui.main.fragment.hotplay.likeRequest
import kr.co.raltalin.videoplayer.ui.main.fragment.hotplay.LoginDialogListener
import kr.co.raltalin.videoplayer.ui.my.MyBadgeFragment
import kr.co.raltalin.videoplayer.ui.my.MyTicketEntryFragment
import kr.co.raltalin.videoplayer.ui.player.PlayerFragment
import kr.co.raltalin.videoplayer.ui.player.ListLayoutCoroutine
import kr.co.raltalin.videoplayer.ui.shortform.LoginDialogCallback
import kr.co.raltalin.videoplayer.ui.shortform.ShortformAdapter
import kr.co.raltalin.videoplayer.ui.shortform.setLike

/**
 * Holds three values that are fixed at construction: action selects the branch, and the meaning of
 * argument and owner depends on that branch. Each branch uses an unchecked `as` cast, so a wrong
 * type throws ClassCastException, and a non-nullable cast of a null value throws on the click.
 */
class DispatchClickListener(
    val action: Int,
    val argument: Any?,
    val owner: Any?,
) : View.OnClickListener {
    /**
     * The view is used only by branches 5, 6, 8 and 22, and these force it non-null with !!, so a
     * null view throws there. All other branches ignore it.
     */
    override fun onClick(view: View?) {
        when (action) {
            // The frame checks are exclusive: if neither frame is visible, the click does nothing.
            0 -> {
                val binding = argument as AbstractMainBinding
                val activity = owner as MainActivity
                // frameSix is checked first, so when both frames are visible only the main view model's
                // URL is cleared and the onair view model is left untouched.
                if (binding.frameSix.visibility == View.VISIBLE) {
                    activity.mainViewModel.setUrl("")
                } else if (binding.frameFour.visibility == View.VISIBLE) {
                    activity.onairViewModel.setExpanded(true)
                }
            }

            // The dialog is dismissed before the optional callback runs, so the callback sees it
            // already closed. A null callback means the click only dismisses.
            1 -> {
                val dialog = argument as Dialog
                val callback = owner as (() -> Unit)?
                dialog.dismiss()
                callback?.invoke()
            }

            // Records that the app promotion sheet was dismissed for the current day, then closes
            // the sheet.
            2 -> {
                val context = argument as Context
                val dialog = owner as BottomSheetDialog
                var todayDate = ""
                try {
                    // The pattern yields an eight-digit year, month and day string. If formatting
                    // throws, the error is logged and the initial value is stored unchanged.
                    todayDate = SimpleDateFormat("yyyyMMdd").format(Date())
                } catch (e: Throwable) {
                    Logger2.logError(e)
                }
                // The preference is written before dismiss, so the stored state is already in
                // place when the sheet goes away.
                Prefs.setDismissState(
                    context,
                    "app_promotion",
                    "today",
                    todayDate,
                )
                dialog.dismiss()
            }

            // The route is forwarded only when it is non-null and non-empty and a listener exists.
            // Otherwise the click is silently ignored.
            3 -> {
                val route = argument as String?
                val listener = owner as ((String) -> Unit)?
                if (route != null && route.isNotEmpty() && listener != null) {
                    listener.invoke(route)
                }
            }

            // An empty or null route does nothing. A null rightButtonListener also swallows the
            // click, through the safe call.
            4 -> {
                val route = argument as String?
                val fragment = owner as LivePromotionFragment
                if (route != null && route.isNotEmpty()) {
                    fragment.rightButtonListener?.onSelected(route)
                }
            }

            // A null item gives an empty media id, which is still passed on. The player URI
            // carries only the media id and the current access token. Navigation happens only
            // through the adapter's appLinkLauncher, so a null launcher means nothing opens.
            5 -> {
                val item = argument as ListItem?
                val adapter = owner as PopularClipAdapter
                val mediaId = item?.mediaid ?: ""
                val accessToken = AuthManager.getAccessToken()
                val uri = AppUtils.buildPlayerUri(mediaId, null, null, null, null, null, accessToken, null, null)
                Intent(view!!.context, PlayerActivity::class.java).also {
                    it.data = uri
                    it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    adapter.appLinkLauncher?.onAppLink(
                        AppLinkLauncher.AppLinkIntent(
                            AppLinkCodePlayer,
                            uri,
                        )
                    )
                }
            }

            // Same flow as code 5, but the launcher comes from ProgramVodAdapter, for program VOD
            // list items.
            6 -> {
                val item = argument as ListItem?
                val adapter = owner as ProgramVodAdapter
                val mediaId = item?.mediaid ?: ""
                val accessToken = AuthManager.getAccessToken()
                val uri = AppUtils.buildPlayerUri(mediaId, null, null, null, null, null, accessToken, null, null)
                Intent(view!!.context, PlayerActivity::class.java).also {
                    it.data = uri
                    it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    adapter.appLinkLauncher?.onAppLink(
                        AppLinkLauncher.AppLinkIntent(
                            AppLinkCodePlayer,
                            uri,
                        )
                    )
                }
            }

            // Switches the VOD tab to display mode 12. The guard makes repeated clicks while mode
            // 12 is already active do nothing, so the listener is not notified twice.
            7 -> {
                val adapter = argument as VodTabAdapter
                val holder = owner as RecyclerView.ViewHolder
                if (adapter.displayMode != 12) {
                    adapter.displayMode = 12

                    // 정렬 UI 업데이트
                    val binding = (holder as VodTabAdapter.HeaderViewHolder).binding
                    binding.sortNewSelectedLabel.visibility = View.GONE
                    binding.sortAlphabeticalLabel.visibility = View.VISIBLE
                    binding.sortAlphabeticalSelectedLabel.visibility = View.VISIBLE
                    binding.sortOldLabel.visibility = View.GONE

                    // Fragment에 정렬 변경 알림
                    adapter.listener.onPositionSelected(12)

                    // Position 0 is rebound after the fragment is notified, so the header redraws
                    // with the updated mode.
                    adapter.notifyItemChanged(0)
                }
            }

            // Delegates the whole ticket click to ZenviTixUiCoroutine with the response, the
            // program home fragment and the non-null view.
            8 -> ZenviTixUiCoroutine.onZenviTixClick(
                argument as ZenviTixResponse,
                owner as ProgramHomeFragment,
                view!!,
            )

            // Analytics use the click URLs of the adapter's home-feed item, not of the clicked
            // clip, and each missing URL becomes an empty string. The request runs on IO and is
            // not awaited, so navigation starts right away. Navigation is skipped when the clip or
            // its media id is missing.
            9 -> {
                val adapter = argument as ClipListAdapter
                val item = owner as ClipListItem?
                val homefeedItem = adapter.homefeedItem
                val recommendationUrl = homefeedItem.recommendation?.urls?.click ?: ""
                val dataUrl = homefeedItem.analytics?.data?.click ?: ""
                adapter.viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = { adapter.sendAnalytics(recommendationUrl, dataUrl) },
                )
                val mediaId = item?.mediaid ?: ""
                val accessToken = AuthManager.getAccessToken()
                if (mediaId.isNotEmpty()) {
                    adapter.linkTarget.let { launcher ->
                        val uri = AppUtils.buildPlayerUri(mediaId, null, null, null, null, null, accessToken, null, null)
                        launcher.onAppLink(
                            AppLinkLauncher.AppLinkIntent(
                                AppLinkCodePlayer,
                                uri,
                            ),
                        )
                    }
                }
            }

            // The adapter's context must be MainActivity. The live tab is opened first, and then
            // analytics are sent directly on the click thread rather than in a launched coroutine
            // as the other list branches do.
            10 -> {
                val adapter = argument as LiveListAdapter
                val item = owner as HomeListItem
                (adapter.context as MainActivity).goLiveTab()
                val recommendationUrl = item.recommendation?.urls?.click ?: ""
                val dataUrl = item.analytics?.data?.click ?: ""
                adapter.sendAnalytics(recommendationUrl, dataUrl)
            }

            // Analytics are sent through a fresh HomeListProgramRankingListItemAdapter built from
            // the ranking adapter's context, launched on IO. A null appLinkLauncher skips
            // navigation but not analytics.
            11 -> {
                val adapter = argument as ProgramRankingAdapter
                val item = owner as ProgramListItem?
                val homefeedItem = adapter.homefeedItem
                val recommendationUrl = homefeedItem.recommendation?.urls?.click ?: ""
                val dataUrl = homefeedItem.analytics?.data?.click ?: ""
                adapter.viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = { HomeListProgramRankingListItemAdapter(adapter.context).sendAnalytics(recommendationUrl, dataUrl) },
                )
                adapter.appLinkLauncher?.let { launcher ->
                    val programId = item?.programid ?: ""
                    // Uri.encode turns a title such as "A&B" into "A%26B", so an ampersand or
                    // space in the title cannot split or break the query string.
                    val title = Uri.encode(item?.title ?: "")
                    // programid is placed into the query string as given and title is
                    // percent-encoded. A null item
                    // yields programid= and title= with empty values.
                    val uri = parseUri("siapp://programhome?programid=$programId&title=$title")
                    launcher.onAppLink(
                        AppLinkLauncher.AppLinkIntent(
                            AppLinkCodeProgramHome,
                            uri,
                        ),
                    )
                }
            }

            // Reports a share of a clip to the analytics tracker, using the item's media id or an
            // empty string when the media is missing.
            12 -> {
                val holder = argument as HomeListRecommClipAdapter.ViewHolder
                val item = owner as HomeListItem
                val mediaId = item.media?.id ?: ""
                AnalyticsTracker.share(
                    holder.context,
                    "clip",
                    mediaId,
                )
            }

            // Liking requires an access token that is both non-null and non-empty. Without one,
            // the holder shows the login guide message instead of sending anything.
            13 -> {
                val holder = argument as HomeListRecommVodAdapter.ViewHolder
                val item = owner as HomeListItem?
                val accessToken = AuthManager.getAccessToken()
                if (accessToken != null && accessToken.isNotEmpty()) {
                    val smrId = item?.media?.id ?: ""
                    val binding = holder.binding
                    Logger2.logInfo("recommProgram smrId : $smrId")
                    // setLike runs on IO with the holder's binding captured beforehand, so the
                    // like request and any binding work happen inside that coroutine.
                    holder.viewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = { setLike(holder, smrId, item, binding) },
                    )
                } else {
                    val context = holder.context
                    val loginMessage = context.getString(R.string.text_login_guide)
                    holder.showDialog(context, loginMessage)
                }
            }

            // Order matters here: analytics are launched first, then a retryable navigator is
            // asked to retry, and then the shortform link opens. The retry and the link are
            // independent, so both can happen on one click.
            14 -> {
                val adapter = argument as ShortformListAdapter2
                val item = owner as ClipListItem?
                val homefeedItem = adapter.homefeedItem
                val recommendationUrl = homefeedItem.recommendation?.urls?.click ?: ""
                val dataUrl = homefeedItem.analytics?.data?.click ?: ""
                adapter.viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = { adapter.sendAnalytics(recommendationUrl, dataUrl) },
                )
                adapter.navigator?.let { navigator ->
                    if (navigator.isRetryable()) {
                        navigator.onRetry()
                    }
                }
                adapter.appLinkLauncher?.let { launcher ->
                    val mediaId = item?.mediaid ?: ""
                    // Unlike the program title in code 11, the media id goes into the query
                    // without encoding.
                    val uri = parseUri("siapp://shortform?mediaid=$mediaId")
                    launcher.onAppLink(
                        AppLinkLauncher.AppLinkIntent(
                            AppLinkCodePlayerShorts,
                            uri,
                        ),
                    )
                }
            }

            // Analytics run through a SendVodAnalyticsCoroutine object that is created and invoked
            // inside the IO coroutine.
            15 -> {
                val adapter = argument as HomeListVodListItemAdapter
                val item = owner as VodListItem?
                val homeFeedItem = adapter.homeFeedItem
                val recommendationUrl = homeFeedItem.recommendation?.urls?.click ?: ""
                val dataUrl = homeFeedItem.analytics?.data?.click ?: ""
                adapter.viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                ) {
                    SendVodAnalyticsCoroutine(
                        recommendationUrl,
                        adapter,
                        dataUrl,
                    )()
                }
                // The cookie fields are read once per click. A null cookie passes null user id,
                // sbsVal and sbsUn into the URI, while the media id falls back to an empty string.
                val mediaId = item?.mediaid ?: ""
                val cookie = AuthManager.getCookie()
                val userId = cookie?.id
                val sbsVal = cookie?.sbsVal
                val sbsUn = cookie?.sbsUn
                val accessToken = AuthManager.getAccessToken()
                // Only this branch fills the user fields and the "AMN" value of the player URI.
                // The other player branches pass null for them.
                adapter.appLinkCallback?.let { launcher ->
                    val uri = AppUtils.buildPlayerUri(
                        mediaId,
                        null,
                        userId,
                        sbsVal,
                        sbsUn,
                        "AMN",
                        accessToken,
                        null,
                        null,
                    )
                    launcher.onAppLink(
                        AppLinkLauncher.AppLinkIntent(
                            AppLinkCodePlayer,
                            uri,
                        ),
                    )
                }
            }

            // Like toggle for a hot play video. A logged-in user sends the like on IO; otherwise
            // playback state is synced and a login dialog is shown.
            16 -> {
                val holder = argument as HotPlayAdapter.VideoViewHolder
                val response = owner as ShortformResponse
                val accessToken = AuthManager.getAccessToken()
                if (accessToken != null && accessToken.isNotEmpty()) {
                    val smrId = response.vod?.info?.mediaid ?: ""
                    holder.viewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = { likeRequest(holder, smrId) },
                    )
                } else {
                    // The holder's play state is set from the player's current isPlaying before
                    // the dialog appears. A null player counts as not playing.
                    val wasPlaying = holder.player?.isPlaying ?: false
                    holder.setPlaying(wasPlaying)
                    val context = holder.itemView.context
                    val loginMessage = holder.itemView.context.getString(R.string.text_login_guide)
                    try {
                        // A dialog from an earlier click that is still visible is dismissed first,
                        // so at most one login dialog stays on screen. An invisible one is just
                        // replaced.
                        holder.playbackState.takeIf { it?.isVisible == true }?.dismiss()

                        // The dialog is not cancelable, so the user must choose cancel or login to
                        // close it.
                        holder.playbackState = Dialog2().apply {
                            isCancelable = false
                        }
                        val loginDialog = holder.playbackState?.apply {
                            setMessage(loginMessage)
                            setNegativeButton(context.getString(R.string.str_cancel))
                        }!!
                        loginDialog.setPositiveButton(context.getString(R.string.label_button_login))
                        // Button presses are handled by LoginDialogListener bound to this holder.
                        loginDialog.listener = LoginDialogListener(holder)
                        // The item view's context must be a FragmentActivity. A failed cast or a
                        // failure while showing is caught and logged, so the click never crashes
                        // here.
                        loginDialog.showDialog((context as FragmentActivity).supportFragmentManager, false)
                    } catch (e: Exception) {
                        Logger2.logException(e)
                    }
                }
            }

            // Turns any badge click into a collect-all request: a copy gets id "all" and click
            // type "get_points_at_once", and the original badge object is left unchanged. A null
            // LiveData drops the click.
            17 -> {
                val liveData = argument as MutableLiveData<OneTimeValue<BadgeItem>>?
                var badgeItem = owner as BadgeItem
                if (liveData != null) {
                    badgeItem = badgeItem.copy(
                        id = "all",
                        clickType = "get_points_at_once",
                    )
                    liveData.setValue(OneTimeValue(badgeItem))
                }
            }

            // Asks the badge fragment to acquire points for the clicked badge item as is.
            18 -> {
                val fragment = argument as MyBadgeFragment
                val myData = owner as BadgeItem
                fragment.acquirePoint(myData)
            }

            // Unlike code 17, the item is changed in place by setting headerClick before it is
            // posted, so other holders of the same object see the change. setValue requires the
            // main thread, where clicks run.
            19 -> {
                val liveData = argument as MutableLiveData<OneTimeValue<ProgramsItem>>?
                val item = owner as ProgramsItem
                if (liveData != null) {
                    item.headerClick = "alphabetical"
                    liveData.setValue(OneTimeValue(item))
                }
            }

            // Loads the ticket entry, passing the owner string straight to the fragment.
            20 -> {
                val fragment = argument as MyTicketEntryFragment
                val callback = owner as String
                fragment.loadTicketEntry(callback)
            }

            // Same in-place header mark and one-shot post as code 19, for my VOD items. A null
            // LiveData does nothing.
            21 -> {
                val liveData = argument as MutableLiveData<OneTimeValue<MyVodItem>>?
                val item = owner as MyVodItem
                if (liveData != null) {
                    item.headerClick = "alphabetical"
                    liveData.setValue(OneTimeValue(item))
                }
            }

            // Hands the route and the non-null view to ListLayoutCoroutine, which handles the info
            // click for the player fragment.
            22 -> {
                val fragment = argument as PlayerFragment
                val route = owner as String
                ListLayoutCoroutine.handleInfoClick(
                    route,
                    fragment,
                    view!!,
                )
            }

            else -> {
                // Every unmatched action code lands here, so the argument must be a shortform
                // video holder and the owner a shortform response. It mirrors code 16 for the
                // shortform screen.
                val holder = argument as ShortformAdapter.VideoViewHolder
                val response = owner as ShortformResponse
                val accessToken = AuthManager.getAccessToken()
                if (accessToken != null && accessToken.isNotEmpty()) {
                    val smrId = response.vod?.info?.mediaid ?: ""
                    holder.viewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = { holder.setLike(smrId) },
                    )
                } else {
                    // The play state is updated from the player's current playback before the
                    // login dialog interrupts. A null player counts as not playing.
                    val wasPlaying = holder.player?.isPlaying ?: false
                    holder.updatePlayState(wasPlaying)
                    val context = holder.itemView.context
                    val loginMessage = holder.itemView.context.getString(R.string.text_login_guide)
                    try {
                        // The holder keeps its pending dialog so that a second click can dismiss a
                        // still-visible prompt before replacing it.
                        holder.pendingState.takeIf { it?.isVisible == true }?.dismiss()

                        holder.pendingState = Dialog2().apply {
                            isCancelable = false
                        }
                        val loginDialog = holder.pendingState?.apply {
                            setMessage(loginMessage)
                            setNegativeButton(context.getString(R.string.str_cancel))
                        }!!
                        loginDialog.setPositiveButton(context.getString(R.string.label_button_login))
                        // LoginDialogCallback bound to this holder receives the cancel and login
                        // button presses.
                        loginDialog.listener = LoginDialogCallback(holder)
                        // A context that is not a FragmentActivity throws ClassCastException here,
                        // which the catch logs instead of crashing.
                        loginDialog.showDialog((context as FragmentActivity).supportFragmentManager, false)
                    } catch (e: Exception) {
                        Logger2.logException(e)
                    }
                }
            }
        }
    }
}
