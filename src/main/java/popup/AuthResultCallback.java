/*
 * onAuthEvent does not look at the event and only launches the intent it is given. It does nothing
 * when the intent is null or the activity is finishing.
 */
package popup;

import android.content.Intent;

import bf.AuthEvent;
import bf.AuthEventListener;

import logging.Logger;

import kr.co.raltalin.videoplayer.event.EventParticipationActivity;

/**
 * Starts the screen that a link of the event page resolves to.
 */
public final class AuthResultCallback implements AuthEventListener {
    private final EventParticipationActivity activity;

    public AuthResultCallback(EventParticipationActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onAuthEvent(AuthEvent event, Intent intent) {
        if (intent == null || activity.isFinishing()) return;
        try {
            // A failure to start the activity is logged instead of being allowed to end the popup.
            activity.startActivity(intent);
        } catch (Exception e) {
            Logger.exception(e);
        }
    }
}
