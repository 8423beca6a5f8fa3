/*
 * Routes login requests either to a web fragment shown inside the current activity or to the login
 * activity through an ActivityResultLauncher. launch first turns a lazy result code into a
 * concrete one from the intent's URI. When a host with a fragment manager is attached, it pushes a
 * ViewModelWebFragment carrying the intent. Otherwise it records the request in currentIntent and
 * starts the launcher. LoginIntentFactory builds the LoginActivity intent, aimed at a login page
 * URI with language, title and origin parameters unless the caller's target URI already names a
 * destination.
 */
package kr.co.raltalin.videoplayer.activitylauncher

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher

import helper.ActivityResultHelper

import kr.co.raltalin.videoplayer.LoginActivity
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.ui.web.ViewModelWebFragment

import app.resource.encodeUrl
import app.resource.languageCode
import app.resource.withQueryParam
import app.resource.withQueryParams

import app.player2.AppConfig
import app.util.Prefs

import access.LoginCodeBillingWeb
import access.LoginCodeGetBadgePoint
import access.LoginCodeLazy
import access.LoginCodeLivePreview
import access.LoginCodeMy
import access.LoginCodeMyBadge
import access.LoginCodeMyProgram
import access.LoginCodeMyTicket
import access.LoginCodeMyTicketEntry
import access.LoginCodeMyVod
import access.LoginCodeNone
import access.LoginCodeNormal
import access.LoginCodeZenviTix
import access.LoginCodePlayerPreview
import access.LoginCodeProgramLike
import access.LoginCodeProgramSubscription
import access.LoginCodeReturnUrl
import access.LoginCodeSchedule
import access.LoginCodeTimeMachine
import access.LoginCodeTutorial
import access.LoginResultCode

class LoginIntentLauncher (private val launcher : ActivityResultLauncher<Intent>) {
    /**
     * launch overwrites code with the resolved value, so the caller's instance holds the resolved
     * code afterwards; tag names the back stack entry when the request is shown as a fragment.
     */
    data class LoginIntent(
        var code : LoginResultCode = LoginCodeNone,
        val intent : Intent,
        var obj: Any? = null,
        var tag: String? = null
    )

    /**
     * result may be null, and obj carries any payload the caller attached.
     */
    data class LoginResult(
        val code : LoginResultCode = LoginCodeNone,
        val result : ActivityResult?,
        var obj: Any? = null
    )

    /**
     * While this is null, launch always goes through the activity launcher.
     */
    var host : ActivityResultHelper? = null
    /**
     * Holds the last request handed to the activity launcher; it is not updated when the fragment
     * path is taken.
     */
    var currentIntent : LoginIntent = emptyIntent

    fun launch(intent : LoginIntent) {
        // Only LoginCodeLazy is resolved here; any other code passes through unchanged.
        intent.code = when(intent.code) {
            LoginCodeLazy -> {
                // Several type values are aliases for one code, e.g. schedule and liveschedule
                // both give LoginCodeSchedule, while myticket and my_ticket_entry give
                // LoginCodeMyTicketEntry but my_ticket gives LoginCodeMyTicket.
                when(intent.intent.data?.getQueryParameter("type")) {
                    "player" -> LoginCodePlayerPreview
                    "livepreview" -> LoginCodeLivePreview
                    "liveschedule" -> LoginCodeSchedule
                    "schedule" -> LoginCodeSchedule
                    "zenvitix" -> LoginCodeZenviTix
                    "liveplaytalk" -> LoginCodeZenviTix
                    "livetimemachine" -> LoginCodeTimeMachine
                    "timemachine" -> LoginCodeTimeMachine
                    "myticket" -> LoginCodeMyTicketEntry
                    "my_ticket" -> LoginCodeMyTicket
                    "my_ticket_entry" -> LoginCodeMyTicketEntry
                    "my" -> LoginCodeMy
                    "program_like" -> LoginCodeProgramLike
                    "liveprogramlike" -> LoginCodeProgramLike
                    "mybadge" -> LoginCodeMyBadge
                    "my_badge" -> LoginCodeMyBadge
                    "program_subscribe" -> LoginCodeProgramSubscription
                    "my_vod" -> LoginCodeMyVod
                    "my_program" -> LoginCodeMyProgram
                    "spass" -> LoginCodeBillingWeb
                    "get_badge_point" -> LoginCodeGetBadgePoint
                    "tutorial" -> LoginCodeTutorial
                    else -> null
                }?: if(intent.intent.data?.getQueryParameter("returnUrl")?.isNotEmpty() == true) {
                    // An unknown or missing type falls back to a non-empty returnUrl first, then
                    // to a URI whose host is login, e.g. a bare login URI without type resolves to
                    // LoginCodeNormal.
                    LoginCodeReturnUrl
                } else if (intent.intent.data?.host == "login") {
                    LoginCodeNormal
                } else {
                    LoginCodeNone
                }
            }

            else -> intent.code
        }

        // A request whose code stays LoginCodeNone is dropped: no fragment, no launch,
        // currentIntent untouched.
        if(intent.code != LoginCodeNone) {
            host?.let {
                //여기서 타입에 따라 처리...
                val type = intent.code

                val targetIntent = intent.intent
                val fragmentTag = intent.tag
                val targetFragment = if(type == LoginCodeNone) {
                    null
                } else {
                    ViewModelWebFragment().also { fragment ->
                        fragment.arguments = Bundle().also { args ->
                            args.putParcelable("intent", intent.intent)

                            // The title flag is set only for a non-empty title parameter; an empty
                            // one is treated like none.
                            targetIntent.data?.let { data -> data.getQueryParameter("title")?.let { if(it.isNotEmpty()) args.putBoolean("usetitletext", true) }}
                        }
                    }
                }

                if(targetFragment != null) {
                    // If the host has no activity or fragment manager, control falls through to
                    // the activity launcher below.
                    it.activity?.supportFragmentManager?.let { sfm ->
                        sfm.beginTransaction().let { transaction ->
                            transaction.setCustomAnimations(
                                R.anim.push_up_in_3,
                                R.anim.push_down_out,
                                R.anim.push_up_in_3,
                                R.anim.push_down_out
                            )

                            // add keeps the screen underneath in place, and the back stack entry
                            // lets back pop the fragment; commitAllowingStateLoss does not throw
                            // after state is saved, but the transaction may then be lost on
                            // restore.
                            transaction.add(R.id.fragment_container_sub_top, targetFragment, null)
                            transaction.addToBackStack(fragmentTag)
                            transaction.commitAllowingStateLoss()
                        }

                        // Returning here means the fragment replaces the activity launch for this
                        // request.
                        return
                    }
                }
            }
            currentIntent = intent
            launcher.launch(intent.intent)
        }
    }
    companion object {
        /**
         * Shared default whose code is LoginCodeNone, so launching it does nothing.
         */
        val emptyIntent = LoginIntent(intent = Intent())
    }

    object LoginIntentFactory {
        fun createIntent(context: Context, from: String, targetUri : Uri?): Intent {
            val loginPageUrl = "siapp://login?title=${encodeUrl(context.getString(R.string.title_login))}&targeturl=${encodeUrl(
                loginWebUrl(context).let {
                    val langString = context.resources.languageCode(true)
                    return@let withQueryParam(it, "lang", langString).toString()
                }
            )}".let {
                // from is copied into type, which launch reads when a LoginCodeLazy request
                // carries this URI.
                val params = HashMap<String, String>()
                params["from"] = from
                params["type"] = from
                params["lf"] = from
                return@let withQueryParams(it, params)
            }
            // The login page is used unless the target carries a targeturl or url parameter
            val finalizeUri = (targetUri?.let {
                // targeturl wins; url is consulted only when targeturl is null or empty.
                val targetUrl = it.getQueryParameter("targeturl").let { url ->
                    if(url.isNullOrEmpty()) it.getQueryParameter("url") else url
                }
                if(targetUrl.isNullOrEmpty()) loginPageUrl else it
            } ?: loginPageUrl).let {
                // Android's Uri throws when query parameters are read from an opaque URI, so only
                // hierarchical URIs get a default title; opaque ones pass through unchanged.
                if(it.isHierarchical) {
                    if(it.getQueryParameter("title").isNullOrEmpty()) {
                        return@let it.buildUpon().let { builder ->
                            builder.appendQueryParameter("title", context.getString(R.string.title_login))
                            builder.build()
                        }
                    } else {
                        return@let it
                    }
                } else {
                    return@let it
                }
            }

            // These extras are set on every intent built here, whichever URI was chosen.
            return Intent(context, LoginActivity::class.java).setData(finalizeUri).also {
                it.putExtra("usetitletext", true)
                it.putExtra("centertitle", true)
            }
        }

        private fun loginWebUrl(context: Context) : String {
            // A boolean preference, off by default, switches the login page to the development
            // URL.
            return if(Prefs.getBoolean(context, "sbs_dev_login_web", false)) {
                AppConfig.devLoginWebUrl
            } else {
                AppConfig.loginWebUrl
            }
        }

    }
}
