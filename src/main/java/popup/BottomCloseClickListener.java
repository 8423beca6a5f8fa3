/*
 * A tap finishes the activity given at construction, which closes the popup; the clicked view
 * takes no part in it.
 */
package popup;

import android.view.View;

import kr.co.raltalin.videoplayer.event.EventParticipationActivity;

/** Closes the popup. */
public final class BottomCloseClickListener implements View.OnClickListener {
    private final EventParticipationActivity activity;

    public BottomCloseClickListener(int kind, EventParticipationActivity activity, View view) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
