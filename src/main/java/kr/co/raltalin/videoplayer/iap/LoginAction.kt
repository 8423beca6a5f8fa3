/*
 * Opens the login screen through BillingActivity's result launcher, tagged with LoginCodeBilling
 * and the "payapp" source, then records a login click for analytics. The launcher delivers the
 * login result back to the activity.
 */
package kr.co.raltalin.videoplayer.iap

import android.content.Intent
import access.LoginCodeBilling
import analytics.tracking.EventTracker
import kr.co.raltalin.eventanalytics.model.ClickType
import kr.co.raltalin.eventanalytics.model.ParameterModel
import kr.co.raltalin.videoplayer.activitylauncher.LoginIntentLauncher
import logging.Logger2

/**
 * 로그인 화면을 띄우고 로그인 클릭 이벤트를 기록한다.
 */
class LoginAction(
    private val activity: BillingActivity
) : () -> Unit {
    override fun invoke() {
        val intent: Intent = LoginIntentLauncher.LoginIntentFactory.createIntent(activity, "payapp", null)
        val loginIntent = LoginIntentLauncher.LoginIntent(LoginCodeBilling, intent)
        activity.loginLauncher.launch(loginIntent)
        val type = ClickType.LOGIN
        val model = ParameterModel("payapp")
        // The click is logged only after the launch is requested; a null type skips the tracker
        // and writes an error log instead.
        if (type == null) {
            Logger2.logError("-- [EA-LOG-APP] Label is wrong: 인앱결제/로그인 or type: $type")
        } else {
            EventTracker.logClick2("인앱결제/로그인", type, model, true)
        }
    }
}
