/*
 * Click handler that starts the fragment's flip animation with direction -1; unlike the handler
 * that passes 1, it does not catch exceptions.
 */
package app.ticket.ui;

import android.view.View;

public final class PreviousClickListener implements View.OnClickListener {
    public final TicketFragment fragment;

    public PreviousClickListener(final TicketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        TicketFragment.startFlipAnimation(this.fragment,  -1);
    }
}
