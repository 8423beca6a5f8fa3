package callback;

import android.app.Activity;
import android.content.Intent;

import bf.AuthEvent;
import bf.AuthEventListener;

import logging.Logger;

/**
 * Starts the screen a routed link resolves to and closes the activity that routed it, which only
 * passes links on.
 */
public final class ActivityCallback implements AuthEventListener {
    private final Activity activity;

    public ActivityCallback(Activity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onAuthEvent(AuthEvent event, Intent intent) {
        if (intent != null && intent.resolveActivity(activity.getPackageManager()) != null) {
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                Logger.exception(e);
            }
        }
        activity.finish();
    }
}
