/*
 * Dismisses the dialog on click. With action 0, any exception from dismiss propagates to the
 * caller; with any other action value, it is caught and logged.
 */
package promotion

import android.app.Dialog
import android.view.View
import logging.Logger2

class DialogButtonClickListener(
    val dialog: Dialog,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {

        when (action) {
            0 -> dialog.dismiss()
            else -> try {
                dialog.dismiss()
            } catch (th: Throwable) {
                Logger2.logException(th)
            }
        }
    }

}
