/*
 * Wraps an action as a dialog button callback that ignores both the dialog and isOk.
 */
package kr.co.raltalin.videoplayer.iap

import android.app.Dialog

class DialogButtonAction(
    private val action: () -> Unit
) : (Dialog, Boolean) -> Unit {
    override fun invoke(dialog: Dialog, isOk: Boolean) {
        action()
    }
}
