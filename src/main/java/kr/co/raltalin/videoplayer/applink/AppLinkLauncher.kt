/*
 * Turns app link URIs into navigation inside the app or into other apps. parseCodeFromUri maps a
 * URI's scheme, host and path to an AppLinkCode, and parseCodeFromWebUrl does the same for plain
 * web addresses. buildIntent turns a code and URI into an Android Intent, or starts a login
 * through the login launcher and returns null. launch is the entry point: it records the request
 * in currentIntent, may re-derive the code, builds the intent, and then either commits a matching
 * fragment into the host activity or starts the intent through the result launcher. loginLauncher
 * and fragmentHost are set from outside, and while either is null the login path or the fragment
 * path is skipped.
 */
package kr.co.raltalin.videoplayer.applink

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.provider.Settings
import android.webkit.URLUtil
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.applink.*
import access.AccessChecker
import helper.ActivityResultHelper
import kr.co.raltalin.videoplayer.ui.web.SearchWebFragment
import kr.co.raltalin.videoplayer.AgeCheckWebActivity
import kr.co.raltalin.videoplayer.MainActivity
import kr.co.raltalin.videoplayer.MyBadgeActivity
import kr.co.raltalin.videoplayer.MyProgramActivity
import kr.co.raltalin.videoplayer.MyTicketActivity
import kr.co.raltalin.videoplayer.MyTicketEntryActivity
import kr.co.raltalin.videoplayer.MyVodActivity
import kr.co.raltalin.videoplayer.PlayerActivity
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.SearchWebActivity
import kr.co.raltalin.videoplayer.SettingActivity
import kr.co.raltalin.videoplayer.TicketApplicationActivity
import kr.co.raltalin.videoplayer.TicketBarcodeActivity
import kr.co.raltalin.videoplayer.TipActivity
import kr.co.raltalin.videoplayer.TutorialActivity
import kr.co.raltalin.videoplayer.WebActivity
import kr.co.raltalin.videoplayer.activitylauncher.LoginIntentLauncher
import kr.co.raltalin.videoplayer.iap.BillingWebActivity
import kr.co.raltalin.videoplayer.ui.alarm.AlarmActivity
import kr.co.raltalin.videoplayer.ui.alarm.AlarmRootFragment
import kr.co.raltalin.videoplayer.ui.end.activity.ProgramHomeActivity
import kr.co.raltalin.videoplayer.ui.end.fragment.ProgramHomeFragment
import kr.co.raltalin.videoplayer.ui.main.fragment.LiveMiniFragment
import kr.co.raltalin.videoplayer.ui.main.fragment.hotplay.NewShortformFragment
import kr.co.raltalin.videoplayer.ui.my.MyBadgeFragment
import kr.co.raltalin.videoplayer.ui.my.MyProgramFragment
import kr.co.raltalin.videoplayer.ui.my.MyTicketEntryFragment
import kr.co.raltalin.videoplayer.ui.my.MyVodFragment
import kr.co.raltalin.videoplayer.ui.player.PlayerFragment
import kr.co.raltalin.videoplayer.ui.setting.SettingFragment
import kr.co.raltalin.videoplayer.ui.setting.TipFragment
import kr.co.raltalin.videoplayer.ui.shortform.ShortformActivity
import kr.co.raltalin.videoplayer.ui.tutorial.TutorialFragment
import kr.co.raltalin.videoplayer.ui.web.PlainWebFragment
import kr.co.raltalin.videoplayer.ui.web.TicketWebFragment
import app.resource.encodeUrl
import app.resource.parseUri
import app.resource.withQueryParam
import app.resource.withQueryParams
import logging.Logger
import app.util.Prefs
import access.LoginCodeLazy
import access.LoginCodeMemberAuth
import access.LoginCodeReturnUrl
import access.LoginCodeTicketApplication
import access.LoginResultCode

/**
 * Every activity start made by launch goes through activityLauncher, so results come back to the
 * callback registered with that launcher rather than through startActivity.
 */
class AppLinkLauncher(private val activityLauncher: ActivityResultLauncher<Intent>) {

    /**
     * Callback for receivers of an AppLinkIntent.
     */
    interface AppLinkListener {
        fun onAppLink(intent: AppLinkIntent)
    }

    /**
     * Request handled by launch. code picks the target. uri carries the parameters. obj reaches
     * buildIntent as its listener argument, where an Intent has its extras merged into player
     * intents and is handed on to login requests. tag names the fragment back stack entry and the
     * player fragment. The fields are var, and launch rewrites code in place on the instance it
     * receives.
     */
    data class AppLinkIntent(
        var code: AppLinkCode = AppLinkCodeNone,
        var uri: Uri = Uri.EMPTY,
        var obj: Any? = null,
        var tag: String? = null
    )

    /**
     * Holds an AppLinkCode with an ActivityResult and an optional object; result has no default
     * and must always be passed.
     */
    data class AppLinkResult(
        var code: AppLinkCode = AppLinkCodeNone,
        var result: ActivityResult?,
        var obj: Any? = null
    )

    companion object {
        /**
         * Shared initial value of currentIntent. launch replaces currentIntent before it rewrites
         * a code, so launch never changes this instance itself.
         */
        val defaultIntent = AppLinkIntent()

        fun parseCodeFromUri(uri: Uri): AppLinkCode {
            return when (uri.scheme) {
                "gorealra" -> GorealraCode
                "sbsplayer" -> when (uri.host) {
                    "onair" -> AppLinkCodePlayerOnAir
                    else -> AppLinkCodePlayer
                }
                "siapp" -> when (uri.host) {
                    "home" -> {
                        val path = uri.path
                        if (path == "/content/view") {
                            AppLinkCodeProgramHome
                        } else {
                            // The tab value is only tested for presence here; MainActivity
                            // receives the whole URI through buildIntent.
                            val tabIndex = uri.getQueryParameter("tab")
                            if (path?.isEmpty() == true && !tabIndex.isNullOrEmpty()) {
                                HomeCode
                            } else {
                                AppLinkCodeNone
                            }
                        }
                    }
                    "allvod" -> {
                        AllVodCode
                    }
                    "spass" -> when (uri.path) {
                        "/player" -> AppLinkCodeSuccess
                        else -> SpassCode
                    }
                    "myprogram" -> AppLinkCodeMyProgram
                    "my" -> when (uri.path) {
                        "/vod" -> AppLinkCodeMyVod
                        "/program" -> AppLinkCodeMyProgram
                        "/badge" -> AppLinkCodeMyBadge
                        else -> AppLinkCodeNone
                    }
                    "myvod" -> {
                        AppLinkCodeMyVod
                    }
                    "myticket" -> MyTicketEntryCode
                    "myzone" -> {
                        MyZoneCode
                    }
                    "mybadge" -> {
                        AppLinkCodeMyBadge
                    }
                    "setting" -> when (uri.lastPathSegment) {
                        "myzone" -> MyZoneCode
                        "webview" -> SpassCode
                        else -> AppLinkCodeSetting
                    }
                    "programhome" -> {
                        AppLinkCodeProgramHome
                    }
                    "webview" -> {
                        // The comparison ignores case, so visible=FALSE also gives the non-visible
                        // code. A missing parameter becomes "" and gives WebCode.
                        val visible = uri.getQueryParameter("visible")
                        when (visible?.lowercase() ?: "") {
                            "false" -> AppLinkCodeWebNonVisible
                            else -> WebCode
                        }
                    }
                    "qa" -> AppLinkCodeWebQa
                    "browser" -> BrowserCode
                    "appopen" -> AppOpenCode
                    "shortform" -> AppLinkCodePlayerShorts
                    "login" -> LoginCode
                    "join" -> JoinCode
                    "tip" -> TipCode
                    "tutorial" -> TutorialCode
                    "application" -> AppLinkCodeWebTicketApplication
                    "ticket" -> {
                        // The order of the checks matters. /application/list gives the ticket
                        // entry list, and any other /application path gives the ticket
                        // application. /barcode/ needs the trailing slash, so plain /barcode, any
                        // other path and a null path all give MyTicketCode.
                        val path = uri.path
                        when {
                            path?.startsWith("/application") == true -> {
                                // The comparison is case-sensitive, so /application/List opens the
                                // ticket application instead of the entry list.
                                if (uri.lastPathSegment.equals("list", ignoreCase = false)) {
                                    MyTicketEntryCode
                                } else {
                                    AppLinkCodeWebTicketApplication
                                }
                            }
                            path?.startsWith("/barcode/") == true -> {
                                TicketBarcodeCode
                            }
                            else -> {
                                MyTicketCode
                            }
                        }
                    }
                    "share" -> AppLinkCodeShare
                    "alarm" -> AlarmCode
                    "schedule" -> AppLinkCodeSchedule
                    "program_like" -> AppLinkCodeProgramLike
                    "timemachine" -> TimeMachineCode
                    "zenvitix" -> when (uri.lastPathSegment) {
                        "webview" -> AppLinkSource
                        else -> ZenviTixCode
                    }
                    "search" -> AppLinkCodeWebSearch
                    else -> AppLinkCodeNone
                }
                "http",
                "https" -> WebCode
                else -> AppLinkCodeNone
            }
        }

        /**
         * Accepts only network URLs as judged by URLUtil.isNetworkUrl and returns AppLinkCodeNone
         * for the rest. The matchers are tried in order and the first match wins, so a URL that
         * matches both the login and the spass pattern gives LoginCode. A match on either the web
         * or the excluded pattern gives JoinCode.
         */
        fun parseCodeFromWebUrl(uri: Uri): AppLinkCode {
            val url = uri.toString()
            return when {
                URLUtil.isNetworkUrl(url) -> {
                    when {
                        AccessChecker.defaultUrlLoginMatcher.matches(url) -> LoginCode
                        AccessChecker.defaultUrlSpassMatcher.matches(url) -> SpassCode
                        AccessChecker.defaultUrlWebMatcher.matches(url)
                            || AccessChecker.defaultUrlExcludedMatcher.matches(url) -> JoinCode

                        AccessChecker.defaultUrlZoneMatcher.matches(url) -> MyZoneCode
                        else -> WebCode
                    }
                }
                else -> AppLinkCodeNone
            }
        }

        /**
         * Branches on the URI scheme first and only then on the code. A code is handled only in
         * the scheme group that lists it: codes under else are reached only for schemes other than
         * sbsplayer, http, https and siapp. When no case assigns an intent, the result is null,
         * and launch then starts no activity. launcher may be null. listener is merged into player
         * intents when it is an Intent and is passed unchanged to login requests.
         */
        fun buildIntent(context: Context, code: AppLinkCode, uri: Uri, launcher: LoginIntentLauncher?, listener: Any?): Intent? {
            // Differs from uri only when the ticket application developer option rewrites the
            // embedded url.
            var intentUri: Uri = uri
            var intent: Intent? = null
            when (uri.scheme) {
                "sbsplayer" -> {
                    when (code) {
                        AppLinkCodePlayer -> {
                            // REORDER_TO_FRONT brings an existing PlayerActivity forward instead
                            // of stacking a new one. The caller's Intent extras, when listener is
                            // one, are copied in.
                            intent = Intent(context, PlayerActivity::class.java)
                                .setData(uri)
                                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                            if (listener is Intent) {
                                intent.putExtras(listener)
                            }
                        }
                        AppLinkCodePlayerOnAir -> {
                            // setFlags replaces any flags rather than adding them. CLEAR_TOP with
                            // SINGLE_TOP hands the URI to a MainActivity already in the task
                            // instead of creating another one.
                            intent = Intent(context, MainActivity::class.java)
                                .setData(uri)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            if (listener is Intent) {
                                intent.putExtras(listener)
                            }
                        }
                    }
                }
                "http",
                "https" -> {
                    // The code argument is ignored for web schemes; the URL matchers choose the
                    // screen instead. A URL that matches neither pattern and has an empty host
                    // leaves intent null.
                    val host = uri.host
                    val url = uri.toString()
                    when {
                        AccessChecker.defaultUrlWebMatcher.matches(url) -> {
                            intent = Intent(context, WebActivity::class.java)
                            intent.setData(uri)
                        }
                        AccessChecker.defaultUrlZoneMatcher.matches(url) -> {
                            intent = Intent(context, WebActivity::class.java)
                            // Adds a title taken from a string resource to the URL and asks
                            // WebActivity for title text with only a back button.
                            intent.setData(withQueryParam(uri.toString(), "title", context.getString(R.string.labe_myzone)))
                            intent.putExtra("usetitletext", true)
                            intent.putExtra("hasbackonly", true)
                        }
                        !host.isNullOrEmpty() -> {
                            intent = Intent(context, WebActivity::class.java)
                            intent.setData(uri)
                            // Only the presence of a title is flagged; the title itself stays in
                            // the data URI for WebActivity to read.
                            val title = uri.getQueryParameter("title")
                            if (!title.isNullOrEmpty()) {
                                intent.putExtra("usetitletext", true)
                            }
                        }
                    }
                }
                "siapp" -> {
                    when (code) {
                        WebCode -> {
                            intent = Intent(context, WebActivity::class.java)
                            intent.setData(uri)
                            val title = uri.getQueryParameter("title")
                            if (!title.isNullOrEmpty()) {
                                intent.putExtra("usetitletext", true)
                            }
                        }
                        // parseCodeFromUri never yields this code, so it arrives only when a
                        // caller sets it on the AppLinkIntent.
                        AppLinkCodePlayOnWeb -> {
                            intent = Intent(context, WebActivity::class.java)
                            intent.setData(uri)
                            intent.putExtra("showtitle", false)
                        }
                        BrowserCode -> {
                            // The targeturl parameter is opened with an external ACTION_VIEW.
                            // NEW_TASK lets the receiving app start in its own task.
                            val url = parseUri(uri.getQueryParameter("targeturl"))
                            intent = Intent(Intent.ACTION_VIEW).setData(url)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        // Open the given app, or its store page when it is not installed
                        AppOpenCode -> {
                            // getLaunchIntentForPackage returns null when the package is not
                            // installed or has no launcher entry. A thrown failure is logged and
                            // treated the same way, so the storeurl fallback applies.
                            var appIntent: Intent? = null
                            val appid = uri.getQueryParameter("appid")
                            if (!appid.isNullOrEmpty()) {
                                runCatching {
                                    appIntent = context.packageManager.getLaunchIntentForPackage(appid)
                                }.onFailure {
                                    Logger.d(it)
                                }
                            }
                            intent = when {
                                appIntent != null -> appIntent
                                else -> Intent(Intent.ACTION_VIEW).setData(parseUri(uri.getQueryParameter("storeurl")))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                        }
                        AppLinkCodePlayerShorts -> {
                            intent = Intent(context, ShortformActivity::class.java)
                            intent.setData(uri)
                            // The mediaid parameter is copied as a string extra, and is null when
                            // absent.
                            val webIds = uri.getQueryParameter("mediaid")
                            intent.putExtra("mediaid", webIds)
                        }
                        AppLinkCodeWebSearch -> {
                            var baseUrl = if (Prefs.getBoolean(context, "sbs_dev_search_web", false)) {
                                "https://dev.broadcaster.example/m/app/search/index.html"
                            } else {
                                "https://www.broadcaster.example/m/app/search"
                            }
                            val keyword = uri.getQueryParameter("q")
                            if (!keyword.isNullOrEmpty()) {
                                baseUrl = withQueryParam(baseUrl, "q", keyword).toString()
                            }
                            val searchUrl = "siapp://webview?targeturl=${encodeUrl(baseUrl)}"
                            return Intent(context, SearchWebActivity::class.java)
                                .putExtra("showtitle", false)
                                .setData(parseUri(searchUrl))
                        }
                        AppLinkCodeWebQa -> {
                            val qaTitle = uri.getQueryParameter("title")
                            val qaUrl = uri.getQueryParameter("url")
                                ?: "https://m.broadcaster.example/cs/customerMain.do?div=m_cs&web_app=true"
                            val webUrl = "siapp://qa?title=${encodeUrl(qaTitle)}&url=${encodeUrl(qaUrl)}"
                            intent = Intent(context, WebActivity::class.java).setData(parseUri(webUrl))
                            if (!qaTitle.isNullOrEmpty()) {
                                intent.putExtra("usetitletext", true)
                            }
                        }
                        AppLinkSource -> {
                            intent = Intent(context, WebActivity::class.java)
                            intent.setData(uri)
                            intent.putExtra("showtitle", true)
                        }
                        AppLinkCodeSetting,
                        AppLinkCodeSettingLteCheck -> {
                            intent = Intent(context, SettingActivity::class.java)
                            intent.setData(uri)
                        }
                        // Login is started through the login launcher; no intent is returned
                        LoginCode,
                        AppLinkCodeWebLoginTicketApplication,
                        AppLinkCodeWebLogin -> {
                            // Picks the login result code. The ticket application code maps to
                            // LoginCodeTicketApplication and web login maps to
                            // LoginCodeMemberAuth. Plain LoginCode maps to LoginCodeReturnUrl when
                            // the url parameter itself carries a non-empty returnUrl, and to
                            // LoginCodeLazy otherwise. intent stays null either way, so launch
                            // takes its login branch, and with no launcher nothing is started.
                            val type = uri.getQueryParameter("type")
                            val url = uri.getQueryParameter("url")
                            val loginUrl = parseUri(url)
                            // getQueryParameter throws on an opaque URI such as mailto:x, so the
                            // hierarchy is checked first.
                            val returnUrl = if (loginUrl.isHierarchical) loginUrl.getQueryParameter("returnUrl") else null

                            if (launcher != null) {
                                val codeLogin: LoginResultCode = when (code) {
                                    AppLinkCodeWebLoginTicketApplication -> LoginCodeTicketApplication
                                    AppLinkCodeWebLogin -> LoginCodeMemberAuth
                                    else -> {
                                        when {
                                            !returnUrl.isNullOrEmpty() -> LoginCodeReturnUrl
                                            else -> LoginCodeLazy
                                        }
                                    }
                                }
                                launcher.launch(
                                    LoginIntentLauncher.LoginIntent(
                                        codeLogin,
                                        LoginIntentLauncher.LoginIntentFactory.createIntent(context, type.orEmpty(), uri),
                                        listener
                                    )
                                )
                            }
                        }
                        JoinCode -> {
                            intent = Intent(context, WebActivity::class.java)
                            intent.setData(uri)
                        }
                        MyZoneCode -> {
                            intent = Intent(context, WebActivity::class.java)
                                .setData(uri)
                                .putExtra("usetitletext", true)
                                .putExtra("hasbackonly", true)
                        }
                        SpassCode,
                        AppLinkCodeSuccess -> {
                            // Takes the first non-empty value of targeturl, then url, then the
                            // default billing URL from AccessChecker. takeUnless turns empty
                            // strings into null so the next source is tried.
                            val targetUrl = uri.getQueryParameter("targeturl").takeUnless { it.isNullOrEmpty() }
                                ?: uri.getQueryParameter("url").takeUnless { it.isNullOrEmpty() }
                                ?: AccessChecker.defaultBillingUrl(context)
                            val title = uri.getQueryParameter("title")
                            val billingIntent = Intent(context, BillingWebActivity::class.java)
                            val billingUri = if (targetUrl.isEmpty()) {
                                val params = if (!title.isNullOrEmpty()) {
                                    hashMapOf("url" to targetUrl)
                                } else {
                                    hashMapOf(
                                        "title" to context.getString(R.string.onair_preview_purchase_message),
                                        "url" to targetUrl
                                    )
                                }
                                withQueryParams(uri.toString(), params)
                            } else {
                                if (!title.isNullOrEmpty()) {
                                    parseUri(uri.toString())
                                } else {
                                    val params = hashMapOf(
                                        "title" to context.getString(R.string.alarm_title_pointandcoupon_click)
                                    )
                                    if (uri.queryParameterNames.contains("targeturl")) {
                                        params["targeturl"] = targetUrl
                                    } else {
                                        params["url"] = targetUrl
                                    }
                                    withQueryParams(uri.toString(), params)
                                }
                            }
                            // BillingWebActivity receives the final URI with title text and
                            // back-only flags.
                            intent = billingIntent.setData(billingUri)
                                .putExtra("usetitletext", true)
                                .putExtra("hasbackonly", true)
                        }
                        MyTicketCode -> {
                            intent = Intent(context, MyTicketActivity::class.java)
                            intent.setData(uri)
                        }
                        TicketBarcodeCode -> {
                            intent = Intent(context, TicketBarcodeActivity::class.java)
                            intent.setData(uri)
                        }
                        AppLinkCodeWebTicketApplication -> {
                            intent = Intent(context, TicketApplicationActivity::class.java)
                            // Developer option: load the embedded url in dark mode
                            if (Prefs.getBoolean(context, "sbs_dev_ticket_application_dark_web", false)) {
                                val url = if (uri.isHierarchical) uri.getQueryParameter("url") else null
                                if (URLUtil.isNetworkUrl(url)) {
                                    val themeUrl = withQueryParam(url, "mode", "theme-dark").toString()
                                    intentUri = uri.buildUpon().clearQuery().apply {
                                        uri.queryParameterNames.forEach {
                                            if (it == "url") {
                                                appendQueryParameter(it, themeUrl)
                                            } else {
                                                appendQueryParameter(it, uri.getQueryParameter(it))
                                            }
                                        }
                                    }.build()
                                }
                            }
                            intent.setData(intentUri)
                            // A title enables both title text and the ticket application support
                            // flag; without a title neither extra is set.
                            val title = uri.getQueryParameter("title")
                            if (!title.isNullOrEmpty()) {
                                intent.putExtra("usetitletext", true)
                                intent.putExtra("supportticketapplication", true)
                            }

                        }
                        AppLinkCodeMyBadge -> {
                            intent = Intent(context, MyBadgeActivity::class.java)
                                .setData(uri)
                        }
                        AppLinkCodeMyVod -> {
                            intent = Intent(context, MyVodActivity::class.java)
                                .setData(uri)
                        }
                        AppLinkCodeMyProgram -> {
                            intent = Intent(context, MyProgramActivity::class.java)
                                .setData(uri)
                        }
                        AppLinkCodeProgramHome -> {
                            // The programid, title and tab parameters are copied into extras.
                            // launch reads them back when it builds ProgramHomeFragment.
                            val programId = uri.getQueryParameter("programid")
                            val programTitle = uri.getQueryParameter("title")
                            val tabValue = uri.getQueryParameter("tab")

                            intent = Intent(context, ProgramHomeActivity::class.java)
                                .setData(uri)
                                .putExtra("programid", programId)
                                .putExtra("title", programTitle)
                                .putExtra("tab", tabValue)
                        }
                        ZenviTixCode -> {
                            // This case and those down to AllVodCode all hand the URI to
                            // MainActivity with CLEAR_TOP and SINGLE_TOP, so an existing
                            // MainActivity in the task receives the link instead of a new
                            // instance.
                            intent = Intent(context, MainActivity::class.java)
                                .setData(uri)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        }
                        AppLinkCodeShare -> {
                            intent = Intent(context, MainActivity::class.java)
                                .setData(uri)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

                        }
                        AlarmCode -> {
                            intent = Intent(context, AlarmActivity::class.java)
                                .setData(uri)
                        }
                        AppLinkCodeSchedule -> {
                            intent = Intent(context, MainActivity::class.java)
                                .setData(uri)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        }
                        AppLinkCodeProgramLike -> {
                            intent = Intent(context, MainActivity::class.java)
                                .setData(uri)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        }
                        TimeMachineCode -> {
                            intent = Intent(context, MainActivity::class.java)
                                .setData(uri)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        }
                        HomeCode -> {
                            intent = Intent(context, MainActivity::class.java)
                                .setData(uri)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        }
                        AllVodCode -> {
                            intent = Intent(context, MainActivity::class.java)
                                .setData(uri)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        }
                        TipCode -> {
                            intent = Intent(context, TipActivity::class.java)
                                .setData(uri)
                        }
                        TutorialCode -> {
                            intent = Intent(context, TutorialActivity::class.java)
                                .setData(uri)
                        }
                        MyTicketEntryCode -> {
                            intent = Intent(context, MyTicketEntryActivity::class.java)
                                .setData(uri)
                        }
                        // parseCodeFromUri never yields AgeCheckCode, so this case runs only when
                        // a caller supplies the code with a siapp URI.
                        AgeCheckCode -> {
                            intent = Intent(context, AgeCheckWebActivity::class.java)
                            intent.setData(uri)
                            val title = uri.getQueryParameter("title")
                            if (!title.isNullOrEmpty()) {
                                intent.putExtra("usetitletext", true)
                            }
                        }
                    }
                }
                else -> {
                    when (code) {
                        GorealraCode -> {
                            // An empty URI asks for the package's launch intent, which may be
                            // null; any other URI becomes an external ACTION_VIEW in a new task.
                            // Uri.EMPTY has no scheme, so the package check below never applies to
                            // it.
                            intent = when (uri) {
                                Uri.EMPTY -> runCatching {
                                    context.packageManager.getLaunchIntentForPackage("com.appgate.gorealra")
                                }.onFailure {
                                    Logger.d(it)
                                }.getOrNull()
                                else -> Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            // a gorealra:// link goes to the radio app, or without it to its store page
                            if (uri.scheme == "gorealra") {
                                // The installed check repeats the package lookup. If found, the
                                // view intent is pinned to that package with setPackage. If not, a
                                // store intent replaces it.
                                val radio = runCatching { context.packageManager.getLaunchIntentForPackage("com.appgate.gorealra") }.getOrNull()
                                intent = if (radio != null) intent?.setPackage("com.appgate.gorealra")
                                else Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.appgate.gorealra&referrer=sbsplay")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                        }
                        ExactAlarmPermissionCode -> {
                            // From Android 12 (API 31) a dedicated settings screen grants exact
                            // alarms. Earlier versions get the app details screen.
                            if (SDK_INT >= Build.VERSION_CODES.S) {
                                intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:${context.packageName}"))
                            } else {
                                intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:${context.packageName}"))
                            }
                        }
                        AppLinkCodePip -> {
                            // Below API 23 intent stays null, so launch starts nothing for this
                            // code.
                            if (SDK_INT >= Build.VERSION_CODES.M) {
                                val packageUri = Uri.parse("package:${context.packageName}")
                                intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri)
                            }
                        }
                        WriteSettingsPermissionCode -> {
                            if (SDK_INT >= Build.VERSION_CODES.M) {
                                val packageUri = Uri.parse("package:${context.packageName}")
                                intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, packageUri)
                            }
                        }
                    }
                }
            }
            return intent
        }
    }

    /**
     * Last request passed to launch. It is set before any check, so it also holds requests that
     * resolve to AppLinkCodeNone.
     */
    var currentIntent = defaultIntent

    fun launch(context: Context, intent: AppLinkIntent) {

        // Logs every incoming request, including those that are later dropped.
        Logger.e("[APPLINK] => intent: $intent")

        currentIntent = intent

        // AppLinkSource2 means the code must be taken from the URI. The result is written into the
        // same object, so currentIntent also sees the parsed code.
        intent.code = when {
            intent.code == AppLinkSource2 -> parseCodeFromUri(intent.uri)
            else -> intent.code
        }

        // An unresolved code stops here, with no intent built and no fragment removed.
        if (intent.code == AppLinkCodeNone) {
            return
        }

        // The host is read once, so every later step uses the same helper even if the property
        // changes.
        val host = fragmentHost
        val part = buildIntent(context, intent.code, intent.uri, loginLauncher, intent.obj)
        if (part != null) {
            // If a shortform feed fills the main container, it is paused so its playback does not
            // continue behind the player that is about to open.
            if (intent.code == AppLinkCodePlayer) {
                val current = host?.findFragment(R.id.fragment_container)
                if (current is NewShortformFragment) {
                    current.pausePlayback()
                    Logger.e("AppLinkLauncher: Paused NewShortformFragment before showing PlayerFragment (VOD/Clip)")
                }
            }

            // These codes are always shown as activities, never as fragments
            val showsFragment = when (intent.code) {
                AppLinkCodeWebNonVisible,
                BrowserCode,
                AppOpenCode,
                ZenviTixCode,
                AppLinkCodeShare,
                AppLinkCodeProgramLike,
                AppLinkCodeSchedule,
                TimeMachineCode,
                AllVodCode,
                HomeCode,
                AppLinkCodePlayerShorts,
                MyTicketCode,
                TicketBarcodeCode,
                GorealraCode,
                ExactAlarmPermissionCode,
                AppLinkCodePip,
                WriteSettingsPermissionCode,
                AppLinkCodePlayOnWeb,
                AppLinkSource -> false
                else -> true
            }

            // Without a host, every code goes to the activity path. A code outside the list above
            // still reaches the activity path when no fragment case below matches it, as with
            // JoinCode, MyZoneCode, SpassCode or AgeCheckCode.
            if (host != null && showsFragment) {
                val fragmentCode = intent.code
                val tag = intent.tag
                val fragment: Fragment? =
                    when (fragmentCode) {
                        // Each fragment receives the built intent under the "intent" argument key.
                        AppLinkCodePlayer -> PlayerFragment().apply { arguments = Bundle().apply { putParcelable("intent", part) } }
                        AppLinkCodeMyBadge -> MyBadgeFragment().apply { arguments = Bundle().apply { putParcelable("intent", part) } }
                        AppLinkCodeMyVod -> MyVodFragment().apply { arguments = Bundle().apply { putParcelable("intent", part) } }
                        AppLinkCodeMyProgram -> MyProgramFragment().apply { arguments = Bundle().apply { putParcelable("intent", part) } }
                        MyTicketEntryCode -> MyTicketEntryFragment().apply { arguments = Bundle().apply { putParcelable("intent", part) } }
                        AppLinkCodeSetting,
                        AppLinkCodeSettingLteCheck -> SettingFragment().apply { arguments = Bundle().apply { putParcelable("intent", part) } }
                        AppLinkCodeWebSearch -> SearchWebFragment().apply { arguments = Bundle().apply { putParcelable("intent", part) } }

                        AppLinkCodeProgramHome -> ProgramHomeFragment().apply {
                            // The extras written by buildIntent are copied under different keys:
                            // programID and start_tab.
                            val param = part.getStringExtra("programid")
                            val title = part.getStringExtra("title")
                            val tab = part.getStringExtra("tab")

                            arguments = Bundle().apply {
                                putParcelable("intent", part)
                                putString("programID", param)
                                putString("title", title)
                                putString("start_tab", tab)
                            }
                        }

                        AlarmCode -> AlarmRootFragment().apply {
                            arguments = Bundle().apply { putParcelable("intent", part) }
                        }

                        WebCode,
                        AppLinkCodeWebQa -> PlainWebFragment().apply {
                            arguments = Bundle().apply { putParcelable("intent", part) }
                        }

                        AppLinkCodeWebTicketApplication -> TicketWebFragment().apply {
                            arguments = Bundle().apply { putParcelable("intent", part) }
                        }
                        TipCode -> TipFragment().apply {
                            arguments = Bundle().apply { putParcelable("intent", part) }
                        }
                        TutorialCode -> TutorialFragment().apply {
                            arguments = Bundle().apply { putParcelable("intent", part) }
                        }

                        else -> null
                    }
                // When the host has no activity or fragment manager, nothing is committed and the
                // method continues to the activity launch.
                if (fragment != null) {
                    host.activity?.supportFragmentManager?.let { manager ->
                        manager.commit(allowStateLoss = true) {
                            when (fragmentCode) {
                                // The player replaces whatever is in the player container with a
                                // fade and is not added to the back stack; its tag comes from the
                                // request.
                                AppLinkCodePlayer -> {
                                    setCustomAnimations(R.anim.fade_in, R.anim.hold, 0, 0)
                                    replace(R.id.fragment_container_player, fragment, tag)
                                }
                                else -> {
                                    // Web-style screens slide up and down; every other screen
                                    // slides in from the right, with the same animations used for
                                    // pop.
                                    when (fragmentCode) {
                                        WebCode,
                                        AppLinkCodeWebSearch,
                                        JoinCode,
                                        MyZoneCode,
                                        AppLinkCodeWebTicketApplication,
                                        AppLinkCodeWebQa -> setCustomAnimations(
                                            R.anim.push_up_in_3,
                                            R.anim.push_down_out,
                                            R.anim.push_up_in_3,
                                            R.anim.push_down_out
                                        )
                                        else -> setCustomAnimations(
                                            R.anim.slide_right,
                                            R.anim.slide_right_close,
                                            R.anim.slide_right,
                                            R.anim.slide_right_close
                                        )
                                    }
                                    // The listed codes go into the top sub container, every other
                                    // code into the sub container, always added on top rather than
                                    // replacing.
                                    add(
                                        when (fragmentCode) {
                                            AppLinkCodeSuccess,
                                            SpassCode,
                                            LoginCode,
                                            AppLinkCodeWebLoginTicketApplication -> R.id.fragment_container_sub_top
                                            else -> R.id.fragment_container_sub
                                        },
                                        fragment, null
                                    )
                                    // Back then pops the added fragment; tag may be null.
                                    addToBackStack(tag)
                                }
                            }
                        }
                        // Returning here skips the activity launch and the transition override
                        // below.
                        return
                    }
                }
            }

            // Adjusts the player container before the activity starts. Spass and success remove a
            // PlayerFragment only while it is in picture-in-picture, and remove any other fragment
            // there outright. Join and zone only flag the fragment. Shorts always removes it.
            when (intent.code) {
                SpassCode,
                AppLinkCodeSuccess -> {
                    host?.findFragment(R.id.fragment_container_player)?.also { fragment ->
                        when (fragment) {
                            is PlayerFragment -> {
                                if (fragment.resolveViewModel().isShowingPip) {
                                    host?.removeFragment(fragment)
                                }
                            }
                            else -> {
                                host?.removeFragment(fragment)
                            }
                        }
                    }
                }
                JoinCode, MyZoneCode -> {
                    host?.findFragment(R.id.fragment_container_player)?.also { fragment ->
                        when (fragment) {
                            is PlayerFragment -> {
                                if (fragment.resolveViewModel().isShowingPip) {
                                    fragment.isPipShowing = true
                                }
                            }
                            is LiveMiniFragment -> {
                                fragment.isPipSuppressed = true
                            }
                        }
                    }
                }
                AppLinkCodePlayerShorts -> {
                    host?.findFragment(R.id.fragment_container_player)?.also { fragment ->
                        host?.removeFragment(fragment)
                    }
                }
            }

            // Permission screens are launched only on the API levels where buildIntent built them.
            // Below API 31 the exact alarm code falls to the last branch and opens the app details
            // intent. After any launch, the context is cast to Activity to override the
            // transition, so launch needs an Activity context here.
            val androidVersion = SDK_INT
            if (androidVersion >= Build.VERSION_CODES.S && intent.code == ExactAlarmPermissionCode) {
                runCatching {
                    // If the exact alarm screen cannot be started, the failure is logged and the
                    // app details screen is opened instead.
                    activityLauncher.launch(part)
                }.onFailure {
                    Logger.d(it)
                    val permissionIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.parse("package:${context.packageName}"))
                    activityLauncher.launch(permissionIntent)
                }
            } else if (androidVersion >= Build.VERSION_CODES.M && intent.code == AppLinkCodePip) {
                runCatching {
                    activityLauncher.launch(part)
                }.onFailure {
                    Logger.d(it)
                }
            } else if (androidVersion >= Build.VERSION_CODES.M && intent.code == WriteSettingsPermissionCode) {
                runCatching {
                    activityLauncher.launch(part)
                }.onFailure {
                    Logger.d(it)
                }
            } else if (intent.code == AppLinkCodePlayOnWeb) {
                runCatching {
                    // The data URI is re-parsed through parseUri, and showtitle is set to false
                    // again before launching.
                    val ready = part.setData(parseUri(part.data.toString()))
                    ready.putExtra("showtitle", false)
                    activityLauncher.launch(ready)
                }.onFailure {
                    Logger.d(it)
                }
            } else {
                runCatching {
                    activityLauncher.launch(part)
                }.onFailure {
                    Logger.d(it)
                }
            }

            (context as Activity).overridePendingTransition(
                R.anim.slide_right,
                R.anim.slide_left_close
            )
        } else if (intent.code == LoginCode || intent.code == AppLinkCodeWebLoginTicketApplication) {
            // This branch runs when buildIntent returned null, which for these two login codes
            // means the login was already handed to loginLauncher. The player container is then
            // cleared under the same rule as spass. Any other null result does nothing.
            host?.findFragment(R.id.fragment_container_player)?.also { fragment ->
                when (fragment) {
                    is PlayerFragment -> {
                        if (fragment.resolveViewModel().isShowingPip) {
                            host?.removeFragment(fragment)
                        }
                    }
                    else -> {
                        host?.removeFragment(fragment)
                    }
                }
            }
        }
    }

    /**
     * Passed to buildIntent on every launch; while null, login codes start nothing.
     */
    var loginLauncher: LoginIntentLauncher? = null
    /**
     * Used to find and remove fragments and to reach the activity's fragment manager; while null,
     * every code goes to the activity path.
     */
    var fragmentHost: ActivityResultHelper? = null
}
