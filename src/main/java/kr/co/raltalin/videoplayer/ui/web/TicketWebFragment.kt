/*
 * Adds ad handling and result reporting to a plain web fragment for the ticket page. Page script
 * calls showAppApplicationAd to run an action task on the UI thread. The ad callbacks reset the
 * shared adManager, and onDestroyView does the same. On close it posts a "my_ticket_entry"
 * fragment result that carries the intent it was given, and after a successful ticket-application
 * login it reloads the page.
 */
package kr.co.raltalin.videoplayer.ui.web

import kr.co.raltalin.videoplayer.util.AppUtils
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import access.LoginCodeTicketApplication
import app.ads.InterstitialAdManager
import app.player2.ActionTask
import kr.co.raltalin.videoplayer.activitylauncher.LoginIntentLauncher

class TicketWebFragment : PlainWebFragment() {

    /**
     * Shared with the ad callbacks, which clear its flags and ad after a dismissal or a failed
     * load.
     */
    var adManager: InterstitialAdManager? = null

    companion object {
        const val REQUEST_CODE = 0
    }

    override fun goBackOrClose() {
        // The result is posted only while the fragment is attached, because requireActivity throws
        // otherwise.
        if (isAdded) {
            val fragmentManager = this.requireActivity().supportFragmentManager
            // Report the ticket entry result back to whoever listens for it
            val result = Bundle()
            // -1 equals Activity.RESULT_OK, so listeners see a successful entry.
            result.putInt("resultCode", -1)
            result.putParcelable(
                "intent",
                getArguments()?.getParcelable<Intent>("intent")
            )
            fragmentManager.setFragmentResult("my_ticket_entry", result)
        }

        super.goBackOrClose()
    }

    @JavascriptInterface
    override fun sharePage(title: String, url: String) {
        // JavaScript interface methods are called off the main thread, so the share is posted to
        // the UI thread.
        runOnUiThreadSafely(
            Runnable { AppUtils.shareText(requireContext(), title, url) }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val adManager = adManager
        if (adManager != null) {
            adManager.showing = false
            adManager.loaded = false
            adManager.loading = false
            adManager.interstitialAd = null
        }
    }

    @JavascriptInterface
    fun showAppApplicationAd() {
        if (!isAdded) {
            return
        }
        val activity = this.requireActivity()
        activity.runOnUiThread(ActionTask(this, 9));
    }

    override fun onLoginResult(result: LoginIntentLauncher.LoginResult) {
        if (result.code == LoginCodeTicketApplication) {
            val activityResult = result.result
            // Only an OK result (-1) for this login code reloads the page; every result is still
            // passed to the superclass.
            if (activityResult != null && activityResult.resultCode == -1) {
                val webView = webView
                webView?.reload()
            }
        }

        super.onLoginResult(result)
    }
}
