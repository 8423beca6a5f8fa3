/*
 * Reload handler that also just finishes BillingActivity as cancelled.
 */
package kr.co.raltalin.videoplayer.iap

class ReloadAction(
    private val activity: BillingActivity
) : () -> Unit {
    override fun invoke() {
        activity.finishCancelled()
    }
}
