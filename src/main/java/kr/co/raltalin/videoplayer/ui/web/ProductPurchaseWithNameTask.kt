/*
 * Runnable that starts a purchase like ProductPurchaseTask, but it also passes the combination
 * name and the product price to the billing intent, which goes out under BillingCodeVoucher.
 */
package kr.co.raltalin.videoplayer.ui.web

import access.BillingCodeVoucher
import kr.co.raltalin.videoplayer.activitylauncher.BillingLauncher
import kr.co.raltalin.videoplayer.iap.BillingActivity

class ProductPurchaseWithNameTask(
    private val fragment: BaseWebFragment,
    private val method: String,
    private val productType: String,
    private val productId: String,
    private val combiId: String,
    private val combiName: String,
    private val productPrice: Int,
    private val billingUrl: String
) : Runnable {

    override fun run() {
        fragment.apply {
            // The run is skipped when the fragment is detached, because requireActivity would
            // throw.
            if (!isAdded) return

            val activity = requireActivity()
            val intent = BillingActivity.IntentFactory.createIntent(activity, method, productType, productId, combiId, combiName, productPrice, billingUrl)
            launchBilling(BillingLauncher.BillingIntent(BillingCodeVoucher, intent))

            // Passing 0 for both animation ids turns off the transition into the billing screen.
            activity.overridePendingTransition(0, 0)
        }
    }

}
