/*
 * Loads the signed-in user's alarm list over HTTP and turns it into the tab lists held by
 * AlarmRootFragment. When there is no network it hides the list, shows the error view and offers a
 * dialog whose retry runs the request again. On success each item gets a view type and a today
 * flag, then is split into all, service, subscribe and event lists, each passed through
 * addDayDividers. The tab listener is then registered and the first tab is selected, which fills
 * the screen from those lists.
 */
package kr.co.raltalin.videoplayer.ui.alarm

import android.view.View
import app.auth.AuthManager
import app.resource.createClient
import app.resource.executeSafely
import app.util.NetworkUtils
import app.util.lifecycleCoroutineScope
import kotlinx.coroutines.launch
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.model.alarm.AlarmResponse
import okhttp3.Request
import promotion.NetworkErrorDialogFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import logging.Logger2

/**
 * Meant for a background coroutine: the retry path launches it on Dispatchers.IO, and every view
 * change below is wrapped in withContext(Dispatchers.Main).
 */
suspend fun AlarmRootFragment.requestAlarmList() {
    val context = requireContext()
    if (!NetworkUtils.isNetworkAvailable2(context)) {
        withContext(Dispatchers.Main) {
            Logger2.e("setNetworkErrorView")
            binding.recyclerList.visibility = View.GONE
            // Hides the list and shows the included error layout before the dialog appears, so
            // dismissing the dialog leaves that error view on screen.
            binding.includedBinding.root.visibility = View.VISIBLE
            val dialog = NetworkErrorDialogFragment().apply {
                //네트워크 응답 오류
                title = context.getString(R.string.label_error_network)
                subtitle = context.getString(R.string.label_error_retry_network_error)
                backPressedDismissible = false
                // The confirm button carries the cancel label and only removes the dialog, leaving
                // the error view in place.
                confirmText = context.getString(R.string.str_cancel)
                val errorDialog = this
                positiveListener = NetworkErrorDialogFragment.Callback {
                    parentFragmentManager.beginTransaction().remove(errorDialog).commit()
                }
                cancelText = context.getString(R.string.popup_btn_retry)
                // Retry removes the dialog and requests the list again.
                negativeListener = NetworkErrorDialogFragment.Callback {
                    parentFragmentManager.beginTransaction().remove(errorDialog).commit()
                    // Retry calls this function again, so if the network is still down the check
                    // fails once more and a new dialog is shown.
                    this@requestAlarmList.lifecycleCoroutineScope().launch(Dispatchers.IO) {
                        requestAlarmList()
                    }
                }
            }

            dialog.showDialog(parentFragmentManager, binding.frameContainer.id)
        }
        return
    }

    val alarmClient = createClient(context, "", null)
    val alarmRequest = Request.Builder().url("https://apis.videoservice.example/curation-api/noti/${AuthManager.getCookie()?.sbsUno}").build()

    val alarmResponse = alarmClient.newCall(alarmRequest).executeSafely()
    Logger2.e("Alarm URL : https://apis.videoservice.example/curation-api/noti/${AuthManager.getCookie()?.sbsUno}")
    // use closes the response once the block ends, whichever branch runs.
    alarmResponse.use { response ->

        if (response.isSuccessful) {
            val responseStr = response.body?.string()
            val alarmResponse = Gson().fromJson(responseStr, AlarmResponse::class.java)
            Logger2.e("requestAlarmList : $alarmResponse")
            withContext(Dispatchers.Main) {
                val alarmList = alarmResponse.list
                // A null or empty list shows the empty state, and no tabs or listener are set up.
                if (alarmList.isNullOrEmpty()) {
                    showEmptyState()
                } else {
                    // 날짜-only 파서
                    val sdfSimpleDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

                    // 뷰타입 분류 추가
                    alarmList.forEach { item ->
                        // 뷰타입 분류
                        item?.viewType = when (item?.type) {
                            HOT_PLAY_KEY -> 0
                            POINT_KEY, COUPON_KEY -> TYPE_TITLE
                            BADGE_KEY -> TYPE_ALL_TAB
                            PROGRAM_KEY -> TYPE_SERVICE_TAB
                            EVENT_KEY -> TYPE_SUBSCRIBE_TAB
                            else -> 0
                        }

                        // 문자열 → Date
                        val notiDate = item?.notiDate

                        val today = sdfSimpleDate.format(Date())

                        val isoFormat =
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).apply {
                                timeZone = TimeZone.getTimeZone("UTC")
                            }

                        // The 'Z' is matched as literal text, so the parser is set to read the
                        // timestamp as UTC. A string that does not fit the pattern makes parse
                        // throw, and a null notiDate gives "", which never equals today.
                        val dateOnly = notiDate?.let { str ->
                            // 1) ISO_DATETIME 로 파싱
                            val date = isoFormat.parse(str)
                            // 2) yyyy-MM-dd 로 다시 format
                            date?.let { sdfSimpleDate.format(it) } ?: ""
                        } ?: ""

                        // The flag is only ever set to true here. An item already marked keeps its
                        // flag if the date no longer matches.
                        if (dateOnly == today) item?.isToday = true // 오늘꺼면 true
                    }

                    // The filters below select by type rather than view type. Items whose type
                    // fits none of them appear only in allItems.
                    allItems = addDayDividers(alarmList)
                    val helpCenterArray = arrayOf(HOT_PLAY_KEY, POINT_KEY, COUPON_KEY, BADGE_KEY)
                    serviceItems = addDayDividers(alarmList.filter { helpCenterArray.contains(it?.type) })
                    subscribeItems = addDayDividers(alarmList.filter { it?.type == PROGRAM_KEY })
                    eventItems = addDayDividers(alarmList.filter { it?.type == EVENT_KEY })

                    // Registered only after all four lists are assigned, so a selection event
                    // never reads lists that are still unset.
                    binding.tabs.addOnTabSelectedListener(this@requestAlarmList)

                    // Posting puts the selection in the main looper's queue, so it runs after this
                    // block and its list assignments have finished.
                    binding.tabs.post {
                        selectFirstTab()
                    }


                }
            }
        } else {
            // A non-successful status shows the empty state without the network error dialog.
            withContext(Dispatchers.Main) {
                showEmptyState()
            }
        }
    }
}

internal fun AlarmRootFragment.selectFirstTab() {
    val tab = binding.tabs.getTabAt(0)

    if (tab != null) {
        binding.tabs.selectTab(tab, true)  // 탭 변경
        // populateTab is called directly, so the content is filled even if selecting the tab fires
        // no selection callback.
        populateTab(tab.position)
    }

}
