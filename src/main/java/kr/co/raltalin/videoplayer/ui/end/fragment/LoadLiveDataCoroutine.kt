/*
 * Asks the on-air endpoint which program the channel is broadcasting now and, when that program is
 * this fragment's program, shows the count text and both dividers and makes the like control open
 * the home live tab. loadLiveData does the request and JSON parsing in the calling coroutine
 * context and switches to Main only for the dialog and view changes. onLiveBannerClick is reached
 * only through the listener that loadLiveData attaches on a match.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

import analytics.tracking.EventTracker
import app.applink.HomeCode
import app.intent.PlayerHelpers
import app.resource.executeSafely
import android.util.TypedValue
import android.view.View
import androidx.core.net.toUri
import com.google.android.gms.common.util.DeviceProperties
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.raltalin.eventanalytics.model.ClickType
import kr.co.raltalin.eventanalytics.model.ParameterModel
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.model.end.program.live.ProgramHomeLiveResponse
import okhttp3.Request
import logging.Logger
import app.auth.AuthManager
import app.resource.createClient

suspend fun ProgramHomeFragment.loadLiveData() {
    val client = createClient(requireContext(), AuthManager.getAccessToken(), null)
    val liveUrl = "https://apis.broadcast.example/play-api/1.0/onair/channel/S01/flag"
    val liveRequest = Request.Builder()
        .url(liveUrl) // LIVE API 엔드포인트
        .build()

    Logger.e("ProgramHomeFragment loadLiveData :  ${liveRequest.url}")
    // use closes the response on every exit path, and return@use only leaves this block, which
    // also ends the function since nothing follows it.
    client.newCall(liveRequest).executeSafely().use { response ->
        if (!response.isSuccessful) {
            // View work must run on Main, so the error dialog is shown after switching
            // dispatchers.
            withContext(Dispatchers.Main) { showErrorDialog("") }
            return@use
        }

        // The body can be read only once; a missing body gives null, which Gson turns into a null
        // result that the guard below stops on.
        val responseBody = response.body?.string()
        Logger.e("responseBody loadLiveData : $responseBody")

        val gson = Gson()
        val liveResponse = gson.fromJson(responseBody, ProgramHomeLiveResponse::class.java) ?: return@use
        withContext(Dispatchers.Main) {
            // The match is case-sensitive: a live id "ABC" does not match a programId "abc", and a
            // null or empty live id never shows anything.
            if (!liveResponse.program?.programid.isNullOrEmpty() &&
                programId.equals(liveResponse.program?.programid, ignoreCase = false)
            ) {
                val isTablet = DeviceProperties.isTablet(requireActivity().applicationContext)
                if (isTablet) {
                    // The tablet size is set in raw pixels from dimen_27, so no further scaling is
                    // applied to it.
                    binding?.commentCountText?.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimensionPixelSize(R.dimen.dimen_27).toFloat()
                    )
                }
                binding?.commentCountText?.visibility = View.VISIBLE
                binding?.dividerTop?.visibility = View.VISIBLE
                binding?.dividerBottom?.visibility = View.VISIBLE

                // The listener is attached only on a match, so clicks on a program that is not
                // live never reach onLiveBannerClick.
                binding?.setLikeClickListener(View.OnClickListener { onLiveBannerClick(it) })
            }
        }
    }
}

fun ProgramHomeFragment.onLiveBannerClick(view: View?) {
    closeCurrentScreen()
    // Setting appLinkIntent hands the navigation to the home live tab to whatever observes the
    // view model.
    mainActivityViewModel.appLinkIntent.value =
        AppLinkLauncher.AppLinkIntent(
            HomeCode,
            "siapp://home?tab=live".toUri()
        )


    // A missing meta response still logs the click, using an empty title.
    val contentTitle = metaOneResponse?.title ?: ""
    val param = ParameterModel()
    param.value1 = contentTitle
    EventTracker.logClickWithDefaults(
        "프로그램채널/라이브표시",
        ClickType.NORMAL,
        param
    )
}
