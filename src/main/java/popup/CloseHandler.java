package popup;

import web.WebController;

import kr.co.raltalin.videoplayer.event.EventParticipationActivity;

/** The page asked to close: the web view goes, then the popup. */
public final class CloseHandler {
    private final EventParticipationActivity activity;
    private final WebController controller;

    public CloseHandler(EventParticipationActivity activity, WebController controller) {
        this.activity = activity;
        this.controller = controller;
    }

    public void close() {
        controller.destroy();
        activity.finish();
    }
}
