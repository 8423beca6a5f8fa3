/*
 * Passes the view given at construction to onHideCheckToggled, not the clicked view, so the same
 * check toggles whichever view carries this listener.
 */
package popup;

import android.view.View;

import kr.co.raltalin.videoplayer.event.EventParticipationActivity;

/** Toggles "do not show again". */
public final class BottomCheckClickListener implements View.OnClickListener {
    private final EventParticipationActivity activity;
    private final View view;

    public BottomCheckClickListener(EventParticipationActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        activity.onHideCheckToggled(view);
    }
}
