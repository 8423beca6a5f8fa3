/*
 * Runnable that starts a purchase from a web fragment. It builds a billing intent from the product
 * fields, with an empty name and a price of 0, and hands it to the fragment's billing launcher
 * under BillingCodeVoucher.
 */
package kr.co.raltalin.videoplayer.ui.web

import access.BillingCodeVoucher
import kr.co.raltalin.videoplayer.activitylauncher.BillingLauncher
import kr.co.raltalin.videoplayer.iap.BillingActivity

class ProductPurchaseTask(
    private val fragment: BaseWebFragment,
    private val method: String,
    private val productType: String,
    private val productId: String,
    private val combiId: String,
    private val billingUrl: String
) : Runnable {

    override fun run() {
        fragment.apply {
            // requireActivity would throw once the fragment is detached, so in that case the run
            // does nothing.
            if (!isAdded) return

            val activity = requireActivity()
            val intent = BillingActivity.IntentFactory.createIntent(activity, method, productType, productId, combiId, "", 0, billingUrl)
            launchBilling(BillingLauncher.BillingIntent(BillingCodeVoucher, intent))

            // Passing 0 for both animations suppresses the transition into the billing screen.
            activity.overridePendingTransition(0, 0)
        }
    }

}
