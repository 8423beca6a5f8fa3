/*
 * Opens the GOREALRA app's market page with a fixed referrer when the install dialog is confirmed,
 * by posting an app-link intent to the home view model. It then records the click as an
 * app-install event.
 */
package kr.co.raltalin.videoplayer.ui.main.fragment.home

import analytics.tracking.EventTracker
import app.applink.GorealraCode
import dialog.Dialog2
import logging.Logger2
import androidx.core.net.toUri
import kr.co.raltalin.eventanalytics.model.ClickType
import kr.co.raltalin.eventanalytics.model.ParameterModel
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import java.net.URLEncoder

/**
 * 앱설치/GOREALRA 다이얼로그 확인 시 마켓 링크를 열고 클릭 이벤트를 기록합니다.
 */
internal class GorealraInstallAction(
    private val fragment: HomeFragment
) : (Dialog2) -> Unit {

    override fun invoke(alertDialog: Dialog2) {
        Logger2.e("ok")
        // The referrer is URL-encoded so it can sit in the query string; this value has no
        // reserved characters, so encoding leaves it unchanged.
        val referrer = URLEncoder.encode("sbsplay", "UTF-8")
        fragment.homeViewModelAccessor().appLinkIntent.setValue(
            AppLinkLauncher.AppLinkIntent(GorealraCode, "market://details?id=com.appgate.gorealra&referrer=$referrer".toUri()))
        // The click is logged after the intent is posted, under the same label as the dialog.
        EventTracker.logClickWithDefaults(
            "앱설치/GOREALRA",
            ClickType.NORMAL,
            ParameterModel("app-install-event"))
    }
}
