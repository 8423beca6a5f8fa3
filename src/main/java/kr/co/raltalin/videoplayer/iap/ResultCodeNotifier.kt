package kr.co.raltalin.videoplayer.iap

/**
 * 응답 코드 콜백 (Main 쓰레드)
 */
class ResultCodeNotifier(
    private val owner: BillingManager,
    private val code: Int
) : Runnable {
    override fun run() {
        // Passes the code through unchanged to the listener.
        owner.listener.onResponseCode(code)
    }
}
