/*
 * Passes a delivered value on to BaseFragment according to kind: 0 casts it to LoginResult for
 * onLoginResult, and any other kind casts it to BillingResult for onBillingResult.
 */
package app.debug

import androidx.lifecycle.Observer
import kr.co.raltalin.videoplayer.activitylauncher.BillingLauncher
import kr.co.raltalin.videoplayer.activitylauncher.LoginIntentLauncher

class ResultObserver(
    private val owner: BaseFragment,
    private val kind: Int,
) : Observer<Any?> {
    companion object {
        private const val LOGIN = 0
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            LOGIN -> {
                // A null or mismatched value makes the cast throw, so each instance must observe
                // data of the type its kind expects.
                val result = value as LoginIntentLauncher.LoginResult
                owner.onLoginResult(result)
            }

            else -> {
                val result = value as BillingLauncher.BillingResult
                owner.onBillingResult(result)
            }
        }
    }
}
