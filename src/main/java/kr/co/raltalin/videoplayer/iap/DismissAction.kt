/*
 * Dismiss handler that ends BillingActivity as cancelled.
 */
package kr.co.raltalin.videoplayer.iap

class DismissAction(
    private val activity: BillingActivity
) : () -> Unit {
    override fun invoke() {
        activity.finishCancelled()
    }
}
