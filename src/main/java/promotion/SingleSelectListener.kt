/*
 * Runs the optional handler only when the dialog is confirmed. Cancelling does nothing, and the
 * selected flag is ignored.
 */
package promotion

import dialog.Dialog2
import dialog.DialogListener

class SingleSelectListener(
    private val onSelect: ((Dialog2) -> Unit)?
) : DialogListener {
    override fun onCancel(dialog: Dialog2, selected: Boolean) {
        // NO-OP
    }

    override fun onConfirm(dialog: Dialog2, selected: Boolean) {
        onSelect?.invoke(dialog)
    }
}
