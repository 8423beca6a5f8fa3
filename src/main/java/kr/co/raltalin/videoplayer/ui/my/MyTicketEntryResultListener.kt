/*
 * Takes a fragment result bundle holding a result code and an Intent, reads an app-link code from
 * the Intent's data URI, and forwards only the WebTicketApplication code to the fragment as an
 * AppLinkResult wrapping an ActivityResult; every other code is dropped.
 */
package kr.co.raltalin.videoplayer.ui.my

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentResultListener
import app.applink.AppLinkCodeNone
import app.applink.AppLinkCodeWebTicketApplication
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher

/**
 * AppLink WebTicketApplication 응답 처리
 */
class MyTicketEntryResultListener(private val fragment: MyTicketEntryFragment) :
    FragmentResultListener {

    override fun onFragmentResult(key: String, result: Bundle) {
        // Bundle.getInt gives 0 when the result code key is absent.
        val pos = result.getInt("resultCode")
        val intnt = result.getParcelable<Intent>("intent")

        val data = intnt?.data
        val code = if (data == null) AppLinkCodeNone else AppLinkLauncher.parseCodeFromUri(data)
        if (code == AppLinkCodeNone) return

        when (code) {
            AppLinkCodeWebTicketApplication -> {
                fragment.onAppLinkResult(AppLinkLauncher.AppLinkResult(code, ActivityResult(pos, intnt)))
            }
            else -> {
                return
            }
        }
    }
}
