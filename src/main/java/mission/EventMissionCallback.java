/*
 * Receives the event mission count for the query popup and picks its next step from the popup's
 * achievement value. The count is written into the popup's missionCount before anything else reads
 * it. A missing body, a popup already finishing, or a network failure all end the popup instead.
 */
package mission;

import kr.co.raltalin.videoplayer.luvstar.sub.LuvMissionQueryPopup;
import kr.co.raltalin.videoplayer.network.luvstar.LuvStarEventMissionCountModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Number of the event's missions: with "skip" the mission starts at once, otherwise the popup shows
 * it. A failed count closes the popup.
 */
public final class EventMissionCallback implements Callback<LuvStarEventMissionCountModel> {

    public final LuvMissionQueryPopup popup;

    public EventMissionCallback(LuvMissionQueryPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onResponse(Call<LuvStarEventMissionCountModel> call, Response<LuvStarEventMissionCountModel> response) {
        LuvStarEventMissionCountModel body = response != null ? response.body() : null;
        // A popup that is already finishing gets no count and no content, so nothing is drawn on a
        // screen on its way out.
        if (body == null || popup.isFinishing()) {
            popup.finish();
            return;
        }
        // Stored first so that the skip branch and the shown content both see the same count.
        popup.missionCount = body.getCount();
        if ("skip".equals(popup.achievement)) {
            popup.requestDiscoveryOrCamera(popup.missionCount);
        } else {
            popup.showPopupContent();
        }
    }

    @Override
    public void onFailure(Call<LuvStarEventMissionCountModel> call, Throwable t) {
        popup.finish();
    }
}
