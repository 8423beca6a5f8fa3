/*
 * Takes the album's photo request reply. Status 200 or 304 parses the body into the activity's
 * photoList. Every reply, success or error, then posts the activity's showContentRunnable with no
 * delay, so the screen always leaves its loading state.
 */
package df;

import com.android.volley.VolleyError;

import kr.co.raltalin.videoplayer.luvstar.PhotoAlbumActivity;
import kr.co.raltalin.videoplayer.luvstar.data.LuvStarPhotoList;
import kr.co.raltalin.videoplayer.network.datatype.common.RBARequest;

import parser.JsonParser;

/**
 * The album's photos: stored, then the content shows (empty on a failure).
 */
public final class PhotoListListener implements RBARequest.Listener {

    public final PhotoAlbumActivity activity;

    public PhotoListListener(PhotoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(RBARequest request, int statusCode, byte[] data) {
        // Any other status leaves photoList as it was; only a network error clears it.
        if (statusCode == 200 || statusCode == 304) {
            activity.photoList = JsonParser.parse(data, LuvStarPhotoList.class);
        }
        // Posted even when nothing was parsed, so the content is drawn from whatever photoList now
        // holds.
        activity.postDelayedRunnable(0, activity.showContentRunnable);
    }

    @Override
    public void onErrorResponse(RBARequest request, VolleyError error) {
        // Cleared, so the content runnable sees no photos.
        activity.photoList = null;
        activity.postDelayedRunnable(0, activity.showContentRunnable);
    }
}
