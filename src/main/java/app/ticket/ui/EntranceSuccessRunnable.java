/*
 * Updates the ticket's front face on the UI thread once the server accepts an entrance: it stops
 * the activity's loading state, marks the ticket as entered, restyles the enter button with the
 * already-entered text and shows a success toast. Any exception, such as a host activity that is
 * not MyTicketActivity, is logged and the rest of the update is skipped.
 */
package app.ticket.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import kr.co.raltalin.videoplayer.MyTicketActivity;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ticket.model.MyTicket;
import logging.Logger2;

public final class EntranceSuccessRunnable implements Runnable {
    public final TicketFragment fragment;

    public EntranceSuccessRunnable(final TicketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            // Skips everything when the fragment was detached while the request was in flight,
            // since requireActivity would then throw.
            if(!this.fragment.isAdded()) {
                return;
            }

            MyTicketActivity activity = (MyTicketActivity) this.fragment.requireActivity();
            activity.setLoading(false);

            // Keeps the in-memory ticket in step with the server, so the already-entered text
            // below is chosen for it.
            fragment.ticket.enterance = "yes";
            fragment.frontEnter.setBackgroundResource(R.drawable.ticket_enter_after_btn);
            fragment.enterIcon.setVisibility(View.GONE);
            final TextView tv = (TextView)fragment.frontEnter.findViewById(R.id.TICKET_FRONT_TV_ENTER);
            tv.setText(MyTicket.getResIdMyTicketFrontAlreadyEntered(this.fragment.ticket));



            // Dropping the listeners and clickability stops the button from sending a second
            // entrance request.
            fragment.frontEnter.setOnClickListener(null);
            fragment.frontEnter.setOnLongClickListener(null);
            fragment.frontEnter.setLongClickable(false);
            fragment.frontEnter.setClickable(false);

            final Intent intent = activity.getIntent();
            final Bundle extras = intent.getExtras();
            final boolean hasShowFromEntry = (null != extras && extras.containsKey("KEY_SHOW_FROM_ENTRY"));
            if(hasShowFromEntry) {
                extras.getBoolean("KEY_SHOW_FROM_ENTRY");
            }
            Toast.makeText(activity, MyTicket.getResIdMyTicketEntranceSuccess(this.fragment.ticket), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Logger2.printException(e);
        }
    }
}
