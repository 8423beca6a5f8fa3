package popup;

import android.view.View;

import kr.co.raltalin.videoplayer.event.EventParticipationActivity;

/** A tap on the "do not show again" text toggles its check. */
public final class DescriptionClickListener implements View.OnClickListener {
    private final EventParticipationActivity activity;

    public DescriptionClickListener(EventParticipationActivity activity, View view, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onHideCheckToggled(activity.binding.idBottomCheck);
    }
}
