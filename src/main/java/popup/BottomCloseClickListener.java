package popup;

import android.view.View;

import kr.co.raltalin.videoplayer.event.EventParticipationActivity;

/** Closes the popup. */
public final class BottomCloseClickListener implements View.OnClickListener {
    private final int kind;
    private final EventParticipationActivity activity;
    private final View view;

    public BottomCloseClickListener(int kind, EventParticipationActivity activity, View view) {
        this.kind = kind;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
