/*
 * Shows a one-button confirmation popup, with a string resource as its message, in the fragment's
 * child fragment manager, provided the fragment is still added.
 */
package app.ticket.ui;

import android.content.Context;
import android.content.DialogInterface;

import dialog.Dialog2;
import kr.co.raltalin.videoplayer.R;

public final class MessageDialogRunnable implements Runnable {

    public final TicketFragment fragment;
    public final int message;
    public final DialogInterface.OnClickListener listener;

    public MessageDialogRunnable(final TicketFragment fragment, final int message) {
        this.fragment = fragment;
        this.message = message;
        // The only constructor leaves listener null, so the OK button just dismisses the popup
        // through DialogButtonCallback.
        this.listener = null;

    }


    @Override
    public void run() {
        if(this.fragment.isAdded()) {
            String title = this.fragment.getString(R.string.str_confirm_title);
            // A message id of zero or below falls back to the network error text; for example, 0
            // shows popup_message_network_error.
            String message = this.fragment.getString(this.message <= 0 ? R.string.popup_message_network_error : this.message);
            final Context context = this.fragment.requireActivity();

            Dialog2 popup = new Dialog2();
            popup.title = title;
            popup.setMessage(message);
            popup.setNegativeButton("__UNSET__");
            popup.setPositiveButton(context.getString(R.string.str_ok));
            popup.listener = new DialogButtonCallback(this.listener);
            popup.showDialog(this.fragment.getChildFragmentManager(), false);
        }
    }

}
