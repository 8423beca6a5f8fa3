package ui;

import android.app.Activity;
import android.content.Intent;

import androidx.core.app.ActivityCompat;

import bf.AuthEvent;
import bf.AuthEventListener;
import bf.UrlUtil;

/**
 * Routed luvstar check link: the check screen opens for result 1000, on the mission's own link,
 * whose type (time, star: no location needed) the check reads.
 */
public final class ChkLuvstarAuthListener implements AuthEventListener {

    public final Activity activity;

    public ChkLuvstarAuthListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthEvent(AuthEvent event, Intent intent) {
        if (UrlUtil.AuthAction.LUVSTAR_CHECK.equals(event)) {
            ActivityCompat.startActivityForResult(activity, intent.setData(activity.getIntent().getData()), 1000, null);
        }
    }
}
