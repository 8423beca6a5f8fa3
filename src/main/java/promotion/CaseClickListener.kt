package promotion

import android.net.Uri
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.applink.AppLinkCodeProgramHome
import app.auth.AuthManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.AppPromotionItem
import kr.co.raltalin.videoplayer.model.home.ListItem
import kr.co.raltalin.videoplayer.model.home.twobutton.TwoButtonResponse
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.HomeListTwoButtonBindCoroutine.ButtonsBindCoroutine
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.HomeListProgramListItemAdapter
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.HomeListRecommClipAdapter
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.HomeListRecommProgramAdapter
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.LikeToggleTask
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.HomeListLiveAdapter as LiveListAdapter
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.RecommListAdapter
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.SendAnalyticsCoroutine2
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.setLike
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.setSubscribeCoroutine2
import kr.co.raltalin.videoplayer.ui.my.MyProgramFragment
import kr.co.raltalin.videoplayer.ui.my.ShowRetryStateCoroutine
import kr.co.raltalin.videoplayer.ui.player.ListLayoutCoroutine
import kr.co.raltalin.videoplayer.ui.player.PlayerFragment
import kr.co.raltalin.videoplayer.viewmodel.OnceObserver
import logging.Logger2
import androidx.core.net.toUri

/**
 * The arguments are untyped, and each case casts them with as, so the caller must pair caseId with
 * the matching types or the click throws ClassCastException.
 */
class CaseClickListener(
    val target: Any?,
    val caseId: Int,
    val item: Any?,
    val extra: Any?
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Any caseId outside 0 to 7, negative values included, falls through to the else branch
        // and the PlayerFragment handler.
        when (caseId) {
            0 -> {
                // These casts are nullable, so a null liveData skips the post and a null callback
                // skips the call.
                val liveData = target as MutableLiveData<AppPromotionItem>?
                val promotionItem = item as AppPromotionItem?
                val onItemClick = extra as ((AppPromotionItem?) -> Unit)?
                liveData?.postValue(promotionItem)
                // postValue delivers later on the main thread, so liveData observers can see the
                // item after onItemClick has already run.
                onItemClick?.invoke(promotionItem)
            }
            1 -> {
                val adapter = target as LiveListAdapter
                val listItem = item as ListItem
                val holder = extra as LiveListAdapter.ItemViewHolder
                val loginId = AuthManager.getCookie()?.id
                // A null cookie and a null or empty id both count as logged out and lead to the
                // login dialog with the login guide text.
                if (!loginId.isNullOrEmpty()) {
                    // A missing live extra gives an empty program id, which is still passed to
                    // LikeToggleTask.
                    val smrProgramId = listItem.module?.liveExtra?.smrProgramid ?: ""
                    val binding = holder.binding
                    // The task runs in the lifecycleScope of the adapter's owner, so it is
                    // cancelled if that lifecycle is destroyed first.
                    adapter.lifecycleOwner.lifecycleScope.launch(
                        Dispatchers.IO,
                        block = { LikeToggleTask(adapter, smrProgramId, listItem, binding).run() }
                    )
                } else {
                    val context = adapter.context
                    adapter.showLoginDialog(context, context.getString(R.string.text_login_guide))
                }
            }
            2 -> {
                val adapter = target as HomeListProgramListItemAdapter
                val programId = item as Ref.ObjectRef<String?>
                val title = extra as Ref.ObjectRef<*>
                Logger2.log("programhome gogo")
                val listItem = adapter.homefeedItem
                val clickUrl = listItem.recommendation?.urls?.click ?: ""
                val clickData = listItem.analytics?.data?.click ?: ""
                // launch returns at once, so the app link below opens without waiting for the
                // analytics call. A missing click URL or missing click data is sent as an empty
                // string.
                adapter.viewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = { SendAnalyticsCoroutine2(clickUrl, adapter, clickData).sendAnalytics() }
                )
                val appLinkListener = adapter.linkLauncher
                // With no link launcher set, only analytics are sent and no navigation happens.
                if (appLinkListener != null) {
                    val uri = ("siapp://programhome?programid=" + (programId.element ?: "") + "&title=" + Uri.encode(title.element?.toString())).toUri()
                    appLinkListener.onAppLink(AppLinkLauncher.AppLinkIntent(AppLinkCodeProgramHome, uri))
                }
            }
            3 -> {
                val holder = target as HomeListRecommClipAdapter.ViewHolder
                val listItem = item as ListItem
                val appLinkListener = extra as AppLinkLauncher.AppLinkListener?
                val clickUrl = listItem.recommendation?.urls?.click ?: ""
                val clickData = listItem.analytics?.data?.click ?: ""
                // Analytics are sent by calling the holder directly, not through a launched
                // coroutine, before playback is touched.
                holder.sendAnalytics(clickUrl, clickData)
                val player = holder.player
                // The clip is paused only when a player exists and is playing, so it stops before
                // the program home link opens.
                if (player != null && player.isPlaying) {
                    holder.player?.pause()
                }
                // The program id and the title each default to empty when missing, and only the
                // title is encoded.
                if (appLinkListener != null) {
                    val smrId = listItem.program?.smrId ?: ""
                    val title = Uri.encode(listItem.program?.title ?: "")
                    val uri = ("siapp://programhome?programid=" + smrId + "&title=" + title).toUri()
                    appLinkListener.onAppLink(AppLinkLauncher.AppLinkIntent(AppLinkCodeProgramHome, uri))
                }
            }
            4 -> {
                val holder = target as HomeListRecommClipAdapter.ViewHolder
                val listItem = item as ListItem?
                val touchableObserver = extra as OnceObserver<ArrayList<String>>
                val loginId = AuthManager.getCookie()?.id
                // The login rule is the same as in the like cases. Here the item itself may be
                // null, and then smrId is empty.
                if (!loginId.isNullOrEmpty()) {
                    val smrId = listItem?.program?.smrId ?: ""
                    // Subscribe runs on Dispatchers.IO in the holder's view model scope, with the
                    // observer passed along.
                    holder.viewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = { setSubscribeCoroutine2(holder, smrId, listItem, touchableObserver) }
                    )
                } else {
                    val context = holder.context
                    holder.showLoginDialog(context, context.getString(R.string.text_login_guide))
                }
            }
            5 -> {
                val adapter = target as HomeListRecommProgramAdapter
                val listItem = item as ListItem
                val holder = extra as HomeListRecommProgramAdapter.ItemViewHolder
                val loginId = AuthManager.getCookie()?.id
                if (!loginId.isNullOrEmpty()) {
                    val smrId = listItem.program?.smrId ?: ""
                    val binding = holder.binding
                    Logger2.log("recommProgram smrId : " + smrId)
                    // This is launched in the adapter owner's lifecycleScope on IO, as in case 1,
                    // but through setLike with the program's smrId.
                    adapter.lifecycleOwner.lifecycleScope.launch(
                        Dispatchers.IO,
                        block = { setLike(adapter, smrId, listItem, binding) }
                    )
                } else {
                    val context = adapter.context
                    adapter.showLoginDialog(context, context.getString(R.string.text_login_guide))
                }
            }
            // Cases 6 and 7 and the else branch hold no logic here; each casts target, item and
            // extra and passes them, with the clicked view, to a helper.
            6 -> ButtonsBindCoroutine.onSecondButtonClick(target as RecommListAdapter, item as RecommListAdapter.ItemViewHolder, extra as TwoButtonResponse, view)
            7 -> ShowRetryStateCoroutine.onRetryClick(target as MyProgramFragment, item as String, extra as String, view)
            else -> ListLayoutCoroutine.handleLoginClick(target as PlayerFragment, item as Ref.ObjectRef<*>, extra as String, view)
        }
    }
}
