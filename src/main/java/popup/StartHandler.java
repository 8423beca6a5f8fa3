/*
 * Each run calls setLoadingVisible(true) on the activity it was built with, and nothing here turns
 * the loading view off.
 */
package popup;

import kr.co.raltalin.videoplayer.event.EventParticipationActivity;

/** Shows the loading indicator while the page starts. */
public final class StartHandler implements Runnable {
    private final EventParticipationActivity activity;

    public StartHandler(EventParticipationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setLoadingVisible(true);
    }
}
