/*
 * Passes every intent it receives to the listener set on it; with no listener, the intent is
 * ignored.
 */
package kr.co.raltalin.videoplayer.luvstar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives "kr.co.raltalin.videoplayer.luvstar.action.UPDATE_FREE_ZONE_AUTH": either the free-zone
 * state ("free") or the result of a free-zone authentication ("success", "action", "check_url",
 * "return_url").
 */
public final class FreeZoneReceiver extends BroadcastReceiver {

    public interface Listener {
        void onFreeZoneChanged(boolean free);

        void onFreeZoneAuthUpdated(boolean success, String action, String checkUrl, String returnUrl);
    }

    public Listener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null || intent == null) {
            return;
        }
        // The presence of the "free" extra picks the kind. For example, free=true calls
        // onFreeZoneChanged(true). Any other intent is read as an auth result, with false or null
        // for each missing extra.
        if (intent.hasExtra("free")) {
            listener.onFreeZoneChanged(intent.getBooleanExtra("free", false));
        } else {
            listener.onFreeZoneAuthUpdated(intent.getBooleanExtra("success", false), intent.getStringExtra("action"),
                    intent.getStringExtra("check_url"), intent.getStringExtra("return_url"));
        }
    }
}
