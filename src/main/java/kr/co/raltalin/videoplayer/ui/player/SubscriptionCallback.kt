/*
 * Called with a dialog that it ignores; it asks the fragment to subscribe to the stored program
 * and title, and passes onDone along.
 */
package kr.co.raltalin.videoplayer.ui.player

import dialog.Dialog2

class SubscriptionCallback(
    private val fragment: PlayerFragment,
    private val programId: String,
    private val title: String,
    private val onDone: () -> Unit,
) : kotlin.jvm.internal.Lambda<Unit>(1), Function1<Dialog2, Unit> {
    override fun invoke(dialog: Dialog2) {
        fragment.requestProgramSubscription(programId, title, onDone)
    }
}
