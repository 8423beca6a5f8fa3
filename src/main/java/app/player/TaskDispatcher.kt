package app.player

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.Html
import android.text.TextUtils
import android.util.LongSparseArray
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.e_2
import androidx.fragment.app.o0_2
import androidx.lifecycle.viewModelScope
import app.api.UserProfile
import app.cache.SparseCache
import app.player.ui.PlayerController
import app.player2.ListLayoutType
import com.google.ads.interactivemedia.v3.internal.a_2
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.util.NetworkTypeObserver
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.crashlytics.internal.settings.SettingsProvider
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.LoadBundleTask
import com.google.firebase.firestore.OnProgressListener
import com.google.firebase.firestore.auth.User
import com.google.firebase.firestore.core.ActivityScope
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.firestore.util.AsyncQueue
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

/**
 * Runs one of several deferred actions, selected by [type], on [first] and [second].
 */
class TaskDispatcher(@JvmField val type: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Runnable {

    /**
     * Each type expects its own pair of argument types and casts them without checking, so a
     * mismatched pair throws ClassCastException.
     */
    override fun run() {
        when (type) {
            0 -> {
                val queue = first as SerialExecutor.Queue
                val task = second as Runnable
                try {
                    task.run()
                } finally {
                    // In finally so the queue keeps draining when the task throws; the task's
                    // exception still propagates after scheduleNext returns.
                    queue.scheduleNext()
                }
            }

            1 -> SparseCache.Compat.update(first as SparseCache, second as LongSparseArray<Bitmap?>)
            2 -> (first as e_2).b(second as o0_2.c_2)

            4 -> {
                first as UserProfile
                second as Array<String>
                second.copyOf()
                throw NullPointerException()
            }

            5 -> {
                val command = second as Runnable
                a_2.r(first)
                try {
                    command.run()
                } catch (e: Throwable) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }

            // Types 6 through 20 pass first and second, in that order, to a static helper and add
            // nothing of their own.
            6 -> AudioRendererEventListener.EventDispatcher.b(
                first as AudioRendererEventListener.EventDispatcher,
                second as DecoderCounters
            )
            7 -> AudioRendererEventListener.EventDispatcher.d(
                first as AudioRendererEventListener.EventDispatcher,
                second as Exception
            )
            8 -> NetworkTypeObserver.a(first as NetworkTypeObserver, second as NetworkTypeObserver.Listener)
            9 -> Util.d(first as SettableFuture<Any?>, second as ListenableFuture<Any?>)
            10 -> VideoRendererEventListener.EventDispatcher.d(
                first as VideoRendererEventListener.EventDispatcher,
                second as DecoderCounters
            )
            11 -> CrashlyticsCore.i(first as CrashlyticsCore, second as Map<String, String>)
            12 -> CrashlyticsCore.h(first as CrashlyticsCore, second as String)
            13 -> CrashlyticsCore.j(first as CrashlyticsCore, second as SettingsProvider)
            14 -> UserMetadata.b(first as UserMetadata, second as List<Nothing>)
            15 -> LoadBundleTask.a(first as LoadBundleTask, second as OnProgressListener)
            16 -> ActivityScope.a(first as Activity, second as Runnable)
            17 -> FirestoreClient.y(first as FirestoreClient, second as TaskCompletionSource<Void>)
            18 -> FirestoreClient.o(first as FirestoreClient, second as EventListener<Void>)
            19 -> FirestoreClient.f(first as FirestoreClient, second as User)
            20 -> AsyncQueue.b(first as AsyncQueue, second as AsyncQueue.TimerId)
            21 -> {
                // A null channel becomes the text "null" in the URL, because string concatenation
                // writes null that way.
                val channel = first as String?
                @Suppress("UNCHECKED_CAST")
                val callback = second as ((Boolean, LiveData?) -> Unit)?
                val baseUrl = "https://api.tvstation.example/play-api/1.0/onair/channel/" + channel + "/flag"
                // This does blocking network I/O on the calling thread, so this runnable must not
                // run on the Android main thread. Any failure to open, connect or read is reported
                // as callback(false, null).
                try {
                    (URL(baseUrl).openConnection() as HttpsURLConnection).run {
                        requestMethod = "GET"
                        connect()
                        // Only 200 counts as success; any other code, including other 2xx codes,
                        // reports false.
                        when (responseCode) {
                            HttpURLConnection.HTTP_OK -> {
                                // use closes the reader even when readText throws, and the body is
                                // always decoded as UTF-8.
                                val contents = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8)).use {
                                    it.readText()
                                }
                                try {
                                    // A parse failure reports false. An empty body parses to null
                                    // in Gson, so the callback can receive true with a null
                                    // LiveData.
                                    val liveData = Gson().fromJson(contents, LiveData::class.java)

                                    callback?.invoke(true, liveData)
                                } catch (e : Exception) {
                                    callback?.invoke(false, null)
                                }
                            }

                            else -> callback?.invoke(false, null)
                        }
                    }
                } catch (e: Exception) {

                    callback?.invoke(false, null)
                }
            }

            22 -> {
                (first as BillingManager).listener.onResult(second as String?)
            }

            23 -> {
                first as PlayerController
                second as Context
                // runCatching swallows every failure here, including second not being an Activity.
                runCatching {
                    val v: Window = (second as Activity).window
                    val controller = WindowInsetsControllerCompat(v, null)
                    // The controller is stored before the call below, so it stays set even if that
                    // call throws.
                    first.actionBarHelper = controller
                    controller.a.e()
                }
            }
            else -> {
                // Every type not matched above must carry a ListLayoutType and a PlayerFragment.
                val listLayoutType = first as ListLayoutType
                val activity = second as PlayerFragment

                when(listLayoutType) {
                    ListLayoutType.LIST_LAYOUT_TYPE_VOD -> {
                        // Content info is sent only while the binding exists; the tab switch
                        // further down checks the binding again on its own.
                        if (activity.binding != null) {
                            // SMR clips always send an empty division code and false for the
                            // member login flag.
                            if (activity.playerViewModel.isSmrClip()) {
                                //smr 데이터로 콘텐츠정보 넘김.
                                val info = activity.playerViewModel.playInfo?.smrClipInfo
                                // The content ID prefers the full program ID, then the program ID,
                                // then "". A null or empty synopsis becomes "". A like count that
                                // is missing, empty or not all digits becomes -1, so "42" gives 42
                                // and "4a" gives -1.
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
                    }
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
                            Html.fromHtml(info?.synopsis),
                            info?.contentProgramTitle, /*멤버체크로그인여부*/
                            info?.loginInfoIsSMember?.lowercase() == "true",
                            info?.likeCount?.takeIf { it.isNotEmpty() && TextUtils.isDigitsOnly(it) }?.toInt() ?: -1
                        )

                        // Runs on the IO dispatcher inside viewModelScope, so it is cancelled when
                        // the view model is cleared.
                        activity.playerViewModel.viewModelScope.launch(Dispatchers.IO) {
                            acquireVodPoint(activity)
                        }
                    }
                    else -> {}
                }

                activity.binding?.let {
                    val tabs = it.tabLayout
                    val selectedTabPosition = tabs.getSelectedTabPosition()
                    // The VOD layout maps to tab 0, and every other layout type maps to tab 1.
                    val tabIndex = if (listLayoutType == ListLayoutType.LIST_LAYOUT_TYPE_VOD) 0 else 1

                    // Nothing changes when the target tab is already selected.
                    if (selectedTabPosition != tabIndex) {
                        // Puts the old tab back to its plain look: the selected label and
                        // indicator are hidden and text1 is shown.
                        tabs.getTabAt(selectedTabPosition)?.let {
                            val tabView = it.e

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

                        // The fragment is removed from T before m selects the tab, and a adds it
                        // back afterwards; keep this order.
                        tabs.T.remove(activity)
                        tabs.m(newTab, true)
                        tabs.a(activity)

                        // This mirrors the old-tab reset: the selected label takes the tab's text
                        // b, text1 is hidden and the indicator is shown.
                        newTab?.let {
                            val tabView = it.e

                            tabView?.findViewById<TextView>(R.id.selected)?.let {
                                it.text = newTab.b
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
