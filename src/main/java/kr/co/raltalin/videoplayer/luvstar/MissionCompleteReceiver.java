/*
 * Turns the mission-complete broadcast into a listener call. An intent with a missionId extra
 * reports that mission together with its personId, which may be null. Any other intent reports a
 * general collection change. Nothing is delivered until listener is set.
 */
package kr.co.raltalin.videoplayer.luvstar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives "kr.co.raltalin.videoplayer.luvstar.action.MISSION_COMPLETE", which the frame screen
 * sends with the missionId and personId of an uploaded mission photo.
 */
public final class MissionCompleteReceiver extends BroadcastReceiver {

    public interface Listener {
        void onMissionCompleted(String missionId, String personId);

        void onCollectionChanged();
    }

    public Listener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast that arrives before listener is assigned is dropped, not queued.
        if (listener == null || intent == null) {
            return;
        }
        String missionId = intent.getStringExtra("missionId");
        if (missionId != null) {
            listener.onMissionCompleted(missionId, intent.getStringExtra("personId"));
        } else {
            listener.onCollectionChanged();
        }
    }
}
