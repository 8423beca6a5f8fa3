/*
 * Routes Android callbacks to one target object, with the integer kind choosing how the target is
 * handled. Activity results go to an intro activity, a billing activity or a base fragment,
 * depending on kind. Each branch reads the launcher's current intent first and then resets it.
 * Window insets become view margins on a player activity, and a swipe refresh reloads a web
 * fragment's WebView. Purchase updates go to a billing manager, which posts its notices and result
 * codes through a main-looper Handler.
 */
package app.callback

import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.applink.LoginCode as PermissionCode
import app.debug.BaseFragment
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kr.co.raltalin.videoplayer.IntroActivity
import kr.co.raltalin.videoplayer.PlayerActivity
import kr.co.raltalin.videoplayer.R
import kr.co.raltalin.videoplayer.activitylauncher.LoginIntentLauncher
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher
import kr.co.raltalin.videoplayer.iap.BillingActivity
import kr.co.raltalin.videoplayer.iap.BillingErrorHandler
import kr.co.raltalin.videoplayer.iap.BillingManager
import kr.co.raltalin.videoplayer.iap.ResultCodeNotifier
import kr.co.raltalin.videoplayer.iap.ResultDispatchRunnable
import kr.co.raltalin.videoplayer.ui.web.BaseWebFragment
import logging.Logger2 as DebugLog

/**
 * Single callback object for many callback interfaces; [kind] selects which handler runs on [target].
 */
class CallbackDispatcher(
    @JvmField
    val target: Any,
    @JvmField
    val kind: Int,
) :
    OnApplyWindowInsetsListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Casts target and result without checks, so a kind that does not match the target's type
     * throws ClassCastException.
     */
    fun onResult(result: Any?) {
        when (kind) {
            18 -> {
                val introActivity = target as IntroActivity
                result as ActivityResult
                val loginLauncher = introActivity.loginLauncher
                loginLauncher.currentIntent.code
                loginLauncher.currentIntent.obj
                // Resets the pending intent even though its code and obj are only read, so a later
                // result never sees this request's values.
                loginLauncher.currentIntent = LoginIntentLauncher.emptyIntent
            }

            20 -> {
                val billingActivity = target as BillingActivity
                val activityResult = result as ActivityResult
                val appLinkLauncher = billingActivity.appLinkLauncher
                val code = appLinkLauncher.currentIntent.code
                val obj = appLinkLauncher.currentIntent.obj
                // Forwards only when both match, for example code PermissionCode with obj 12000;
                // any other pending intent is dropped silently.
                if (code == PermissionCode && obj == 12000) {
                    billingActivity.onActivityResult(12000, activityResult.resultCode, activityResult.data)
                }
                // Reset runs after the forward in every case, so the pending intent serves exactly
                // one result.
                appLinkLauncher.currentIntent = AppLinkLauncher.defaultIntent
            }

            else -> {
                // Every kind other than 18 and 20 ends up here, so the target must be a
                // BaseFragment.
                val fragment = target as BaseFragment
                val activityResult = result as ActivityResult
                val loginLauncher = fragment.loginLauncher
                val code = loginLauncher.currentIntent.code
                val obj = loginLauncher.currentIntent.obj
                // The LoginResult is built before the reset below, because it must carry the
                // request's code and obj.
                fragment.onLoginResult(LoginIntentLauncher.LoginResult(code, activityResult, obj))
                loginLauncher.currentIntent = LoginIntentLauncher.emptyIntent
            }
        }
        return
    }

    // The library callbacks R8 merged into this class (the datatransport CCT backend and event
    // store, Firebase App Check, Auth, Firestore and Crashlytics handlers, colour-space transfer
    // curves) are the libraries' own lambdas: each library runs its own copy, so they are not kept
    // here.

    override fun onRefresh() {
        (target as BaseWebFragment).webView?.reload()
    }

    /**
     * Moves the window insets onto the view's margins instead of padding, so the view sits inside
     * the inset area.
     */
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val insetTypes: Int
        val playerActivity: PlayerActivity = target as PlayerActivity
        val resources = playerActivity.resources
        // A null Resources falls through to the mask 15; only landscape uses 7.
        if (resources != null && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            insetTypes = 7
        } else {
            insetTypes = 15
        }
        // Mask 7 applies in landscape and 15 otherwise; the chosen Insets supply all four margins.
        val systemInsets = insets.getInsets(insetTypes)
        // Throws ClassCastException if the parent's layout params are not MarginLayoutParams.
        val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.leftMargin = systemInsets.left
        marginLayoutParams.topMargin = systemInsets.top
        marginLayoutParams.rightMargin = systemInsets.right
        marginLayoutParams.bottomMargin = systemInsets.bottom
        // Assigning the params back through setLayoutParams requests a new layout; changing the
        // fields alone would not.
        view.layoutParams = marginLayoutParams
        // Returning CONSUMED stops these insets from reaching the view's children.
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Handles a purchase update: non-empty purchases are processed, otherwise the
     * response code (or 10001 when nothing was bought) is reported.
     */
    fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        val billingManager: BillingManager = target as BillingManager
        DebugLog.log(">> PurchasesUpdatedListener.onPurchasesUpdated().responseCode : " + billingResult.responseCode)
        val responseCode: Int = billingResult.responseCode
        val context: Context = billingManager.context
        // Zero is the Play Billing OK code; any other value skips confirmation.
        if (responseCode == 0) {
            if (list != null && !list.isEmpty()) {
                // Only a zero code with a non-empty list shows the loading notice and hands the
                // purchases to confirmPurchase.
                Handler(context.mainLooper)
                    .post(ResultCodeNotifier(billingManager, R.string.notice_loading_payment))
                // The purchases go to confirmPurchase together with the manager's product type,
                // and a BillingErrorHandler receives its failures.
                billingManager.confirmPurchase(7, billingManager.productType, list, 10008, true, BillingErrorHandler(
                    billingManager))
            } else {
                // An OK result with a null or empty list is reported as 10001, not 0.
                Handler(context.mainLooper)
                    .post(ResultDispatchRunnable(billingManager, 10001, "", 0))
            }
        } else {
            // Non-zero codes pass through unchanged, so a code of 1 is dispatched as 1.
            Handler(context.mainLooper)
                .post(ResultDispatchRunnable(billingManager, responseCode, "", 0))
        }
    }
}
