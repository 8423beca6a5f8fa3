package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * The app's message dialog: an optional title, a message, and up to two buttons. A button whose
 * text is null, empty or "__UNSET__" is not shown. The left (negative) button calls
 * {@link DialogListener#onCancel}, the right (positive) one {@link DialogListener#onConfirm}; the
 * dialog then closes unless {@link #isPersistent} is set.
 */
public class Dialog2 extends DialogFragment {

    public static final String UNSET = "__UNSET__";

    public String title;

    public String message;

    public String negativeText;

    public String positiveText;

    public DialogListener listener;

    /** False keeps the dialog open on back press and outside touch. */
    public boolean cancelable = true;

    /** An outside touch closes the dialog. */
    public boolean touchOutside;

    /** Adds a close button (labelled {@link #cancelLabel}) that only closes the dialog. */
    public boolean showCloseButton;

    public String cancelLabel;

    /** The fragment tag; the class name when empty. */
    public String tagName;

    /** The buttons report to the listener but leave the dialog open. */
    public boolean isPersistent;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNegativeButton(String text) {
        negativeText = text;
    }

    public void setPositiveButton(String text) {
        positiveText = text;
    }

    /** Shows the dialog, allowing a state loss when the host is already stopped if asked. */
    public void showDialog(FragmentManager fragmentManager, boolean allowStateLoss) {
        String tag = TextUtils.isEmpty(tagName) ? Dialog2.class.getName() : tagName;
        if (allowStateLoss) {
            fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss();
        } else {
            show(fragmentManager, tag);
        }
    }

    /** Shows an untitled dialog with a message, a left and a right button. */
    public static Dialog2 showDialog(FragmentManager fragmentManager, String message, String negativeText,
                                     String positiveText, DialogListener listener, boolean cancelable) {
        Dialog2 dialog = new Dialog2();
        dialog.setMessage(message);
        dialog.setNegativeButton(negativeText);
        dialog.setPositiveButton(positiveText);
        dialog.listener = listener;
        dialog.cancelable = cancelable;
        dialog.showDialog(fragmentManager, false);
        return dialog;
    }

    private static boolean isUnset(String text) {
        return TextUtils.isEmpty(text) || UNSET.equals(text);
    }

    /**
     * The copy that the fragment manager brings back on a screen made anew has lost its words and
     * listener (fields, not saved): it is dropped; the screen's own code shows its dialog again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        if (!isUnset(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        if (!isUnset(negativeText)) {
            builder.setNegativeButton(negativeText, null);
        }
        if (!isUnset(positiveText)) {
            builder.setPositiveButton(positiveText, null);
        }
        if (showCloseButton) {
            builder.setNeutralButton(isUnset(cancelLabel) ? getString(android.R.string.cancel) : cancelLabel, null);
        }
        if (!cancelable) {
            setCancelable(false);
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(touchOutside);
        // The buttons are wired once shown, so that a persistent dialog stays open after a click.
        dialog.setOnShowListener(shown -> {
            if (dialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null) {
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> onButton(false));
            }
            if (dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> onButton(true));
            }
        });
        return dialog;
    }

    private void onButton(boolean positive) {
        if (listener != null) {
            if (positive) {
                listener.onConfirm(this, false);
            } else {
                listener.onCancel(this, false);
            }
        }
        if (!isPersistent && isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
