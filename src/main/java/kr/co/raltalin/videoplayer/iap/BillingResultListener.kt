/*
 * Billing event callbacks that BillingManager's runnables invoke; three methods have empty
 * defaults, so implementers may skip them.
 */
package kr.co.raltalin.videoplayer.iap

/**
 * 구매 이벤트 콜백 리스너
 */
interface BillingResultListener {
    fun onConnected()
    fun onResponseCode(responseCode: Int)
    fun onPurchaseReady()
    fun onReset() {}
    fun onPurchaseSuccess() {}
    fun onDisconnected() {}
    fun onFailure2(responseCode: Int, msg: String?)
    fun onPurchaseError(responseCode: Int, msg: String?)
    fun onMessage(status: String?)
    fun onLoginSuccess()
    fun onBillingUnavailable()
}
