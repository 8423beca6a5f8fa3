/*
 * Stores the parsed nearest region in the waiting task on a 200 or 304 response, then releases its
 * loadSemaphore. An error or any other status leaves task.region as it was.
 */
package kr.co.raltalin.videoplayer.luvstar;

import com.android.volley.VolleyError;

import kr.co.raltalin.videoplayer.luvstar.data.LuvStarRegion;
import kr.co.raltalin.videoplayer.network.datatype.common.RBARequest;

import parser.JsonParser;

/**
 * The region nearest the location; the waiting task is released in every case.
 */
public final class NearRegionResponseListener implements RBARequest.Listener {

    public final MissionMapActivity.RegionLoadTask task;

    public NearRegionResponseListener(MissionMapActivity.RegionLoadTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(RBARequest request, int statusCode, byte[] bytes) {
        try {
            if (statusCode == 200 || statusCode == 304) {
                task.region = JsonParser.parse(bytes, LuvStarRegion.class);
            }
        } finally {
            // The finally makes sure a thrown parse error still lets the blocked task go on.
            task.loadSemaphore.release();
        }
    }

    @Override
    public void onErrorResponse(RBARequest request, VolleyError error) {
        task.loadSemaphore.release();
    }
}
