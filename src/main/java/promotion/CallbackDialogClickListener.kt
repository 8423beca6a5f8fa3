/*
 * On click, dismisses the dialog if dismissOnClick is set, logging any Throwable from dismiss
 * instead of rethrowing it. It then passes the dialog, and whether imageView's id equals 0, to the
 * optional callback, even if dismissal failed.
 */
package promotion

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import logging.Logger2

class CallbackDialogClickListener(
    val dismissOnClick: Boolean,
    val dialog: Dialog,
    val callback: ((Dialog, Boolean) -> Unit)?,
    val imageView: ImageView
) : View.OnClickListener {

    override fun onClick(view: View) {
        val dialog = this.dialog
        if (dismissOnClick) {
            try {
                dialog.dismiss()
            } catch (th: Throwable) {
                Logger2.logException(th)
            }
        }
        callback?.invoke(dialog, imageView.id == 0)
    }
}
