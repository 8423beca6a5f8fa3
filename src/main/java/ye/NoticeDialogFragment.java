/*
 * An alert with the common notice title, the "KEY_NOTICE" text and one positive button labelled by
 * "KEY_BUTTON_TEXT".
 */
package ye;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import kr.co.raltalin.videoplayer.R;

/**
 * Notice of the intro response: its text (KEY_NOTICE) and one button (KEY_BUTTON_TEXT), which
 * goes to buttonListener.
 */
public class NoticeDialogFragment extends DialogFragment {

    /**
     * This field is not kept in the arguments. After the fragment is recreated it is null, and the
     * button only dismisses.
     */
    public DialogInterface.OnClickListener buttonListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        String notice = args != null ? args.getString("KEY_NOTICE") : null;
        // With no arguments or no button text, the label falls back to the OK string.
        String buttonText = args != null ? args.getString("KEY_BUTTON_TEXT") : null;
        return new AlertDialog.Builder(requireContext(), R.style.AlertDialogStyle)
                .setTitle(R.string.title_notice_common)
                .setMessage(notice)
                .setPositiveButton(buttonText != null ? buttonText : getString(R.string.str_ok), buttonListener)
                .create();
    }
}
