/*
 * Handles the debug screen's info buttons, with each listener fixed to one action by its index.
 * Index 0 splits the analytics session tid into a dialog title and message. Index 1 requests the
 * Firebase messaging token for a CallbackDispatcher with code 0. Index 2 shows the stored
 * User-Agent in a dialog. Any other index rebuilds a mobile user agent on the activity's
 * IAWebView, applies it and shares the result.
 */
package app.debug

import android.view.View
import androidx.appcompat.app.AlertDialog
import analytics.tracking.EventTracker
import app.prefs.PrefsHelper
import app.resource.languageCode
import app.resource.normalizeWithPattern
import kr.co.raltalin.videoplayer.util.AppUtils as ShareHelper
import app.util.Prefs
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import kr.co.raltalin.videoplayer.library.iaweb.IAWebView
import kr.co.raltalin.videoplayer.ui.DebugActivity
import java.util.regex.Pattern

class DebugInfoClickListener(val activity: DebugActivity, val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> {
                // Without a tracking session the tid is empty, so both the title and the message
                // come out empty.
                val trackingSessionTid = EventTracker.session?.tidKey ?: ""
                // The search starts at index 6, so a dash earlier in the string is ignored and the
                // result is either -1 or at least 6. For "abcdefg-hij" it is 7, giving title "hij"
                // and message "abcdefg". For "ab-cdefgh" it is -1, and both show the whole string.
                val titleSeparator = trackingSessionTid.indexOf("-", 6)
                // Title and message split at the same index. The title takes the text after it
                // when the index is 0 or more; the message takes the text before it only when the
                // index is above 0. If indexOf gave 4 for "abcd-efgh", the title would be "efgh"
                // and the message "abcd".
                val title: String = if (titleSeparator >= 0) {
                    trackingSessionTid.substring(titleSeparator + 1)
                } else {
                    trackingSessionTid
                }
                var message: String = trackingSessionTid
                val messageSeparator = trackingSessionTid.indexOf("-", 6)
                if (messageSeparator > 0) {
                    message = trackingSessionTid.substring(0, messageSeparator)
                }
                AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .show()
            }
            1 -> FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(CallbackDispatcher(activity, 0) as OnCompleteListener<String>)
            2 -> {
                // As in DebugActionClickListener, getInstance runs before the static read and its
                // result is dropped. A missing value shows an empty message.
                PrefsHelper.getInstance(activity)
                val storedUserAgent = PrefsHelper.getString("User-Agent", "")
                AlertDialog.Builder(activity)
                    .setMessage(storedUserAgent)
                    .show()
            }
            else -> {
                // The web view is created once and kept on the activity, so later presses reuse it
                // instead of building another.
                var iaWebView: IAWebView? = activity.webView
                if (iaWebView == null) {
                    iaWebView = IAWebView(activity)
                    activity.webView = iaWebView
                }
                val defaultUa: String = "(Lang;" + iaWebView.resources.languageCode() + ")"
                var userAgent = iaWebView.settings.userAgentString
                if (userAgent == null) {
                    userAgent = ""
                }
                // When a Chrome token is present, " Mobile" is inserted after its version unless
                // it is already there. $0 repeats the matched text, so "Chrome/85.0.1 Safari"
                // becomes "Chrome/85.0.1 Mobile Safari".
                if (Pattern.compile("Chrome/[.0-9]*").matcher(userAgent).find()) {
                    if (!Pattern.compile("Chrome/[.0-9]* Mobile").matcher(userAgent).find()) {
                        userAgent = Pattern.compile("Chrome/[.0-9]*").matcher(userAgent)
                            .replaceFirst("$0 Mobile")
                    }
                } else if (userAgent.contains("Mobile", false)) {
                    // If there is no Chrome token but "Mobile" appears (case-sensitive), the
                    // string is only trimmed. An empty string gets a fixed mobile agent, and any
                    // other string gets a Chrome and Mobile suffix.
                    userAgent = userAgent.trim()
                } else userAgent = if (userAgent.length == 0) {
                    "Mozilla/5.0 (Linux; Android 10, K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/85.0.0 Mobile Safari/537.36"
                } else {
                    "$userAgent Chrome/85.0.0 Mobile"
                }
                // The app marker is appended first. The string then goes through
                // normalizeWithPattern with the "(Lang;<code>)" marker built from the web view's
                // resources.
                userAgent =
                    normalizeWithPattern("$userAgent PlayerApp/3.18.0", defaultUa)
                // With the analytics log flag on, a second normalizeWithPattern pass runs with
                // "EADebugLog".
                if (Prefs.getBoolean(activity, "sbs_dev_analytics_log", false)) {
                    userAgent = normalizeWithPattern(userAgent, "EADebugLog")
                }
                iaWebView.applyUserAgent(userAgent)
                // The shared text is read back from the web view settings after applyUserAgent,
                // not taken from the local string.
                ShareHelper.shareText(
                    activity,
                    "\uacf5\uc720\ud558\uae30",
                    iaWebView.settings.userAgentString
                )
            }
        }
    }
}
