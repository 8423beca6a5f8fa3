package kr.co.raltalin.videoplayer.luvstar;

import com.android.volley.VolleyError;

import kr.co.raltalin.videoplayer.luvstar.data.LuvStarMissionList;
import kr.co.raltalin.videoplayer.network.datatype.common.RBARequest;

import parser.JsonParser;

/**
 * Missions of the person: the camera button is offered when there is at least one. The waiting
 * task is released in every case.
 */
public final class StarMissionsResponseListener implements RBARequest.Listener {

    public final MissionResultActivity.LoadStarMissionTask task;

    public StarMissionsResponseListener(MissionResultActivity.LoadStarMissionTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(RBARequest request, int statusCode, byte[] bytes) {
        try {
            if (statusCode == 200 || statusCode == 304) {
                LuvStarMissionList list = JsonParser.parseMissionList(bytes);
                task.enabled = list != null && list.missions != null && !list.missions.isEmpty();
            }
        } finally {
            task.semaphore.release();
        }
    }

    @Override
    public void onErrorResponse(RBARequest request, VolleyError error) {
        task.semaphore.release();
    }
}
