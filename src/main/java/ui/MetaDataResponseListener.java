/*
 * Response handler for the collections activity's three list requests: the request's tag decides
 * which activity field the parsed body fills and which request comes next, so each answer starts
 * the following one in a fixed chain that ends by posting the tab setup task.
 */
package ui;

import com.android.volley.VolleyError;

import kr.co.raltalin.videoplayer.luvstar.CollectionsActivity;
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarMissionList;
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarPhotoList;
import kr.co.raltalin.videoplayer.luvstar.data.MetaData;
import kr.co.raltalin.videoplayer.network.datatype.common.RBARequest;

import parser.JsonParser;

/**
 * The collections load in turn: completed missions (PERSON), all missions (MISSIONS), then the
 * photo album (PHOTOS), after which the tabs are built. A failed answer goes to onRequestError.
 */
public final class MetaDataResponseListener implements RBARequest.Listener {

    public final CollectionsActivity activity;

    public MetaDataResponseListener(CollectionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RBARequest request, int statusCode, byte[] data) {
        // A null request gives a null tag here instead of failing.
        String tag = request != null ? (String) request.getTag() : null;
        // Only 200 and 304 count as success; any other code, e.g. 404, becomes a VolleyError
        // carrying that code and is reported like a network failure.
        if (statusCode != 200 && statusCode != 304) {
            activity.onRequestError(request, new VolleyError("resCode: " + statusCode));
            return;
        }
        // A tag that matches none of the three types is ignored, so the chain stops there without
        // an error.
        if (MetaData.Api.validTag(MetaData.Api.Type.PERSON, tag)) {
            activity.completedMissions = JsonParser.parse(data, LuvStarMissionList.class);
            activity.requestList(MetaData.Api.Type.MISSIONS, 48);
        } else if (MetaData.Api.validTag(MetaData.Api.Type.MISSIONS, tag)) {
            activity.allMissions = JsonParser.parse(data, LuvStarMissionList.class);
            activity.requestList(MetaData.Api.Type.PHOTOS, 48);
        } else if (MetaData.Api.validTag(MetaData.Api.Type.PHOTOS, tag)) {
            activity.photoAlbum = JsonParser.parse(data, LuvStarPhotoList.class);
            activity.postDelayed(0, activity.setupTabsTask);
        }
    }

    @Override
    public void onErrorResponse(RBARequest request, VolleyError error) {
        activity.onRequestError(request, error);
    }
}
