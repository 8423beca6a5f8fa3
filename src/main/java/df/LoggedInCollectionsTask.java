/*
 * Posted on the album screen, this task sets the collection icon on the title bar, then asks the
 * activity to load PHOTOS with the arguments 0 and 48. PhotoListListener stores the reply and
 * shows the content.
 */
package df;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.luvstar.PhotoAlbumActivity;
import kr.co.raltalin.videoplayer.luvstar.data.MetaData;
import kr.co.raltalin.videoplayer.luvstar.view.CommonTitleLayout;

/**
 * A signed-in user's album: the title gets the collection icon and the photos load.
 */
public final class LoggedInCollectionsTask implements Runnable {

    public final PhotoAlbumActivity activity;

    public LoggedInCollectionsTask(PhotoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A run that lands after the screen started closing changes nothing.
        if (activity.isFinishing()) {
            return;
        }
        CommonTitleLayout title = activity.findViewById(R.id.RL_COLLECTIONS_TITLE);
        // A layout without this title view skips the icon but still loads the photos.
        if (title != null) {
            title.setIconResource(R.drawable.luvstar_icon_header_collection_legacy);
        }
        activity.loadPhotos(MetaData.Api.Type.PHOTOS, 0, 48, new PhotoListListener(activity));
    }
}
