/*
 * Receives the person mission count for the query popup and lets the popup's achievement value
 * decide what follows. A "skip" value goes straight on to discovery or camera with the count, and
 * any other value shows the popup's content. An empty body, a finishing popup or a failed call
 * close the popup.
 */
package mission;

import kr.co.raltalin.videoplayer.luvstar.sub.LuvMissionQueryPopup;
import kr.co.raltalin.videoplayer.network.luvstar.LuvStarMissionCountModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Number of the person's missions: with "skip" the mission starts at once, otherwise the popup shows
 * it. A failed count closes the popup.
 */
public final class StarMissionCallback implements Callback<LuvStarMissionCountModel> {

    public final LuvMissionQueryPopup popup;

    public StarMissionCallback(LuvMissionQueryPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onResponse(Call<LuvStarMissionCountModel> call, Response<LuvStarMissionCountModel> response) {
        LuvStarMissionCountModel body = response != null ? response.body() : null;
        // Checking isFinishing here stops a late answer from updating a popup that is already
        // closing.
        if (body == null || popup.isFinishing()) {
            popup.finish();
            return;
        }
        // Set on the popup before either branch runs, so both paths work from this count.
        popup.missionCount = body.getCount();
        if ("skip".equals(popup.achievement)) {
            popup.requestDiscoveryOrCamera(popup.missionCount);
        } else {
            popup.showPopupContent();
        }
    }

    @Override
    public void onFailure(Call<LuvStarMissionCountModel> call, Throwable t) {
        popup.finish();
    }
}
