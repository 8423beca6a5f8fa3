/*
 * Opens the intent that the auth result router produced for a link on the mission result screen.
 * Nothing opens when there is no intent, when the event is NONE, or when the screen is finishing.
 */
package df;

import android.content.Intent;

import bf.AuthEvent;
import bf.AuthEventListener;

import kr.co.raltalin.videoplayer.luvstar.MissionResultActivity;

import router.AuthResultRouter;

/**
 * A web page link of the result screen: the screen the router chose opens.
 */
public final class RouteCallback implements AuthEventListener {

    public final MissionResultActivity activity;

    public RouteCallback(MissionResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthEvent(AuthEvent event, Intent intent) {
        // A closing screen starts nothing, so no new screen appears after the user has left.
        if (intent == null || event == AuthResultRouter.NONE || activity.isFinishing()) {
            return;
        }
        // The flag is cleared because the start comes from an activity, so the new screen opens in
        // the current task.
        intent.removeFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
