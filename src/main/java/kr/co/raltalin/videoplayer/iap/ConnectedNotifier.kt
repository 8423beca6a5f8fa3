/*
 * Mode 0 reports that billing is ready; every other mode reports that billing is unavailable.
 */
package kr.co.raltalin.videoplayer.iap

/**
 * Billing 연결 성공/실패 콜백 (Main 쓰레드)
 */
class ConnectedNotifier(
    private val owner: BillingManager,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> owner.listener.onPurchaseReady()
            else -> owner.listener.onBillingUnavailable()
        }
    }
}
