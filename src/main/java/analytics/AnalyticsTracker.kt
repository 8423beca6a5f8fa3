package analytics

import android.content.Context
import android.os.Bundle
import android.text.Html
import com.google.firebase.analytics.FirebaseAnalytics
import df.DialogUtils
import logging.Logger2
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Shared helpers of the list screens: the share sheet for a content link, the screen-view event, and
 * the display texts of counts, times and dates.
 */
object AnalyticsTracker {

    private const val SHARE_URL = "https://share.videoservice.example/sns/agent.jsp?typ=%s&id=%s"

    /**
     * Opens the share sheet with the share link of a content, e.g. typ "vod", "clip", "pgm",
     * "live" or "short_form".
     */
    @JvmStatic
    fun share(context: Context, type: String, id: String) {
        try {
            DialogUtils.shareUrl(context, String.format(SHARE_URL, type, id))
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    /** Sends a Firebase screen_view event with the screen name. */
    @JvmStatic
    fun sendScreenView(context: Context?, screenName: String) {
        if (context == null) return
        try {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    /**
     * Like counts: below 1,000 as digits, then "5.6천", "1.5만" (the next digit cut, not rounded),
     * and "999.9만+" from 10,000,000. A negative count shows "0".
     */
    @JvmStatic
    fun formatCount(count: Int): String = when {
        count <= 0 -> "0"
        count < 1_000 -> count.toString()
        count < 10_000 -> oneDecimal(count / 100 / 10.0) + "천"
        count < 10_000_000 -> oneDecimal(count / 1_000 / 10.0) + "만"
        else -> "999.9만+"
    }

    private fun oneDecimal(value: Double): String {
        val whole = value.toInt()
        return if (value == whole.toDouble()) "$whole" else String.format(Locale.US, "%.1f", value)
    }

    /**
     * Broadcast time "yyyyMMddHHmmss" (or "HHmm") as "HH:mm"; "" when it has no time in it.
     */
    @JvmStatic
    fun formatTime(time: String): String {
        val digits = time.filter { it.isDigit() }
        return when {
            digits.length >= 12 -> digits.substring(8, 10) + ":" + digits.substring(10, 12)
            digits.length == 4 || digits.length == 6 -> digits.substring(0, 2) + ":" + digits.substring(2, 4)
            else -> ""
        }
    }

    /** Broadcast date "yyyy-MM-dd" (or "yyyyMMdd...") as "yyyy.MM.dd"; other text as given. */
    @JvmStatic
    fun formatDate(date: String): String {
        val digits = date.filter { it.isDigit() }
        if (digits.length < 8) return date
        return digits.substring(0, 4) + "." + digits.substring(4, 6) + "." + digits.substring(6, 8)
    }

    /**
     * Notification date, ISO 8601 such as "2021-07-21T02:53:23.000Z", as the local "yyyy.MM.dd";
     * "" when it can't be read.
     */
    @JvmStatic
    fun toDisplayDate(isoDate: String): String = try {
        val date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(isoDate)
        if (date == null) "" else SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(date)
    } catch (e: Exception) {
        ""
    }

    /** Server text that may hold HTML entities or tags, as display text; null gives "". */
    @JvmStatic
    fun toDisplayText(text: String?): CharSequence =
        if (text.isNullOrEmpty()) "" else Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
}
