/*
 * Passes each LiveData emission to screen-specific handling chosen by the tag fixed at
 * construction. Each branch casts both the target and the value, then forwards an app-link result,
 * scrolls a page, redraws recommended-video rows with a mute payload, handles MyVod header actions
 * or item taps, or closes a tip screen. The observer keeps no state of its own, so each call
 * depends only on the tag, the target and the emitted value.
 */
package kr.co.raltalin.videoplayer

import android.view.View
import androidx.lifecycle.Observer
import kr.co.raltalin.videoplayer.util.AppUtils
import app.applink.AppLinkCode
import app.applink.AppLinkCodePlayer
import app.applink.AppLinkCodeSetting
import app.auth.AuthManager
import app.debug.BaseFragment
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.auth.CookieModel
import kr.co.raltalin.videoplayer.model.myvod.MyVodItem
import kr.co.raltalin.videoplayer.ui.end.fragment.ProgramHomeZenviTixFragment
import kr.co.raltalin.videoplayer.ui.main.fragment.MyFragment
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.HomeListRecommVodAdapter
import kr.co.raltalin.videoplayer.ui.my.MyVodFragment
import kr.co.raltalin.videoplayer.ui.setting.TipFragment
import kr.co.raltalin.videoplayer.ui.web.BaseWebFragment
import logging.Logger2
import app.util.OneTimeValue
import app.util.Prefs

/**
 * One observer class shared by several screens: tag decides how target and the emitted value are
 * cast, so a mismatched pair throws ClassCastException. Any tag but 1-4 and 6 is treated as a
 * TipFragment.
 */
class ResultObserver(
    val target: Any,
    val tag: Int
) : Observer<Any> {
    override fun onChanged(t: Any) {
        when (tag) {
            1 -> (target as BaseFragment).onAppLinkResult(t as AppLinkLauncher.AppLinkResult)
            2 -> BaseWebFragment.scrollToPosition(target as ProgramHomeZenviTixFragment, t as Int)
            3 -> {
                val fragment = target as MyFragment
                // Any other app-link code leaves the MyFragment untouched.
                if (t as AppLinkCode == AppLinkCodeSetting) {
                    fragment.context
                    // Only takes the Prefs lock; nothing else is done for this code.
                    synchronized(Prefs::class.java) {}
                }
            }
            4 -> {
                val adapter = target as HomeListRecommVodAdapter
                val muted = t as Boolean
                // Every row from 0 to items.size - 1 is notified; with 5 items, positions 0-4 get
                // the "mute" or "unmute" payload, which lets the adapter do a partial bind instead
                // of a full rebind.
                adapter.notifyItemRangeChanged(0, adapter.items.size, if (muted) "mute" else "unmute")
            }
            // Tag 5 (the shortform page's Kakao ad visibility) is not kept: nothing registers it and
            // the shortform page has no ad controller.
            6 -> {
                val fragment = target as MyVodFragment
                // A null from consume(), or a null item, skips all handling.
                val item = (t as OneTimeValue<*>).consume() as MyVodItem?
                if (item != null) {
                    // Rows with viewType 1 carry a headerClick action string; any other row counts
                    // as a tap that opens the player.
                    if (item.viewType == 1) {
                        val headerClick = item.headerClick
                        when (headerClick) {
                            "edit_unselect_all" -> {
                                fragment.getMyVodViewModel().repository.mutableSelectedIds.value = emptySet()
                            }
                            "edit_select_all" -> {
                                // Only rows with a non-empty mediaid and a viewType other than 1
                                // or 2 are selectable, so mapNotNull keeps every row the filter
                                // passed.
                                val mediaIds = fragment.getMyVodViewModel().items.value
                                    .filter { !it.mediaid.isNullOrEmpty() && it.viewType != 1 && it.viewType != 2 }
                                    .mapNotNull { it.mediaid }
                                // A new set is assigned once per id, so observers may see one
                                // update per id. For example, with ids a and b and a already
                                // selected, two assignments are made, ending at {a, b} with no
                                // duplicate.
                                for (mediaId in mediaIds) {
                                    val selectedIds = fragment.getMyVodViewModel().repository.mutableSelectedIds
                                    val set = selectedIds.value.toMutableSet()
                                    if (!set.contains(mediaId)) {
                                        set.add(mediaId)
                                    }
                                    selectedIds.value = set
                                }
                            }
                            "new", "old", "alphabetical" -> fragment.loadMyVod(headerClick)
                            "edit" -> fragment.getMyVodViewModel().setEditMode(true)
                            "edit_cancel" -> {
                                fragment.getMyVodViewModel().setEditMode(false)
                                // Leaving edit mode also hides the title text; when binding is
                                // null, only the mode changes.
                                fragment.binding?.titleText?.visibility = View.GONE
                            }
                            else -> Unit
                        }
                    } else {
                        val mediaid = item.mediaid
                        if (!mediaid.isNullOrEmpty()) {
                            // With no cookie model, id, sbsVal and sbsUn are all passed to
                            // buildPlayerUri as null.
                            val model: CookieModel? = AuthManager.getCookie()
                            val id = model?.id
                            val sbsVal = model?.sbsVal
                            val sbsUn = model?.sbsUn
                            val token = AuthManager.getAccessToken()
                            val intent = AppLinkLauncher.AppLinkIntent(
                                AppLinkCodePlayer,
                                AppUtils.buildPlayerUri(item.mediaid, null, id, sbsVal, sbsUn, "MVD", token, null, null)
                            )
                            // postValue lets the intent be sent from any thread; when
                            // resolveViewModel returns null, nothing is sent.
                            fragment.resolveViewModel()?.appLinkIntent?.postValue(intent)
                        }
                    }
                }
            }
            else -> {
                val fragment = target as TipFragment
                val shouldFinish = t as Boolean
                // Only true closes the screen; false is ignored.
                if (shouldFinish) {
                    fragment.closeCurrentScreen()
                }
            }
        }
    }
}
