package callback

import android.os.Handler
import app.player.TaskDispatcher
import com.android.billingclient.api.UserChoiceBillingListener
import com.android.billingclient.api.UserChoiceDetails
import kr.co.raltalin.videoplayer.iap.BillingManager

/**
 * The Play Billing client's user-choice listener, which BillingManager enables (kind 15): the user
 * picked the app's own payment in the Play Store's purchase sheet. Its external transaction token
 * goes to the billing listener on the main thread (TaskDispatcher 22, onMessage), which opens the
 * payment page with it.
 */
class UserChoiceDispatcher(private val target: Any, private val kind: Int) : UserChoiceBillingListener {
    override fun userSelectedAlternativeBilling(details: UserChoiceDetails) {
        val manager = target as BillingManager
        Handler(manager.context.mainLooper).post(TaskDispatcher(22, manager, details.externalTransactionToken))
    }
}
