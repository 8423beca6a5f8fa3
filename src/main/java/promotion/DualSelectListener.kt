/*
 * Routes the dialog's cancel callback to the first handler and its confirm callback to the second.
 * A null handler makes that button do nothing.
 */
package promotion

import dialog.Dialog2
import dialog.DialogListener

class DualSelectListener(
    private val onFirstSelect: ((Dialog2) -> Unit)?,
    private val onSecondSelect: ((Dialog2) -> Unit)?
) : DialogListener {
    override fun onCancel(dialog: Dialog2, selected: Boolean) {
        onFirstSelect?.invoke(dialog)
    }

    override fun onConfirm(dialog: Dialog2, selected: Boolean) {
        onSecondSelect?.invoke(dialog)
    }
}
