/*
 * Mode 0 reports a login success, and every other mode reports a billing connection.
 */
package kr.co.raltalin.videoplayer.iap

/**
 * 로그인/연결 상태 알림 콜백 (Main 쓰레드)
 */
class StatusNotifier(
    private val owner: BillingManager,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> owner.listener.onLoginSuccess()
            else -> owner.listener.onConnected()
        }
    }
}
