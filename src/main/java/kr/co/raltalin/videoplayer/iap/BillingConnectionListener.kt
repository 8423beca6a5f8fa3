/*
 * Receives Play Billing connection callbacks and reposts the setup outcome to the main looper of
 * the owner's context, so listener methods run on the main thread. A disconnect is only logged;
 * nothing reconnects here.
 */
package kr.co.raltalin.videoplayer.iap

import android.os.Handler
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import logging.Logger2

/**
 * 연결 상태 콜백
 */
class BillingConnectionListener(
        private val owner: BillingManager
    ) : BillingClientStateListener {
    override fun onBillingServiceDisconnected() {
        Logger2.log(">>>> onBillingServiceDisconnected()")
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        Logger2.log(">>>> onBillingSetupFinished()")
        // Ready requires both response code 0 and a ready client; anything else goes to onFailure2
        // with the code.
        if (result.responseCode == 0 && owner.billingClient.isReady()) {
            val handler = Handler(owner.context.getMainLooper())
            handler.post(ConnectedNotifier(owner, 0))
        } else {
            val code = result.responseCode
            val msg = ""
            val handler2 = Handler(owner.context.getMainLooper())
            handler2.post(ResultDispatchRunnable(owner, code, msg, 0))
        }
    }
}
