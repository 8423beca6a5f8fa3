/*
 * Adapts an optional no-argument callback into a dialog action that ignores both arguments.
 */
package promotion

import android.app.Dialog

class PopupNegativeAction(private val onCancel: (() -> Unit)?) :
    (Dialog, Boolean) -> Unit {
    override fun invoke(dialog: Dialog, checked: Boolean) {
        onCancel?.invoke()
    }
}
