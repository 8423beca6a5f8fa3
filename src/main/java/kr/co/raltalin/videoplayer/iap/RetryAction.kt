/*
 * Retry handler that finishes BillingActivity with an OK result, not a cancelled one.
 */
package kr.co.raltalin.videoplayer.iap

class RetryAction(
    private val activity: BillingActivity
) : () -> Unit {
    override fun invoke() {
        activity.finishOk()
    }
}
