/*
 * Any tap that reaches the view carrying this listener finishes the popup's activity, whichever
 * view was clicked.
 */
package popup;

import android.view.View;

import kr.co.raltalin.videoplayer.event.EventParticipationActivity;

/** A tap outside the page closes the popup. */
public final class EventRootClickListener implements View.OnClickListener {
    private final EventParticipationActivity activity;

    public EventRootClickListener(EventParticipationActivity activity, View root, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
