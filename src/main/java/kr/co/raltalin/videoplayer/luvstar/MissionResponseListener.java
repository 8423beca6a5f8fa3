/*
 * Parses one mission from a response into whichever waiting task built this listener, then
 * releases that task's semaphore so the blocked thread can read the result. The constructor used
 * decides which of the two task fields is non-null, and setMission and semaphore both pick by
 * testing cameraTask. An error or any other status leaves the task's mission as it was.
 */
package kr.co.raltalin.videoplayer.luvstar;

import com.android.volley.VolleyError;

import java.util.concurrent.Semaphore;

import kr.co.raltalin.videoplayer.luvstar.data.LuvStarMission;
import kr.co.raltalin.videoplayer.network.datatype.common.RBARequest;

import parser.JsonParser;

/**
 * One mission by id, for the camera's mission link or for a photo of the album; the waiting task
 * is released in every case.
 */
public final class MissionResponseListener implements RBARequest.Listener {

    public final CameraActivity.MissionIdTask cameraTask;
    public final MissionResultActivity.LoadMissionTask resultTask;

    public MissionResponseListener(CameraActivity.MissionIdTask task) {
        this.cameraTask = task;
        this.resultTask = null;
    }

    public MissionResponseListener(MissionResultActivity.LoadMissionTask task) {
        this.cameraTask = null;
        this.resultTask = task;
    }

    @Override
    public void onResponse(RBARequest request, int statusCode, byte[] bytes) {
        try {
            // 304 counts as success too, so a cached body is parsed the same way as a fresh one.
            if (statusCode == 200 || statusCode == 304) {
                setMission(JsonParser.parse(bytes, LuvStarMission.class));
            }
        } finally {
            // Releasing in finally means a parse exception still unblocks the waiting thread.
            semaphore().release();
        }
    }

    @Override
    public void onErrorResponse(RBARequest request, VolleyError error) {
        semaphore().release();
    }

    private void setMission(LuvStarMission mission) {
        if (cameraTask != null) {
            cameraTask.mission = mission;
        } else {
            resultTask.mission = mission;
        }
    }

    private Semaphore semaphore() {
        return cameraTask != null ? cameraTask.responseReady : resultTask.semaphore;
    }
}
