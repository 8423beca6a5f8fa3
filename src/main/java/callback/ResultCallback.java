/*
 * Opens the intent produced by a routed link from a list screen. The check, discovery and login
 * screens are started for a result with codes 1000, 1001 and 1002, which let the activity's result
 * handler tell which screen returned. Any other event starts its screen with a plain
 * startActivity.
 */
package callback;

import android.app.Activity;
import android.content.Intent;

import bf.AuthEvent;
import bf.AuthEventListener;
import bf.UrlUtil;

import router.AuthResultRouter;

/**
 * A routed link of a list screen: the check (1000), discovery (1001) and login (1002) open for a
 * result; any other screen just opens.
 */
public final class ResultCallback implements AuthEventListener {

    public final Activity activity;
    public final int kind;

    public ResultCallback(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAuthEvent(AuthEvent event, Intent intent) {
        // Does nothing when there is no intent, when the route resolved to NONE, or when the
        // activity is already finishing.
        if (intent == null || event == AuthResultRouter.NONE || activity.isFinishing()) {
            return;
        }
        if (UrlUtil.AuthAction.LUVSTAR_CHECK.equals(event)) {
            activity.startActivityForResult(intent, 1000);
        } else if (UrlUtil.AuthAction.LUVSTAR_DISCOVERY.equals(event)) {
            activity.startActivityForResult(intent, 1001);
        } else if (UrlUtil.AuthAction.LOG_IN.equals(event)) {
            activity.startActivityForResult(intent, 1002);
        } else {
            activity.startActivity(intent);
        }
    }
}
