/*
 * Adapts an optional no-argument callback into a dialog action that ignores both arguments.
 */
package promotion

import android.app.Dialog

class PopupPositiveAction(private val onConfirm: (() -> Unit)?) :
    (Dialog, Boolean) -> Unit {
    override fun invoke(dialog: Dialog, checked: Boolean) {
        onConfirm?.invoke()
    }
}
