/*
 * Replaces the stage task's list with the parsed JSON array on a 200 or 304 response, then
 * releases loadSemaphore so the waiting task can continue.
 */
package kr.co.raltalin.videoplayer.luvstar;

import com.android.volley.VolleyError;

import java.util.Arrays;

import kr.co.raltalin.videoplayer.luvstar.data.LuvStarStage;
import kr.co.raltalin.videoplayer.network.datatype.common.RBARequest;

import parser.JsonParser;

/**
 * The mission map's stages (a JSON array); the waiting task is released in every case.
 */
public final class StagesResponseListener implements RBARequest.Listener {

    public final MissionMapActivity.StageLoadTask task;

    public StagesResponseListener(MissionMapActivity.StageLoadTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(RBARequest request, int statusCode, byte[] bytes) {
        try {
            LuvStarStage[] stages = statusCode == 200 || statusCode == 304 ? JsonParser.parse(bytes, LuvStarStage[].class) : null;
            // A null parse or a failed status keeps the previous stages instead of clearing the
            // list.
            if (stages != null) {
                task.stages.clear();
                task.stages.addAll(Arrays.asList(stages));
            }
        } finally {
            // Kept in finally so the waiter is released even when parsing throws.
            task.loadSemaphore.release();
        }
    }

    @Override
    public void onErrorResponse(RBARequest request, VolleyError error) {
        task.loadSemaphore.release();
    }
}
