/*
 * Handles taps on three setting rows, selected by type. Type 0 opens the tip screen and type 1
 * opens the support web page, both through app links sent via the fragment's settingViewModel. Any
 * other type is a hidden tap counter kept in pushViewModel, which opens the debug screen on every
 * fifth counted tap once the view model reports ready.
 */
package kr.co.raltalin.videoplayer.ui.setting

import android.content.Intent
import android.view.View
import app.applink.AppLinkCodeWebQa
import app.applink.TipCode
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.ui.DebugActivity
import logging.Logger2
import app.resource.encodeUrl
import app.resource.parseUri
import app.util.Prefs

class SettingSelectListener(private val fragment: SettingFragment, private val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val uri = parseUri("siapp://tip")
                fragment.settingViewModel.sendAppLinkIntent(
                    AppLinkLauncher.AppLinkIntent(TipCode, uri)
                )
            }

            1 -> {
                val context = v.context
                // Uses the same host switch as the help page: a stored boolean preference, false
                // by default, selects the developer host. The whole URL is then encoded so it
                // travels as one query value.
                var targetUrl =
                    if (Prefs.getBoolean(context, "sbs_dev_help_web", false))
                        "https://m.developers.broadcaster.example/cs/customerMain.do?div=m_cs&web_app=true"
                    else
                        "https://m.broadcaster.example/cs/customerMain.do?div=m_cs&web_app=true"
                targetUrl = encodeUrl(targetUrl)

                val uri =
                    parseUri("siapp://qa?title=${encodeUrl(v.context.getString(R.string.label_link_support))}&url=${targetUrl}")
                fragment.settingViewModel.sendAppLinkIntent(
                    AppLinkLauncher.AppLinkIntent(
                        AppLinkCodeWebQa,
                        uri
                    )
                )
                Logger2.log("gogogo url : $targetUrl")
            }

            else -> {
                // Taps are ignored until ready is set. Each counted tap adds one, and on the
                // fifth, count returns to 0 and DebugActivity starts. So taps 1 to 4 do nothing
                // visible, and tap 10 opens it again. The reset happens even when the fragment is
                // detached and the activity start is skipped.
                if (fragment.pushViewModel.ready) {
                    fragment.pushViewModel.count++

                    if (fragment.pushViewModel.count == 5) {
                        fragment.pushViewModel.count = 0
                        val intent = Intent(v.context, DebugActivity::class.java)
                        if (fragment.isAdded) {
                            fragment.requireActivity().startActivity(intent)
                        }
                    }
                }
            }
        }
    }
}
