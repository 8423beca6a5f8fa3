/*
 * Connects a network callback to a banner load task that waits on a semaphore. Every outcome
 * stores a result if there is one and then releases one permit, which lets the waiting thread
 * continue. Only a 2xx answer with a body is parsed, and the parsing allows unknown JSON fields.
 */
package kr.co.raltalin.videoplayer.participation;

import com.android.volley.VolleyError;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import kr.co.raltalin.videoplayer.network.datatype.common.RBARequest;
import kr.co.raltalin.videoplayer.network.datatype.participation.ParticipationBannerList;

import logging.Logger;

/**
 * Hands the banner list answer to its load task and lets the task's background thread go on. A
 * failed or unreadable answer leaves the task's empty list.
 */
public final class BannerResponseListener implements RBARequest.Listener {
    private final ParticipationPage.BannerLoadTask task;

    public BannerResponseListener(ParticipationPage.BannerLoadTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(RBARequest request, int statusCode, byte[] data) {
        try {
            // A non-2xx code or a null body skips parsing and leaves task.result as it was.
            if (statusCode >= 200 && statusCode < 300 && data != null) {
                task.result = new ObjectMapper()
                        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                        .readValue(data, ParticipationBannerList.class);
            }
        } catch (Exception e) {
            Logger.exception(e);
        } finally {
            // The release sits in finally so the waiting thread continues even when parsing
            // throws; without it that thread would keep waiting.
            task.semaphore.release();
        }
    }

    @Override
    public void onErrorResponse(RBARequest request, VolleyError error) {
        Logger.exception(error);
        // The error path must release as well, or the task's thread would never be let go.
        task.semaphore.release();
    }
}
