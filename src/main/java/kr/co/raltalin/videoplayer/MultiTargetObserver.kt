/*
 * Routes observed LiveData values to actions for each screen. It launches intents from two
 * activities, mutes a program player, redraws list adapters, handles one-shot badge, program and
 * ticket entry clicks, scrolls web fragments, and passes a web view's file chooser request to the
 * player's content view model. Each instance casts its target and the observed value to the types
 * its kind expects, so a mismatched pair throws a ClassCastException. Click values arrive wrapped
 * in OneTimeValue, and when take() yields null the click is ignored.
 */
package kr.co.raltalin.videoplayer

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import app.applink.AppLinkCodeProgramHome
import app.applink.AppLinkCodeWebTicketApplication
import app.applink.AppLinkSource2
import app.applink.MyTicketCode as TicketCode
import zenvitix.ZenviTixWebState
import kr.co.raltalin.videoplayer.activitylauncher.BillingLauncher
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.badge.BadgeItem
import kr.co.raltalin.videoplayer.model.subscribe.ProgramsItem
import kr.co.raltalin.videoplayer.ticket.model.TicketEntryInfo
import kr.co.raltalin.videoplayer.ui.end.fragment.ProgramHomeFragment
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.HomeListRecommClipAdapter
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.HomeListLiveAdapter as LiveListAdapter
import kr.co.raltalin.videoplayer.ui.my.MyBadgeFragment
import kr.co.raltalin.videoplayer.ui.my.MyProgramFragment
import kr.co.raltalin.videoplayer.ui.my.MyTicketEntryFragment
import kr.co.raltalin.videoplayer.ui.my.MyVodWebFragment
import kr.co.raltalin.videoplayer.ui.player.PlayerFragment
import kr.co.raltalin.videoplayer.ui.web.BaseWebFragment
import kr.co.raltalin.videoplayer.ui.web.WebFragment
import kr.co.raltalin.videoplayer.viewmodel.FileChooserViewModel
import kr.co.raltalin.videoplayer.viewmodel.MainViewModel
import kr.co.raltalin.videoplayer.viewmodel.ProgramListViewModel
import logging.Logger2
import app.resource.decodeUrl
import app.resource.encodeUrl
import app.resource.parseUri
import app.util.OneTimeValue

// Observer shared by several screens; kind selects the target type and what is done with the observed value.
class MultiTargetObserver(val target: Any, val kind: Int): Observer<Any?> {
    /**
     * Kind 2 has no branch of its own and falls to the else case, which scrolls a WebFragment. Any
     * kind above 11 does the same.
     */
    override fun onChanged(any: Any?) {
        when(kind) {
            0 -> (target as AgeCheckWebActivity).resultLauncher.launch(any as Intent)
            1 -> (target as BaseActivity).billingLauncher.launch(any as BillingLauncher.BillingIntent)
            // App link results need no handling here.
            3 -> {}
            4 -> {
                val fragment = target as ProgramHomeFragment
                val muted = any as Boolean

                Logger2.e("ProgramHomeFragment muteObserver")

                // True sets the volume to 0 and shows the mute icon, and false restores a volume
                // of 1 and shows the sound-on icon. When there is no player or no binding, that
                // step is skipped.
                if(muted) {
                    fragment.player?.volume = 0f
                    fragment.binding?.thumbnailImage?.setImageResource(R.drawable.mute)
                } else {
                    fragment.player?.volume = 1f
                    fragment.binding?.thumbnailImage?.setImageResource(R.drawable.ico_sound_on)
                }
            }
            // The observed value is not read; any change redraws the whole adapter.
            5 -> {
                Logger2.e("HomeListLiveAdapter touchableObserver")
                (target as LiveListAdapter).notifyDataSetChanged()
            }
            // As above, the value itself is ignored and the whole list is redrawn.
            6 -> {
                Logger2.e("HomeListRecommClipAdapter touchableObserver")
                (target as HomeListRecommClipAdapter).notifyDataSetChanged()
            }
            7 -> {
                val item = (any as OneTimeValue<*>).take() as BadgeItem? ?: return
                // Both branches make the same call, so the click type does not change the outcome.
                if (item.clickType == "get_points_at_once") {
                    (target as MyBadgeFragment).onBadgeClick(item)
                } else {
                    (target as MyBadgeFragment).onBadgeClick(item)
                }
            }
            8 -> {
                val fragment = target as MyProgramFragment
                val item = (any as OneTimeValue<*>).take() as ProgramsItem? ?: return

                // A viewType of 1 reads headerClick as a sort order, 2 reads genreClick as the
                // search keyword, and any other value opens the program's home.
                when(item.viewType) {
                    1 -> {
                        fragment.programViewModel.pageIndex = 1

                        item.headerClick?.let {
                            // Only these three orders trigger a load. Any other header value, or
                            // null, leaves the list unloaded, even though the page index has
                            // already been reset to 1.
                            when(it) {
                                "new", "alphabetical", "old" -> fragment.loadPrograms(it, fragment.programViewModel.searchKeyword, fragment.programViewModel.pageIndex)
                            }
                        }
                    }
                    2 -> {
                        val programView: ProgramListViewModel = fragment.programViewModel
                        // The genre replaces the search keyword, even when it is null, while the
                        // current sort order is kept for the reload.
                        programView.searchKeyword = item.genreClick
                        fragment.programViewModel.pageIndex = 1

                        fragment.loadPrograms(fragment.programViewModel.sortOrder,
                            fragment.programViewModel.searchKeyword, fragment.programViewModel.pageIndex)
                    }
                    else -> {
                        val pid = item.programid
                        // The title passes through encodeUrl before it joins the query string,
                        // while the program id is inserted unchanged.
                        val title = encodeUrl(item.title)

                        val programIntent =
                            parseUri("siapp://programhome?programid=$pid&programtitle=$title")

                        // Setting appLinkIntent leaves the navigation to whatever observes that
                        // value.
                        fragment.resolveViewModel()
                            .appLinkIntent.value = AppLinkLauncher.AppLinkIntent(AppLinkCodeProgramHome,
                            programIntent)
                    }
                }
            }
            9 -> {
                val fragment = target as MyTicketEntryFragment
                // Returning here, before take(), leaves the one-time value unconsumed, and it also
                // avoids calling requireActivity on a detached fragment, which would throw.
                if(!fragment.isAdded) return

                val context: Context = fragment.requireActivity()
                val info = (any as OneTimeValue<*>).take() as TicketEntryInfo?
                info ?: return

                // The cases are checked in order: a new or old sort reloads the list, then
                // participation, then showTicket, then the data's action URL. The first case that
                // applies ends the handling.
                if(info.sort == "new" || info.sort == "old") {
                    // sort has just matched a literal, so it cannot be null here and the !! cannot
                    // throw.
                    fragment.loadTicketEntry(info.sort!!)
                    return
                }

                val viewModelLazy = fragment.resolveViewModel()

                if(!info.participation.isNullOrEmpty()) {
                    // Only the first participation entry's action URL is used, and it is passed to
                    // parseUri even when it is null.
                    viewModelLazy.appLinkIntent.value = AppLinkLauncher.AppLinkIntent(AppLinkCodeWebTicketApplication,
                        parseUri(info.participation!![0].content?.action_url))
                    return
                }

                if(info.showTicket) {
                    val eventsModel = viewModelLazy
                    val ticketIntent =
                        parseUri("siapp://ticket")

                    eventsModel.appLinkIntent.value =
                        AppLinkLauncher.AppLinkIntent(TicketCode, ticketIntent)

                    return
                }

                // Nothing is sent when data is null or its action_url is null or empty.
                info.data?.let {
                    if(!it.action_url.isNullOrEmpty()) {
                        val eventsModel = viewModelLazy
                        var actionIntent = parseUri(it.action_url)
                        // Web links are opened in the in-app browser with the program name and episode as title.
                        if(actionIntent.scheme == "https" || actionIntent.scheme == "http") {
                            var episodeLabel: String? = null
                            val episode = it.program?.episode
                            if(!episode.isNullOrEmpty()) {
                                // The episode label is built from a string resource and used only
                                // when an episode is present.
                                episodeLabel = context.getString(R.string.label_format_episode_only, episode)
                            }
                            // The title is the decoded program name, followed by a space and the
                            // episode label when there is one. Without an episode the title is
                            // just the name, and the combined string is then passed through
                            // encodeUrl.
                            val encodedTitle = encodeUrl(decodeUrl(it.program?.name) +
                                if(episodeLabel.isNullOrEmpty()) "" else " $episodeLabel")

                            // The original web address is encoded into the url parameter of the
                            // in-app application link.
                            actionIntent = parseUri("siapp://application?title=${encodedTitle}&url=${encodeUrl(actionIntent.toString())}")
                        }

                        eventsModel.appLinkIntent.value = AppLinkLauncher.AppLinkIntent(AppLinkSource2,
                            actionIntent)
                    }
                }
            }
            // Kind 10 scrolls the VOD web fragment to the observed integer position.
            10 -> BaseWebFragment.scrollToPosition(target as MyVodWebFragment, any as Int)
            11 -> {
                val fragment = target as PlayerFragment
                val data = any as ZenviTixWebState.OpenFileParams

                // The callback is taken out and every field of the params is cleared, so the
                // params no longer hold the request after this handoff.
                val valueCallback = data.valueCallback
                data.valueCallback = null
                data.acceptTypes = null
                data.capture = null
                data.legacyValueCallback = null
                data.fileChooserParams = null

                val viewModelLazy = fragment.contentViewModel
                // The callback is stored before the attachment check, so it is kept even when the
                // fragment is detached and no chooser is shown.
                viewModelLazy.value.filePathCallback = valueCallback
                if(fragment.isAdded) {
                    val activity = fragment.requireActivity()
                    // The chooser is launched only through MainActivity's permission request;
                    // under any other activity no chooser opens.
                    val intent = FileChooserViewModel.createFileChooserIntent(viewModelLazy.value, activity)
                    if(activity is MainActivity) {
                        activity.requestPermissionAndLaunch(intent)
                    }
                }
            }
            else -> BaseWebFragment.scrollToPosition(target as WebFragment, any as Int)
        }
    }
}
