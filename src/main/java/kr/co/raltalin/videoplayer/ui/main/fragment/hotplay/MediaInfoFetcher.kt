/*
 * Requests one short-form media record by ID and appends it to the fragment's pager list. It first
 * checks connectivity and shows the fragment's login prompt if there is none. Otherwise it runs an
 * authenticated GET and parses the body into a ShortformResponse. On the main dispatcher, the
 * first record creates and attaches the pager adapter, and later records are appended to the
 * existing one. Each record is mirrored into the view model's shortformResponses, and its
 * related-video URL is stored as the current source.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.hotplay

import androidx.recyclerview.widget.RecyclerView
import app.resource.executeSafely
import app.util.NetworkUtils
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.raltalin.videoplayer.MainActivity
import kr.co.raltalin.videoplayer.model.shortform.ShortformResponse
import logging.Logger2
import okhttp3.OkHttpClient
import okhttp3.Request
import app.auth.AuthManager
import app.resource.createClient

/**
 * 숏폼 미디어 정보를 서버에 요청하여
 * 결과를 UI 및 ViewModel에 반영하는 클래스
 */
class MediaInfoFetcher(
    private val fragment: NewShortformFragment,
    private val mediaID: String
) {
    suspend fun fetch() = requestMediaInfo()

    /** mediaID로 서버에 미디어 정보 JSON 요청을 보냄 */
    private suspend fun requestMediaInfo() {
        if (NetworkUtils.isNetworkAvailable2(fragment.requireContext())) {
            // url 주소생성
            val url = "https://api.media.example/play-api/1.0/vodall/$mediaID"
            //OkHttpClient HTTP 요청을 보내기 위한 객체
            val client: OkHttpClient = createClient(fragment.requireContext(), AuthManager.getAccessToken(), null)
            val request: Request = Request.Builder()
                .url(url)
                .build()

            // 요청 실행 후 응답은 use로 닫음
            client.newCall(request).executeSafely().use { response ->
                Logger2.e("requestMediaInfo url : $url")
                // A failed response changes nothing on screen and is not reported beyond the URL
                // log above.
                if (response.isSuccessful) {
                    // JSON 파싱 로직
                    val jsonData = response.body?.string()
                    val model = Gson().fromJson(jsonData, ShortformResponse::class.java)
                    Logger2.e("shorform json : $model")

                    // UI 작업은 Main 스레드에서 실행
                    withContext(Dispatchers.Main) {
                        // The fragment can be detached by the time the response arrives, and
                        // requireActivity and the view binding would then be unusable, so the
                        // update is skipped.
                        if (!fragment.isAdded) return@withContext

                        // An empty list means no adapter exists yet, so one is built and attached
                        // before the first item is inserted at index 0.
                        if (fragment.items.isEmpty()) {

                            //광고 로드 여부 전달.
                            val isAdLoaded = (fragment.requireActivity() as? MainActivity)?.let { activity ->
                                activity.adLoadedState.value = activity.adLoaded
                                // The same adLoaded value is pushed to adLoadedState and handed
                                // to the adapter. Any activity that is not MainActivity gives
                                // false.
                                activity.adLoaded
                            } ?: false
                            fragment.videoAdapter = HotPlayAdapter(
                                fragment.items,
                                fragment.shortformViewModel,
                                fragment.activityViewModel,
                                fragment,
                                fragment.videoViewModel,
                                fragment.videoViewModel,
                                isAdLoaded
                            )
                            fragment.binding.viewPager.adapter = fragment.videoAdapter
                            fragment.items.add(model)
                            fragment.videoAdapter.notifyItemInserted(0)
                            // 뷰페이저 내부 RecyclerView의 아이템 애니메이션 해제
                            (fragment.binding.viewPager.getChildAt(0) as? RecyclerView)?.itemAnimator = null
                            fragment.videoViewModel.shortformResponses.add(model)
                        } else {

                            // fragment.items and shortformViewModel.shortformResponses are
                            // appended in the same order in both branches, so their indices match.
                            fragment.items.add(model)
                            fragment.videoViewModel.shortformResponses.add(model)
                            // The count is read after the add, so itemCount - 1 is the new item's
                            // index. For example, 3 existing items give a count of 4 and notify
                            // position 3. A pager without an adapter yields 0, and nothing is
                            // notified.
                            val itemCount = fragment.binding.viewPager.adapter?.itemCount ?: 0
                            if (itemCount > 0) {
                                fragment.videoAdapter.notifyItemInserted(itemCount - 1)
                            }
                        }

                        // The latest record's related URL becomes the current source, or an empty
                        // string when vod, urls or relate is missing. It is copied into
                        // relateSource, which ShortformRunnable falls back to when currentSource
                        // is empty.
                        fragment.currentSource = model.vod?.urls?.relate ?: ""
                        fragment.videoViewModel.relateSource = fragment.currentSource
                    }
                }
            }
        }else {
            withContext(Dispatchers.Main) {
                fragment.showLoginPrompt()
            }
        }
    }
}
