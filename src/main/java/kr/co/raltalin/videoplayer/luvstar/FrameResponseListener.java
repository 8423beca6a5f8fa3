package kr.co.raltalin.videoplayer.luvstar;

import com.android.volley.VolleyError;

import kr.co.raltalin.videoplayer.luvstar.data.LuvStarFrameList;
import kr.co.raltalin.videoplayer.network.datatype.common.RBARequest;

import parser.JsonParser;

/**
 * Frames of the program: the list goes with the parameters, and frameResult names the first
 * frame (null when there is none). The waiting task is released in every case.
 */
public final class FrameResponseListener implements RBARequest.Listener {

    public final FilterActivity.FrameLoadTask task;

    public FrameResponseListener(FilterActivity.FrameLoadTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(RBARequest request, int statusCode, byte[] bytes) {
        try {
            if (statusCode == 200 || statusCode == 304) {
                LuvStarFrameList list = JsonParser.parse(bytes, LuvStarFrameList.class);
                if (list != null && list.frames != null && !list.frames.isEmpty() && list.frames.get(0) != null) {
                    task.cameraParams.frameList = list;
                    task.cameraParams.frameResult = list.frames.get(0).images != null ? list.frames.get(0).images.frame_url : null;
                }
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
