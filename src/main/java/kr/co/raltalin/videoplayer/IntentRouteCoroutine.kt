package kr.co.raltalin.videoplayer

import android.net.Uri
import app.util.FirebaseEventSender

fun MainActivity.intentRouteCoroutine() {
    // handle intent(uri) at main activity
    onIntentReceived(intent)
    acquireAttendanceBadgePoint()

    // Without a data URI both values stay null, so the condition below holds and the home tab is
    // logged.
    var uriScheme: String? = null
    var uriHost: String? = null
    val intentData: Uri? = intent.data
    if (intentData != null) {
        uriScheme = intentData.scheme
        uriHost = intentData.host
    }
    if((uriScheme != "sbsplayer" || uriHost != "onair") &&  (uriScheme != "siapp" || (uriHost != "main" && uriHost != "home"))) {
        FirebaseEventSender.logServiceTab(this@intentRouteCoroutine, "탭/홈")
    }
}
