package access

import android.content.Context

/**
 * URL rules of the app's own web pages: which links are the login, pass (billing), join and MyZone
 * pages, which hosts are the app's own, and which in-app links need a logged-in user.
 */
object AccessChecker {
    /** Web login pages, e.g. https://join.example/login/... */
    val defaultUrlLoginMatcher = Regex("^https?://join[a-z0-9.-]*\\.example/login/.*", RegexOption.IGNORE_CASE)

    /** Pass (billing) pages, e.g. https://web.videoservice.example/m/pass/coupon */
    val defaultUrlSpassMatcher = Regex("^https?://[a-z0-9.-]*\\.example/m/pass(/.*)?(\\?.*)?$", RegexOption.IGNORE_CASE)

    /** Join and member verification pages, e.g. https://join.example/merge/verify.do */
    val defaultUrlWebMatcher = Regex("^https?://join[a-z0-9.-]*\\.example/(join|merge)/.*", RegexOption.IGNORE_CASE)

    /** Account pages, e.g. https://auth.videoplayer.example/u/account */
    val defaultUrlExcludedMatcher = Regex("^https?://auth[a-z0-9.-]*\\.example/u/.*", RegexOption.IGNORE_CASE)

    /** MyZone pages, e.g. https://www.myzone.example/m/app/myzone */
    val defaultUrlZoneMatcher = Regex("^https?://([a-z0-9-]+\\.)?myzone\\.example/m/app/myzone.*", RegexOption.IGNORE_CASE)

    /** A link that opens the web login. */
    val urlMatcher = defaultUrlLoginMatcher

    /** Hosts of the app's own services. */
    val ALLOWED_HOST = Regex("^([a-z0-9-]+\\.)*[a-z0-9-]+\\.example$", RegexOption.IGNORE_CASE)

    /** In-app links whose screens need a logged-in user. */
    val PLAYER_POPUP_RESTRICTED = Regex("^siapp://(login|my|myvod|myprogram|mybadge|myticket|myzone|ticket|alarm|spass)([/?].*)?$", RegexOption.IGNORE_CASE)

    fun isAllowedHost(host: String): Boolean = ALLOWED_HOST.matches(host)

    fun isLoginRequired(url: String): Boolean = PLAYER_POPUP_RESTRICTED.matches(url)

    fun defaultBillingUrl(context: Context): String = "https://web.videoservice.example/m/pass"
}
