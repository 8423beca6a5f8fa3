/*
 * Runs one deferred action chosen by an integer code, using two untyped arguments whose required
 * types depend on that code. Code 21 fetches a channel's on-air flag over HTTPS, parses it with
 * Gson into LiveData and reports the result through an optional callback. Code 22 forwards a
 * message to a billing listener, and code 23 hides the system bars and keeps the insets controller
 * on a PlayerController. Any other code fills the fragment's list layout from the current play
 * info and launches the VOD point coroutine. It then moves the tab selection to match the layout
 * type without firing the fragment's tab listener.
 */
package app.player

import android.app.Activity
import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.viewModelScope
import app.player.ui.PlayerController
import app.player2.ListLayoutType
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.raltalin.eventanalytics.model.LiveData
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.iap.BillingManager
import kr.co.raltalin.videoplayer.ui.player.PlayerFragment
import kr.co.raltalin.videoplayer.ui.player.acquireVodPointCoroutine

/**
 * Runs one of several deferred actions, selected by [type], on [first] and [second].
 */
class TaskDispatcher(@JvmField val type: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Runnable {

    /**
     * Each branch casts first and second to the types it needs. A mismatch throws
     * ClassCastException out of run(), except where a branch catches it, as code 21 does and as
     * the body of the runCatching block in code 23 does.
     */
    override fun run() {
        when (type) {
            21 -> {
                val channel = first as String?
                @Suppress("UNCHECKED_CAST")
                val callback = second as ((Boolean, LiveData?) -> Unit)?
                val baseUrl = "https://api.tvstation.example/play-api/1.0/onair/channel/" + channel + "/flag"
                // Every failure path ends in callback(false, null). The callback is optional, so
                // with a null second the request still runs but nothing is reported.
                try {
                    (URL(baseUrl).openConnection() as HttpsURLConnection).run {
                        requestMethod = "GET"
                        // connect() does blocking network I/O, so run() has to execute off the
                        // main thread. On Android's main thread it throws
                        // NetworkOnMainThreadException, and the outer catch turns that into a
                        // false result.
                        connect()
                        // Only status 200 counts as success. Any other code, including other 2xx
                        // codes such as 204, reports failure without reading the body.
                        when (responseCode) {
                            HttpURLConnection.HTTP_OK -> {
                                // The whole body is read as UTF-8 text, and use closes the reader
                                // before parsing starts.
                                val contents = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8)).use {
                                    it.readText()
                                }
                                try {
                                    val liveData = Gson().fromJson(contents, LiveData::class.java)

                                    // The callback runs inside this try, so if it throws, the
                                    // catch below calls it a second time with false and null.
                                    callback?.invoke(true, liveData)
                                } catch (e : Exception) {
                                    callback?.invoke(false, null)
                                }
                            }

                            else -> callback?.invoke(false, null)
                        }
                    }
                } catch (e: Exception) {

                    // Reached on a malformed URL, on a connection or read error, or when the
                    // callback itself throws in the non-200 branch.
                    callback?.invoke(false, null)
                }
            }

            // first must be a BillingManager. second is passed to its listener unchanged, null
            // included.
            22 -> {
                (first as BillingManager).listener.onMessage(second as String?)
            }

            23 -> {
                // These two casts run outside runCatching, so a wrong type for first or second
                // throws out of run(). They only assert the types.
                first as PlayerController
                second as Context
                runCatching {
                    // A Context that is not an Activity fails this cast inside runCatching, so the
                    // failure is swallowed and actionBarHelper keeps its old value.
                    val v: Window = (second as Activity).window
                    val controller = WindowInsetsControllerCompat(v, v.decorView)
                    (first as PlayerController).actionBarHelper = controller
                    controller.hide(WindowInsetsCompat.Type.systemBars())
                }
            }
            else -> {
                // Any code other than 21, 22 or 23 lands here and needs a ListLayoutType in first
                // and a PlayerFragment in second.
                val listLayoutType = first as ListLayoutType
                val activity = second as PlayerFragment

                when(listLayoutType) {
                    ListLayoutType.LIST_LAYOUT_TYPE_VOD -> {
                        // Only the VOD branch checks binding. With no binding it skips
                        // setListLayout but still launches the point coroutine below.
                        if (activity.binding != null) {
                            // SMR clips read smrClipInfo and always pass an empty division code
                            // and false for the member-login flag. Other VODs read clipInfo and
                            // take both values from it.
                            if (activity.playerViewModel.isSmrClip()) {
                                //smr 데이터로 콘텐츠정보 넘김.
                                val info = activity.playerViewModel.playInfo?.smrClipInfo
                                // The three setListLayout calls follow the same argument rules.
                                // The content ID prefers the full program ID, then the program ID,
                                // then an empty string. A null or empty synopsis becomes an empty
                                // string; otherwise it is parsed as HTML. likeCount is parsed only
                                // when it is non-empty and all digits, so "120" gives 120, while
                                // "1.2k" or null gives -1.
                                activity.setListLayout(
                                    listLayoutType, /*콘텐츠 ID*/
                                    (info?.contentProgramFullProgramId
                                        ?: info?.contentProgramId.orEmpty()),  /*콘텐츠 제목*/
                                    info?.title, /*디비전코드*/
                                    "", /*회차 넘버*/
                                    info?.contentNumber?.let {
                                        it.toString()
                                    }, /*콘텐츠 코너아이디*/
                                    info?.contentCornerid, /*콘텐츠 시놉시스*/
                                    info?.synopsis?.takeIf { it.isNotEmpty() }
                                        ?.let { Html.fromHtml(it) } ?: "",
                                    info?.contentProgramTitle, /*멤버체크로그인여부*/
                                    false,
                                    info?.likeCount?.takeIf { it.isNotEmpty() && TextUtils.isDigitsOnly(it) }?.toInt()
                                        ?: -1
                                )
                            } else {
                                //vod 데이터로 콘텐츠 정보 넘김.
                                val info = activity.playerViewModel.playInfo?.clipInfo
                                activity.setListLayout(
                                    listLayoutType, /*콘텐츠 ID*/
                                    (info?.contentProgramFullProgramId
                                        ?: info?.contentProgramId.orEmpty()),  /*콘텐츠 제목*/
                                    info?.title, /*디비전코드*/
                                    info?.contentDivision, /*회차 넘버*/
                                    info?.contentNumber?.let {
                                        it.toString()
                                    }, /*콘텐츠 코너아이디*/
                                    info?.contentCornerid, /*콘텐츠 시놉시스*/
                                    info?.synopsis?.takeIf { it.isNotEmpty() }
                                        ?.let { Html.fromHtml(it) } ?: "",
                                    info?.contentProgramTitle, /*멤버체크로그인여부*/
                                    info?.loginInfoIsSMember?.lowercase() == "true",
                                    info?.likeCount?.takeIf { it.isNotEmpty() && TextUtils.isDigitsOnly(it) }?.toInt()
                                        ?: -1
                                )
                            }
                        }
                        // a VOD played (the type its answer hands) asks for the first-VOD badge, as the episode layout does
                        activity.playerViewModel.viewModelScope.launch(Dispatchers.IO) {
                            activity.acquireVodPointCoroutine()
                        }
                    }
                    // The episode branch reads vodInfo and passes contentProgramTitle as both the
                    // title and the program title. It calls setListLayout without checking
                    // binding.
                    ListLayoutType.LIST_LAYOUT_TYPE_EPISODE -> {
                        //vod info정보를 쏴준다 - 에피소드.
                        val info = activity.playerViewModel.playInfo?.vodInfo
                        activity.setListLayout(
                            listLayoutType, /*콘텐츠 ID*/
                            info?.contentProgramFullProgramId ?: info?.contentProgramId.orEmpty(), /*콘텐츠 제목*/
                            info?.contentProgramTitle,
                            info?.contentDivision,
                            info?.contentNumber?.let {
                                it.toString()
                            }, /*콘텐츠 코너아이디*/
                            info?.contentCornerid, /*콘텐츠 시놉시스*/
                            info?.synopsis?.takeIf { it.isNotEmpty() }
                                ?.let { Html.fromHtml(it) } ?: "",
                            info?.contentProgramTitle, /*멤버체크로그인여부*/
                            info?.loginInfoIsSMember?.lowercase() == "true",
                            info?.likeCount?.takeIf { it.isNotEmpty() && TextUtils.isDigitsOnly(it) }?.toInt() ?: -1
                        )

                        // The coroutine runs in the view model's scope, so it is cancelled with
                        // the view model rather than with the fragment.
                        activity.playerViewModel.viewModelScope.launch(Dispatchers.IO) {
                            activity.acquireVodPointCoroutine()
                        }
                    }
                    else -> {}
                }

                // Tab sync runs for every layout type that reaches this branch, not only VOD and
                // episode, and is skipped when binding is null.
                activity.binding?.let {
                    val tabs = it.tabLayout
                    val selectedTabPosition = tabs.getSelectedTabPosition()
                    // VOD maps to tab 0 and every other layout type maps to tab 1. For example, an
                    // episode layout arriving while tab 0 is selected gives 0 != 1, so tab 0 is
                    // restyled as unselected and tab 1 is selected.
                    val tabIndex = if (listLayoutType == ListLayoutType.LIST_LAYOUT_TYPE_VOD) 0 else 1

                    if (selectedTabPosition != tabIndex) {
                        // The outgoing tab's custom view switches to its unselected look: the
                        // selected label and indicator are hidden and the text1 label is shown.
                        // Each view that is missing is skipped on its own.
                        tabs.getTabAt(selectedTabPosition)?.let {
                            val tabView = it.customView

                            tabView?.findViewById<TextView>(R.id.selected)?.let {
                                it.visibility = View.INVISIBLE
                            }
                            tabView?.findViewById<TextView>(android.R.id.text1)?.let {
                                it.visibility = View.VISIBLE
                            }

                            tabView?.findViewById<View>(R.id.indicator)?.let {
                                it.visibility = View.INVISIBLE
                            }
                        }

                        val newTab = tabs.getTabAt(tabIndex)

                        // The fragment is removed as a listener around selectTab, so this
                        // programmatic change does not reach its tab-selected callbacks. It must
                        // be re-added right after, or later user taps would no longer reach the
                        // fragment.
                        tabs.removeOnTabSelectedListener(activity)
                        tabs.selectTab(newTab, true)
                        tabs.addOnTabSelectedListener(activity)

                        newTab?.let {
                            val tabView = it.customView

                            tabView?.findViewById<TextView>(R.id.selected)?.let {
                                // The selected label takes the new tab's text before it is made
                                // visible.
                                it.text = newTab.text
                                it.visibility = View.VISIBLE
                            }
                            tabView?.findViewById<TextView>(android.R.id.text1)?.let {
                                it.visibility = View.INVISIBLE
                            }

                            tabView?.findViewById<View>(R.id.indicator)?.let {
                                it.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        }
    }
}
