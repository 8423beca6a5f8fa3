/*
 * Writes the address from a reverse geocoding answer into the result screen's AddressLookupTask,
 * then releases the task's semaphore.
 */
package kr.co.raltalin.videoplayer.luvstar;

import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

import kr.co.raltalin.videoplayer.network.datatype.common.RBARequest;

import logging.Logger;

/**
 * Reverse geocoding answer: the first result's formatted_address becomes the address. The
 * waiting task is released in every case.
 */
public final class GeocodeResponseListener implements RBARequest.Listener {

    public final MissionResultActivity.AddressLookupTask task;

    public GeocodeResponseListener(MissionResultActivity.AddressLookupTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(RBARequest request, int statusCode, byte[] bytes) {
        try {
            // Only a 200 with a body is read; any other code, or no results, leaves task.address
            // unchanged.
            if (statusCode == 200 && bytes != null) {
                JSONObject json = new JSONObject(new String(bytes, "UTF-8"));
                JSONArray results = json.optJSONArray("results");
                if (results != null && results.length() > 0) {
                    // With results [{"formatted_address":"A"}, …] the address becomes "A". A first
                    // result without that key gives an empty string rather than null.
                    task.address = results.getJSONObject(0).optString("formatted_address", "");
                }
            }
        } catch (Exception e) {
            // Malformed JSON is logged and ignored, so the address keeps its previous value.
            Logger.error(e);
        } finally {
            task.semaphore.release();
        }
    }

    @Override
    public void onErrorResponse(RBARequest request, VolleyError error) {
        task.semaphore.release();
    }
}
