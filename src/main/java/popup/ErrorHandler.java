package popup;

import kr.co.raltalin.videoplayer.event.EventParticipationActivity;

/** The page failed to load: the loading indicator goes away. */
public final class ErrorHandler {
    private final EventParticipationActivity activity;

    public ErrorHandler(EventParticipationActivity activity) {
        this.activity = activity;
    }

    public void handle() {
        activity.setLoadingVisible(false);
    }
}
