/*
 * Click handler that starts the fragment's flip animation with direction 1, logging any exception
 * the animation throws instead of letting it propagate.
 */
package app.ticket.ui;

import android.view.View;

import logging.Logger2;

public final class NextClickListener implements View.OnClickListener {
    public final TicketFragment fragment;

    public NextClickListener(final TicketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        try {
            TicketFragment.startFlipAnimation(this.fragment,  1);
        } catch (Exception e) {
            Logger2.printException(e);
        }
    }
}
