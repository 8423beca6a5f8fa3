/*
 * Routes callbacks to one target object, and the tag fixed at construction decides the type the
 * target is cast to and the branch that handles an activity result. Tags 10 to 14 each serve one
 * screen, any other tag treats the target as a BaseFragment, and a mismatched target throws
 * ClassCastException. Result branches read the code and obj the launcher stored in currentIntent
 * before launching, and most then reset currentIntent so a later result is not matched to a stale
 * request.
 */
package app.callback

import android.text.TextUtils
import androidx.activity.result.ActivityResult

import app.callback.ResultCallback
import app.player2.PlayerLayout

import kr.co.raltalin.videoplayer.AgeCheckWebActivity
import kr.co.raltalin.videoplayer.BaseActivity
import kr.co.raltalin.videoplayer.IntroActivity
import kr.co.raltalin.videoplayer.MyTicketActivity
import kr.co.raltalin.videoplayer.activitylauncher.BillingLauncher
import kr.co.raltalin.videoplayer.activitylauncher.LoginIntentLauncher
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.iap.BillingActivity
import kr.co.raltalin.videoplayer.player.data.AVTypeMarketingLog
import kr.co.raltalin.videoplayer.player.data.MarketingLogController
import kr.co.raltalin.videoplayer.player.data.MarketingLogUtil

import access.LoginCodeBilling
import access.LoginCodeMyTicket

import app.debug.BaseFragment

/**
 * Shared implementation of many callback interfaces; the tag selects which target a callback is routed to.
 */
class TaggedDispatcher(val target: Any, val tag: Int) :
    ResultCallback,
    MarketingLogUtil.OnCreateDataListener {
    /**
     * Every branch casts result to ActivityResult, so a null or different result throws.
     */
    override fun dispatchResult(result: Any?) {
        when (tag) {
            // Passes the result code and data straight to the activity's view model, with no
            // launcher state involved.
            10 -> {
                val ageCheckWebActivity = target as AgeCheckWebActivity
                result as ActivityResult
                val vm = ageCheckWebActivity.viewModel2
                vm.onActivityResult(ageCheckWebActivity, result.resultCode, result.data)
            }

            11 -> {
                val billingActivity = target as BaseActivity
                result as ActivityResult
                val launcher = billingActivity.billingLauncher
                val code = launcher.currentIntent.code
                val obj = launcher.currentIntent.obj
                val viewModel = billingActivity.getViewModel()
                // Combines the stored code and obj with the raw result and publishes it through
                // the view model's billingResult.
                val bilResult = BillingLauncher.BillingResult(code, result, obj)
                viewModel.billingResult.setValue(bilResult)
                launcher.currentIntent = BillingLauncher.defaultIntent
            }

            12 -> {
                val introActivity = target as IntroActivity
                result as ActivityResult
                val launcher = introActivity.appLinkLauncher
                val code = launcher.currentIntent.code
                val obj = launcher.currentIntent.obj
                launcher.currentIntent = AppLinkLauncher.defaultIntent
            }

            13 -> {
                val myTicketActivity = target as MyTicketActivity
                result as ActivityResult
                val launcher = myTicketActivity.loginLauncher
                val code = launcher.currentIntent.code
                val obj = launcher.currentIntent.obj
                // Tickets are reloaded only for a login started with LoginCodeMyTicket, and the
                // intent is cleared either way.
                if (code == LoginCodeMyTicket) {
                    myTicketActivity.getTickets()
                }
                launcher.currentIntent = LoginIntentLauncher.emptyIntent
            }

            14 -> {
                val billingActivity = target as BillingActivity
                result as ActivityResult
                val launcher = billingActivity.loginLauncher
                val code = launcher.currentIntent.code
                val obj = launcher.currentIntent.obj
                // Only a login started with LoginCodeBilling is forwarded, to the activity's own
                // onActivityResult with request code 14000.
                if (code == LoginCodeBilling) {
                    billingActivity.onActivityResult(
                        14000,
                        result.resultCode,
                        result.data
                    )
                }
            }

            else -> {
                // Reached by every tag outside 10 to 14. It builds the same BillingResult as tag
                // 11 but hands it directly to the fragment instead of a view model.
                val dialogFragment = target as BaseFragment
                val activityResult = result as ActivityResult
                val billingLauncher = dialogFragment.billingLauncher
                val code = billingLauncher.currentIntent.code
                val obj = billingLauncher.currentIntent.obj
                val bilResult = BillingLauncher.BillingResult(code, activityResult, obj)
                dialogFragment.onBillingResult(bilResult)
                billingLauncher.currentIntent = BillingLauncher.defaultIntent
            }
        }
    }

    // The library callbacks R8 merged into this class (androidx InputConnectionCompat content
    // commit, OkHttp event-listener factory, colour transfer curve, Firestore and Crashlytics
    // deferred handlers, ExoPlayer download progress) are the libraries' own lambdas: each library
    // runs its own copy, so they are not kept here.

    override fun onCreate(log: AVTypeMarketingLog?): Boolean {
        val player = target as PlayerLayout
        val result: Boolean
        // A log is sent only when it is non-null and its ltype is neither null nor empty. The
        // return value says whether the request call was made, not whether it succeeded.
        if (log != null && !TextUtils.isEmpty(log.ltype)) {
            val api = MarketingLogController.getInstance()
            api.request(player.context, MarketingLogController.API.EX, null, log, null)
            result = true
        } else {
            result = false
        }
        return result
    }
}
