/*
 * Refresh handler that, like DismissAction, ends BillingActivity as cancelled.
 */
package kr.co.raltalin.videoplayer.iap

class RefreshAction(
    private val activity: BillingActivity
) : () -> Unit {
    override fun invoke() {
        activity.finishCancelled()
    }
}
