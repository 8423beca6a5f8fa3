package kr.co.raltalin.videoplayer.luvstar;

import com.android.volley.VolleyError;

import org.json.JSONObject;

import kr.co.raltalin.videoplayer.network.datatype.common.RBARequest;

import logging.Logger;

/**
 * Answer to the recorded achievement: its "success_url" (the page to share) becomes the task's
 * result; none, or a failed request, leaves the result empty. The waiting task is released in
 * every case.
 */
public final class AchievementListener implements RBARequest.Listener {

    public final FrameActivity.PhotoUploadTask task;

    public AchievementListener(FrameActivity.PhotoUploadTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(RBARequest request, int statusCode, byte[] bytes) {
        try {
            if (statusCode == 200 && bytes != null) {
                JSONObject json = new JSONObject(new String(bytes, "UTF-8"));
                task.result = json.optString("success_url", null);
            }
        } catch (Exception e) {
            Logger.error(e);
        } finally {
            task.uploadSemaphore.release();
        }
    }

    @Override
    public void onErrorResponse(RBARequest request, VolleyError error) {
        task.uploadSemaphore.release();
    }
}
