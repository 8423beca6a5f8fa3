/*
 * Shows a cancel/retry popup for an unauthorized entrance, using the given activity for the button
 * labels and the fragment's child fragment manager for display.
 */
package app.ticket.ui;

import dialog.Dialog2;
import dialog.DialogListener;
import kr.co.raltalin.videoplayer.MyTicketActivity;
import kr.co.raltalin.videoplayer.R;

public final class UnauthorizedPopupRunnable implements Runnable {
    public final TicketFragment fragment;
    public final MyTicketActivity activity;

    public UnauthorizedPopupRunnable(final TicketFragment fragment, final MyTicketActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void run() {
        // There is no isAdded check here, so the fragment must still be attached when this runs,
        // or getString throws.
        String title = this.fragment.getString(R.string.str_confirm_title);
        String message = this.fragment.getString(R.string.message_ticket_entrance_unauthrized);
        Dialog2 popup = new Dialog2();
        popup.title = title;
        popup.setMessage(message);
        popup.setNegativeButton(this.activity.getString(R.string.button_cancel));
        popup.setPositiveButton(this.activity.getString(R.string.popup_btn_retry));
        // Both buttons clear the activity's loading state and dismiss the popup; only confirm
        // sends the entrance request again through TicketFragment.requestEntrance.
        popup.listener = new DialogListener() {
            @Override
            public void onConfirm(final Dialog2 popup, final boolean isOkay) {
                activity.setLoading(false);
                popup.dismiss();

                TicketFragment.requestEntrance(fragment);
            }

            @Override
            public void onCancel(final Dialog2 popup, final boolean isCancel) {
                activity.setLoading(false);
                popup.dismiss();
            }
        };
        popup.showDialog(this.fragment.getChildFragmentManager(), false);
    }
}
