/*
 * Builds and shows promotion dialogs. Two helpers set up a Dialog2, either a one-button message or
 * a two-button choice, and show it through a FragmentManager. createPopupDialog instead loads the
 * dialog_popup layout into a platform Dialog, wires and styles its buttons, sizes its window and
 * shows it at once. Every show call catches Throwable and logs it instead of passing it on.
 */
package promotion

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import android.content.DialogInterface
import android.view.KeyEvent
import androidx.fragment.app.FragmentManager
import dialog.Dialog2
import kr.co.raltalin.videoplayer.R
import logging.Logger2

object PromotionDialogs {

/**
 * Shows a message with an empty title and only a positive button. A null or empty button label
 * passes Dialog2.UNSET. Through SingleSelectListener, only confirming runs the listener.
 */
fun showMessageDialog(
    fragmentManager: FragmentManager,
    message: String?,
    button: String?,
    listener: ((Dialog2) -> Unit)?,
    persist: Boolean = false,
    cancelable: Boolean = true
) {
    val dialog = Dialog2().apply {
        isPersistent = persist
        title = ""
        setMessage(message)
        setCancelable(cancelable)
        setNegativeButton(Dialog2.UNSET)
        setPositiveButton(if (button.isNullOrEmpty()) Dialog2.UNSET else button)
        this.listener = SingleSelectListener(listener)
    }
    // A failure to show is only logged, so the caller gets no sign that the dialog never appeared.
    try {
        dialog.showDialog(fragmentManager, false)
    } catch (ignore: Throwable) {
        Logger2.d(ignore)
    }
}

/**
 * Shows the popup and returns it. cancelText labels the left button, which runs onConfirm;
 * extraText labels the right button, which runs onCancel. The title view is colored but its text
 * is not set here.
 */
fun createPopupDialog(
    context: Context,
    dark: Boolean,
    message: String,
    cancelText: String?,
    extraText: String?,
    cancelable: Boolean = false,
    onConfirm: ((Dialog, Boolean) -> Unit)? = null,
    onCancel: ((Dialog, Boolean) -> Unit)? = null,
    onHide: (() -> Unit)? = null,
    listener: ((DialogInterface, Int, KeyEvent) -> Boolean)? = null,
    dismissOnClick: Boolean = true
): Dialog {
    val dialog = Dialog(context)
    dialog.setContentView(R.layout.dialog_popup)
    // Each lookup uses !!, so the layout must contain every one of these ids, or a
    // NullPointerException is thrown.
    val popupRoot: ConstraintLayout = dialog.findViewById(R.id.popupRoot)!!
    val popupTitle: TextView = dialog.findViewById(R.id.popupTitle)!!
    val popupContent: TextView = dialog.findViewById(R.id.popupContent)!!
    val popupLeftButton: TextView = dialog.findViewById(R.id.popupLeftButton)!!
    val popupRightButton: TextView = dialog.findViewById(R.id.popupRightButton)!!
    val popupCheckButton: ImageView = dialog.findViewById(R.id.popupCheckButton)!!
    val popupCheckButtonLayout: LinearLayout = dialog.findViewById(R.id.popupCheckButtonLayout)!!
    val popupCheckText: TextView = dialog.findViewById(R.id.popupCheckText)!!

    if (dark) {
        popupRoot.setBackgroundResource(R.drawable.bg_popup_dark)
        popupTitle.setTextColor(context.getResources().getColor(R.color.textkeep))
        popupContent.setTextColor(context.getResources().getColor(R.color.textkeep))
        popupLeftButton.setTextColor(context.getResources().getColor(R.color.textkeep))
        popupRightButton.setTextColor(context.getResources().getColor(R.color.textkeep))
    }

    // ScrollingMovementMethod lets a long message scroll inside its own text view.
    popupContent.setMovementMethod(ScrollingMovementMethod())
    popupContent.setText(message)

    // A null or empty extraText becomes the "__UNSET__" marker, which hides the right button. For
    // example, "" hides it and "Later" shows it with that label.
    val negative = extraText.takeIf { !it.isNullOrEmpty() } ?: "__UNSET__"
    val negativeDisabled = negative == "__UNSET__"
    if (negativeDisabled) {
        popupRightButton.setVisibility(View.GONE)
    } else {
        popupRightButton.setVisibility(View.VISIBLE)
        popupRightButton.setText(negative)
        val onClickListener = DismissDialogClickListener(
            dismissOnClick,
            dialog,
            onCancel,
            popupCheckButton
        )
        popupRightButton.setOnClickListener(onClickListener)
    }
    // The same rule applies to the left button: a missing cancelText hides it.
    val positive = cancelText.takeIf { !it.isNullOrEmpty() } ?: "__UNSET__"
    val positiveDisabled = positive == "__UNSET__"
    if (positiveDisabled) {
        popupLeftButton.setVisibility(View.GONE)
    } else {
        popupLeftButton.setVisibility(View.VISIBLE)
        popupLeftButton.setText(positive)

        val onClickListener = CallbackDialogClickListener(
            dismissOnClick,
            dialog,
            onConfirm,
            popupCheckButton
        )
        popupLeftButton.setOnClickListener(onClickListener)
    }

    // The check button's id is replaced with 1 and its whole row is hidden, so this popup never
    // shows the check box.
    val noticeId = 1
    popupCheckButton.setId(noticeId)
    popupCheckButtonLayout.setVisibility(View.GONE)

    // A transparent window background lets the popup root's own drawable show instead of the
    // default dialog frame.
    val window = dialog.getWindow()
    if (window != null) {
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    // Starts from a copy of the window's current attributes and changes only the size. The popup
    // then spans the screen width and fits its height to the content.
    val window2 = dialog.getWindow()
    if (window2 != null) {
        val lp: WindowManager.LayoutParams = WindowManager.LayoutParams()
        lp.copyFrom(dialog.getWindow()?.getAttributes())
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window2.setAttributes(lp)
    }

    // cancelable defaults to false, so back presses and outside taps do not close the popup unless
    // the caller allows it.
    dialog.setCancelable(cancelable)

    // onHide runs on every dismissal, including dismissals caused by the button listeners.
    if (onHide != null) {
        dialog.setOnDismissListener { onHide() }
    }

    if (listener != null) {
        dialog.setOnKeyListener(KeyListenerAdapter(listener))
    }

    // If show throws, the dialog is still returned even though it is not on screen.
    try {
        dialog.show()
    } catch (ignore: Throwable) {
        Logger2.d(ignore)
    }

    return dialog
}

/**
 * Shows a titled two-button dialog. The left label becomes the negative button and runs
 * onFirstSelect; the right label becomes the positive button and runs onSecondSelect. A null or
 * empty label passes Dialog2.UNSET for that button.
 */
fun showChoiceDialog(
    fragmentManager: FragmentManager,
    header: String,
    message: String,
    left: String?,
    right: String?,
    onFirstSelect: ((Dialog2) -> Unit)?,
    onSecondSelect: ((Dialog2) -> Unit)?,
    persist: Boolean = false,
    cancelable: Boolean = true
) {
    val dialog = Dialog2().apply {
        isPersistent = persist
        title = header
        setMessage(message)
        setCancelable(cancelable)
        setNegativeButton(if (left.isNullOrEmpty()) Dialog2.UNSET else left)
        setPositiveButton(if (right.isNullOrEmpty()) Dialog2.UNSET else right)
        listener = DualSelectListener(onFirstSelect, onSecondSelect)
    }
    try {
        dialog.showDialog(fragmentManager, false)
    } catch (ignore: Throwable) {
        Logger2.d(ignore)
    }
}
}
