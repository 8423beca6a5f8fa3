/*
 * Ends the activity's loading state and shows a cancel/retry popup after a failed entrance
 * request, as long as the fragment is still added.
 */
package app.ticket.ui;

import dialog.Dialog2;
import kr.co.raltalin.videoplayer.MyTicketActivity;
import kr.co.raltalin.videoplayer.R;
import logging.Logger2;

public final class NetworkErrorRunnable implements Runnable {
    public final TicketFragment fragment;

    public NetworkErrorRunnable(final TicketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            if(this.fragment.isAdded()) {
                MyTicketActivity activity = (MyTicketActivity) this.fragment.requireActivity();
                activity.setLoading(false);
                String title = this.fragment.getString(R.string.str_confirm_title);
                String message = this.fragment.getString(R.string.popup_message_network_error);
                Dialog2 popup = new Dialog2();
                popup.title = title;
                popup.setMessage(message);
                popup.setNegativeButton(activity.getString(R.string.str_cancel));
                popup.setPositiveButton(activity.getString(R.string.popup_btn_retry));
                // TicketEntranceCallback dismisses the popup on cancel and calls
                // TicketFragment.requestEntrance again on retry.
                popup.listener = new TicketEntranceCallback(this.fragment);
                popup.showDialog(this.fragment.getChildFragmentManager(), false);
            }
        } catch (Exception e) {
            // Also catches a ClassCastException when the host activity is not MyTicketActivity, in
            // which case no popup is shown.
            Logger2.printException(e);
        }
    }
}
