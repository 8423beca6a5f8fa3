package app.ticket.ui;

import android.view.View;

import app.util.AnalyticsLogger;

import kr.co.raltalin.videoplayer.ui.main.fragment.MyFragment;

/**
 * Click listener whose behaviour is chosen by the kind passed at construction. The kind stays
 * fixed for the listener's lifetime.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;

    public ClickHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 only reads a static field; any other kind also logs the Chromecast menu selection.
        switch (this.kind) {
            case 0:
                int DEFAULT_POS = TicketEntryAdapter.TicketViewHolder.DEFAULT_POS;
                break;
            default:
                int TAB_MY = MyFragment.TAB_MY;
                AnalyticsLogger.EventHelper.INSTANCE.logMenuSelection2("크롬캐스트");
                break;
        }
    }
}
