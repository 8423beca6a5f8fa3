/*
 * Posted work that, while the fragment's activity is still present, shows a stamp toast when the
 * BARCODE setting allows it and then reports the entrance to the fragment's safHolder.
 */
package app.ticket.ui;

import android.widget.Toast;

import app.player2.AppConfig;
import logging.Logger2;

public final class BarcodeScanRunnable implements Runnable {

    public final TicketFragment fragment;
    public final boolean success;

    public BarcodeScanRunnable(final TicketFragment fragment) {
        this.fragment = fragment;
        // Fixed to true by the only constructor, so updateEntrance always receives true.
        this.success = true;
    }

    @Override
    public void run() {
        if(!this.fragment.isActivityGone()){

            if( AppConfig.AppSettings.BARCODE.allowed) {
                    Logger2.debug("-- 스탬프!");
                    // A toast failure is only logged, so the safHolder update below still runs.
                    try {
                        Toast.makeText(this.fragment.getContext(), "스탬프!", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Logger2.printException(e);
                    }
            }

            if(null != this.fragment.safHolder) {
                this.fragment.safHolder.updateEntrance(success);
            }
        }
    }
}
