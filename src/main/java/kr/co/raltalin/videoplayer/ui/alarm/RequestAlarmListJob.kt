/*
 * Loads the alarm (push notification) list for AlarmActivity and fills its tabs. With no network,
 * run() hides the list, shows the error view and a dialog offering cancel or retry, then stops.
 * Otherwise it fetches the list over OkHttp and parses it with Gson. On the main thread,
 * processAlarmList tags each item with a view type and a today flag. ApplyAlarmTabs then splits
 * the list into per-tab lists on the activity and selects the first tab.
 */
package kr.co.raltalin.videoplayer.ui.alarm

import android.view.View
import app.auth.AuthManager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.model.alarm.AlarmResponse
import logging.Logger
import okhttp3.OkHttpClient
import okhttp3.Request
import promotion.NetworkErrorDialogFragment
import app.resource.createClient
import app.resource.executeSafely
import app.util.NetworkUtils

class RequestAlarmListJob(private val activity: AlarmActivity) {
    /**
     * Runs the network call on the caller's dispatcher and switches to Dispatchers.Main for every
     * view change.
     */
    suspend fun run() {
        val appContext = activity.applicationContext

        // 네트워크 연결 상태 여부 확인
        if (!NetworkUtils.isNetworkAvailable2(appContext)) {
            // 네트워크 연결 오류 팝업 출력 (RETRY)
            withContext(Dispatchers.Main) {
                Logger.e("setNetworkErrorView")
                activity._binding.recyclerList.setVisibility(View.GONE)
                activity._binding.includedBinding.root.setVisibility(View.VISIBLE)

                // The buttons are swapped relative to their names: the confirm button reads
                // "cancel" and only removes the dialog, while the cancel button reads "retry" and
                // also calls setupTabs through RetryDialogListener.
                val dialog = NetworkErrorDialogFragment().apply {
                    title = appContext.getString(R.string.label_error_network)
                    subtitle = appContext.getString(R.string.label_error_retry_network_error)
                    backPressedDismissible = false
                    confirmText = appContext.getString(R.string.str_cancel)
                    positiveListener = RemoveDialogListener(this@RequestAlarmListJob.activity, this)
                    cancelText = appContext.getString(R.string.popup_btn_retry)
                    negativeListener = RetryDialogListener(this@RequestAlarmListJob.activity, this)
                }
                dialog.showDialog(activity.supportFragmentManager, activity._binding.frameContainer.id)
            }
            // Returning here stops the request, so nothing runs until the user presses retry.
            return
        }

        // The base URL ends with the cookie's sbsUno. With no cookie, string concatenation appends
        // the text "null".
        val client: OkHttpClient = createClient(activity.applicationContext, "", null)
        val request: Request.Builder = Request.Builder()

        // Alarm 푸시 리스트 요청
        val alarmUrl = "https://apis.videoplayer.example/curation-api/noti/" + AuthManager.getCookie()?.sbsUno
        val response = client.newCall(request.url(alarmUrl).build()).executeSafely()
        Logger.e("Alarm URL : https://apis.videoplayer.example/curation-api/noti/${AuthManager.getCookie()?.sbsUno}")
        // use closes the response whether parsing succeeds or throws.
        response.use { res ->
            if (res.isSuccessful) {
                // A failing Gson parse throws out of run(). A non-success status shows the empty
                // view instead.
                val alarmModel = Gson().fromJson(res.body?.string(), AlarmResponse::class.java)
                Logger.e("requestAlarmList : $alarmModel")
                withContext(Dispatchers.Main) {
                    processAlarmList(alarmModel)
                }
            } else {
                withContext(Dispatchers.Main) {
                    activity.showEmptyView()
                }
            }
        }
    }

    /**
     * Called inside the Main context from run(). An empty or missing list shows the empty view,
     * and no tabs are built.
     */
    private suspend fun processAlarmList(model: AlarmResponse) {
        if (model.list == null || model.list.isEmpty()) {
            activity.showEmptyView()
        } else {
            model.list.forEach { item ->
                item?.let {
                    // 알림 리스트 타입에 따라서 ViewHolder를 각각 다르게 구성한다
                    it.viewType = when {
                        it.type == AlarmActivity.hotPlayKey -> 0
                        it.type == AlarmActivity.pointKey || it.type == AlarmActivity.couponKey -> AlarmActivity.TYPE_SERVICE
                        it.type == AlarmActivity.badgeKey -> AlarmActivity.TYPE_SUBSCRIBE
                        it.type == AlarmActivity.programKey -> AlarmActivity.TYPE_EVENT
                        it.type == AlarmActivity.eventKey -> AlarmActivity.TYPE_COUPON
                        else -> 0
                    }
                }
                // ISO 8601 포멧 (ex. 2021-07-21T02:53:23.000Z) 응답 파싱 후 로컬 날짜 형식으로 텍스트 처리 (ex. 2021-07-21)
                val notiDate = item?.notiDate
                // Today's date is formatted in the device's default time zone, as is localDate
                // below, so both sides compare local days.
                val nowDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                var isToday = false
                if (notiDate != null) {
                    // The time is read as UTC, as its 'Z' says, and so gets its local day. Other
                    // formats throw ParseException.
                    val isoDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                        .apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(notiDate)
                    val localDate: String = if (isoDate == null) {
                        ""
                    } else {
                        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(isoDate)
                    }
                    isToday = localDate == nowDate
                }
                // 로컬 날짜와 푸시 알림 생성 날짜가 같으면 오늘 알림으로 표시
                if (isToday && item != null) item.isToday = true
            }

            // 알림 API 응답 데이터 기반으로 탭 구성 및 레이아웃 업데이트
            withContext(Dispatchers.Main) {
                ApplyAlarmTabs.applyTabs(activity, model)
            }
        }
    }

    // 알림 보관함 전체 리스트 >> 탭 구성
    private object ApplyAlarmTabs {
        /**
         * The `!!` on list holds only because processAlarmList calls this after checking for a
         * non-empty list. Each tab list is filtered from the full list and then rebuilt with
         * dividers.
         */
        fun applyTabs(activity: AlarmActivity, model: AlarmResponse): Boolean {

            // 전체 푸시 탭 구성
            activity.allItems = activity.buildListWithDividers(model.list!!)

            // 알림 서비스 탭 구성
            val serviceItemTypes = listOf(
                AlarmActivity.hotPlayKey,
                AlarmActivity.pointKey,
                AlarmActivity.couponKey,
                AlarmActivity.badgeKey
            )
            // A null item has a null type, so it matches no set and is left out of this tab.
            activity.serviceItems = model.list!!.filter {
                when (it?.type) {
                    in serviceItemTypes -> true
                    else -> false
                }
            }
            activity.serviceItems = activity.buildListWithDividers(activity.serviceItems!!)

            // 구독 푸시 탭 구성
            activity.subscribeItems = model.list!!.filter {
                it?.type.equals(AlarmActivity.programKey)
            }
            activity.subscribeItems = activity.buildListWithDividers(activity.subscribeItems!!)

            // 귀하를 위한 혜택정보 탭 구성
            activity.eventItems = model.list!!.filter {
                it?.type.equals(AlarmActivity.eventKey)
            }
            activity.eventItems = activity.buildListWithDividers(activity.eventItems!!)

            // 탭 선택 리스너 등록
            activity._binding.tabs.addOnTabSelectedListener(activity)

            // 첫 번째 탭 선택
            return activity._binding.tabs.post { selectFirstTab(activity) }
        }

        fun selectFirstTab(activity: AlarmActivity) {
            // getTabAt returns null when no tabs exist, and then nothing is selected or shown.
            val firstTab: TabLayout.Tab? = activity._binding.tabs.getTabAt(0)
            if (firstTab != null) {
                activity._binding.tabs.selectTab(firstTab, true)
                // setList receives position 0, so the list that matches the first tab is shown.
                activity.setList(firstTab.position)
            }
        }
    }
}
