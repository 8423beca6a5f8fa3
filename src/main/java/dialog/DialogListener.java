package dialog;

/**
 * Receives the button picked in a {@link Dialog2}: onCancel for the left (negative) button,
 * onConfirm for the right (positive) one. checked is the state of a "don't show again" check,
 * which {@link Dialog2} does not show, so it is always false.
 */
public interface DialogListener {

    void onCancel(Dialog2 dialog, boolean checked);

    void onConfirm(Dialog2 dialog, boolean checked);
}
