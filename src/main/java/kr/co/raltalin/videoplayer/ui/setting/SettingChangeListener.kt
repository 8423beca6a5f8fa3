/*
 * Handles taps on two setting rows, chosen by the type passed in. Type 0 opens the help FAQ web
 * page through an app link, picking a developer or production host from a stored boolean
 * preference that defaults to false. Any other type starts a login. A user who is not logged in is
 * sent to the login screen through the fragment's launcher, while a logged-in user triggers
 * AuthManager.login with a loading indicator around it.
 */
package kr.co.raltalin.videoplayer.ui.setting

import android.view.View
import access.LoginCodeSetting
import app.applink.AppLinkCodeWebQa
import app.auth.AuthManager
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.activitylauncher.LoginIntentLauncher
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import app.resource.encodeUrl
import app.resource.parseUri
import app.util.Prefs

class SettingChangeListener(private val fragment: SettingFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                var targetUrl = if (Prefs.getBoolean(v.context, "sbs_dev_cs_web", false))
                    "https://m.developers.broadcaster.example/cs/customerFaq.do?bCode=03&mCode=30&web_app=true"
                else
                    "https://m.broadcaster.example/cs/customerFaq.do?bCode=03&mCode=30&web_app=true"

                // The target URL is encoded before it is embedded as the url query value, so its
                // own ? and & characters stay inside that parameter instead of splitting the outer
                // link. The title is encoded the same way.
                targetUrl = encodeUrl(targetUrl)

                val uri = parseUri("siapp://qa?title=${encodeUrl(v.context.getString(R.string.label_setting_help))}&url=${targetUrl}")
                fragment.settingViewModel.sendAppLinkIntent(
                    AppLinkLauncher.AppLinkIntent(AppLinkCodeWebQa, uri)
                )
            }

            else -> {
                if (!AuthManager.isLoggedIn()) {
                    val loginIntent = LoginIntentLauncher.LoginIntent(
                        LoginCodeSetting,
                        LoginIntentLauncher.LoginIntentFactory.createIntent(
                            v.context,
                            "setting",
                            null
                        )
                    )
                    // The launch is skipped when the fragment is detached, and the method returns
                    // in both cases, so a tap from a user who is not logged in never reaches the
                    // login call below.
                    if (fragment.isAdded) {
                        fragment.loginLauncher.launch(loginIntent)
                    }
                    return
                }

                // Loading is shown before the provider call, and the cleanup action handed to it
                // hides the loading again.
                fragment.setProgressVisible(true)
                AuthManager.login(null) { fragment.setProgressVisible(false) }
            }
        }
    }
}
