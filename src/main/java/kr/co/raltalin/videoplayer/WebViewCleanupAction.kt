/*
 * Ends the PlayOn session state. It logs the current session id, sets EventTracker.playOn to
 * false, and destroys the login WebView held by IntroViewModel.
 */
package kr.co.raltalin.videoplayer

import analytics.tracking.EventTracker
import app.auth.AuthManager
import kr.co.raltalin.videoplayer.viewmodel.IntroViewModel
import logging.Logger

/**
 * WebView 정리 및 PlayOn 세션 정리를 위한 Wrapper
 */
class WebViewCleanupAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        Logger.e("delete playontoken : ${AuthManager.getSessionId()}")
        EventTracker.playOn = false
        // get model
        val model: IntroViewModel = activity.introViewModel

        // active web view
        val webLogoutView = model.loginWebView
        // The reference is cleared after destroy, so a second run skips it and the model no longer
        // holds a destroyed WebView.
        if (webLogoutView != null) {
            webLogoutView.destroy()
            model.loginWebView = null
        }
    }

}
