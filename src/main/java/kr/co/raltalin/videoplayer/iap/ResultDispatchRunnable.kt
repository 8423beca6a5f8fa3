/*
 * Defers a result to a looper through one Runnable whose owner and payload types depend on mode.
 * BillingConnectionListener posts mode 0 with an empty message after a failed setup.
 */
package kr.co.raltalin.videoplayer.iap

import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract

/**
 * 결과 전달 러너블
 * mode 0: onFailure2, 1: onPurchaseError, 그 외: ActivityResultRegistry 로 결과 디스패치
 */
class ResultDispatchRunnable(
    private val owner: Any,
    private val code: Int,
    private val dataValue: Any,
    private val mode: Int
) : Runnable {
    override fun run() {
        val self = this
        when (mode) {
            0 -> {
                // The casts are checked only when run executes: modes 0 and 1 need a
                // BillingManager owner and a String payload, or a ClassCastException is thrown on
                // the looper's thread.
                val mgr = owner as BillingManager
                val message = dataValue as String
                val code = self.code
                mgr.listener.onFailure2(code, message)
            }
            1 -> {
                val mgr = owner as BillingManager
                val message = dataValue as String
                val code = self.code
                mgr.listener.onPurchaseError(code, message)
            }
            else -> {
                // Here the owner must be the registry and dataValue a SynchronousResult, and code
                // is the request code to dispatch under.
                val registry = owner as ActivityResultRegistry
                val rv = dataValue as ActivityResultContract.SynchronousResult<*>
                val result = rv.value
                registry.dispatchResult(self.code, result)
            }
        }
    }
}
