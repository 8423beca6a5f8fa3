/*
 * Checks whether the app-wide state list holds the fragment's program id, then sets pendingRetry
 * and the subscribe button to match.
 */
package kr.co.raltalin.videoplayer.ui.end.fragment

class SubscriptionCheckLambda(
    private val fragment: ProgramHomeFragment
): (ArrayList<String>?) -> Unit {
    override fun invoke(state: ArrayList<String>?) {
        var isReplacedSubscription = false

        // The passed value is not read; the list comes from mApp.stateList, ids are compared
        // case-sensitively, and the first match ends the scan.
        for (index in 0 until fragment.mApp.stateList?.value?.size!!) {
            if (fragment.mApp.stateList?.value?.get(index)
                    .equals(fragment.programId, false)) {
                isReplacedSubscription = true
                fragment.pendingRetry = true
                fragment.updateSubscribeButton(true)
                break
            }
        }

        if (!isReplacedSubscription) {
            fragment.pendingRetry = false
            fragment.updateSubscribeButton(false)
        }
    }
}
