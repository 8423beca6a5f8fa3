package brandpage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import logging.Logger;

/**
 * Starts the given intent from the activity when clicked; a null intent does nothing.
 */
public class IntentClickListener implements View.OnClickListener {

    public final Activity activity;
    public final Intent intent;

    public IntentClickListener(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        if (intent == null) {
            return;
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
