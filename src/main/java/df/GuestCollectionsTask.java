/*
 * Posted on the album screen, this task asks the activity to load PHOTOS with the arguments 0 and
 * 48, and PhotoListListener takes the reply. Unlike the signed-in task, it leaves the title as it
 * is.
 */
package df;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.luvstar.PhotoAlbumActivity;
import kr.co.raltalin.videoplayer.luvstar.data.MetaData;
import kr.co.raltalin.videoplayer.luvstar.view.CommonTitleLayout;

/**
 * A guest's album: the photos of the person in the link load.
 */
public final class GuestCollectionsTask implements Runnable {

    public final PhotoAlbumActivity activity;

    public GuestCollectionsTask(PhotoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A run that lands after the screen started closing starts no load.
        if (activity.isFinishing()) {
            return;
        }
        activity.loadPhotos(MetaData.Api.Type.PHOTOS, 0, 48, new PhotoListListener(activity));
    }
}
