/*
 * Handles a debug click in one of two ways chosen by mode. Mode 0 shares the current EventTracker
 * session key, cut short at a dash; any other mode builds a mobile user agent, applies it to the
 * activity's web view and shows the result in a dialog. The web view is created on first use and
 * stored on the activity, so later clicks reuse it.
 */
package app.debug

import android.view.View
import androidx.appcompat.app.AlertDialog
import analytics.tracking.EventTracker
import app.resource.languageCode
import app.resource.normalizeWithPattern
import kr.co.raltalin.videoplayer.util.AppUtils
import app.util.Prefs
import kr.co.raltalin.videoplayer.library.iaweb.IAWebView
import kr.co.raltalin.videoplayer.ui.DebugActivity
import java.util.regex.Pattern

class DebugMenuListener(
    val activity: DebugActivity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.apply {
            when (mode) {
                0 -> {
                    // A missing session gives an empty key, so empty text is shared.
                    var tidKey = EventTracker.session?.tidKey ?: ""
                    // The search starts at index 6, so a dash before it is kept; for
                    // "abcdefg-12-x" the dash is at 7 and "abcdefg" is shared.
                    val fIndex = tidKey.indexOf("-", 6)
                    if (fIndex > 0) {
                        tidKey = tidKey.substring(0, fIndex)
                    }

                    AppUtils.shareText(this, "공유하기", tidKey)
                }
                else -> {
                    var web = webView
                    if (web == null) {
                        web = IAWebView(this)
                        webView = web
                    }

                    val locale = "(Lang;" + web.resources.languageCode() + ")"
                    var orgUA = web.settings.userAgentString ?: ""
                    val chromePattern = "Chrome/[.0-9]*"
                    // The Chrome token decides the branch. With it, " Mobile" is added after it if
                    // missing. Without it, an existing "Mobile" is only trimmed. An empty
                    // agent gets a fixed fallback. Any other agent gets a Chrome token and
                    // "Mobile" appended.
                    if (Pattern.compile(chromePattern).matcher(orgUA).find()) {
                        // Mark a desktop Chrome agent as mobile
                        if (!Pattern.compile("$chromePattern Mobile").matcher(orgUA).find()) {
                            // The backslash stops Kotlin templating, so the regex sees $0, the
                            // whole match, and "Chrome/85.0 Safari" becomes "Chrome/85.0 Mobile
                            // Safari".
                            val mobilePattern = "\$0 Mobile"
                            orgUA = Pattern.compile(chromePattern).matcher(orgUA).replaceFirst(mobilePattern)
                        }
                    } else if (orgUA.contains("Mobile")) {
                        // trim only strips surrounding whitespace; the agent text is otherwise
                        // unchanged.
                        orgUA = orgUA.trim()
                    } else if (orgUA.isEmpty()) {
                        orgUA = "Mozilla/5.0 (Linux; Android 10, K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/85.0.0 Mobile Safari/537.36"
                    } else {
                        orgUA = orgUA.plus(" Chrome/85.0.0 Mobile")
                    }

                    val appUA = normalizeWithPattern(orgUA
                        .plus(" SBSApp/3.18.0"), locale)

                    web.applyUserAgent(
                        if (Prefs.getBoolean(this, "sbs_dev_analytics_log", false)) normalizeWithPattern(appUA, "EADebugLog") else appUA
                    )
                    AlertDialog.Builder(this)
                        .setMessage(web.settings.userAgentString)
                        .show()
                }
            }
        }
    }
}
