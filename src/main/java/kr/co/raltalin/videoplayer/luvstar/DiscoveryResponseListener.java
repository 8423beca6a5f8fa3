/*
 * Fills the camera's DiscoveryTask with the parsed missions, then releases its responseReady
 * semaphore so the task's waiting thread continues.
 */
package kr.co.raltalin.videoplayer.luvstar;

import com.android.volley.VolleyError;

import kr.co.raltalin.videoplayer.network.datatype.common.RBARequest;

import parser.JsonParser;

/**
 * Missions of a discovery link for the camera; the waiting task is released in every case.
 */
public final class DiscoveryResponseListener implements RBARequest.Listener {

    public final CameraActivity.DiscoveryTask task;

    public DiscoveryResponseListener(CameraActivity.DiscoveryTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(RBARequest request, int statusCode, byte[] bytes) {
        try {
            // A 304 counts as success too; any other code leaves missionList as it was.
            if (statusCode == 200 || statusCode == 304) {
                task.missionList = JsonParser.parseMissionList(bytes);
            }
        } finally {
            task.responseReady.release();
        }
    }

    @Override
    public void onErrorResponse(RBARequest request, VolleyError error) {
        task.responseReady.release();
    }
}
