package kr.co.raltalin.videoplayer.luvstar;

import kr.co.raltalin.videoplayer.luvstar.data.MetaData;

/**
 * After a list failed to load, the collections go on with the next one: the photo album after
 * the missions, the tabs after the photo album.
 */
public final class MetaDataLoadTask implements Runnable {

    public final CollectionsActivity activity;
    public final MetaData.Api.Type failedType;

    public MetaDataLoadTask(CollectionsActivity activity, MetaData.Api.Type failedType) {
        this.activity = activity;
        this.failedType = failedType;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        if (failedType == MetaData.Api.Type.MISSIONS) {
            activity.allMissions = null;
            activity.requestList(MetaData.Api.Type.PHOTOS, 48);
        } else {
            activity.postDelayed(0, activity.setupTabsTask);
        }
    }
}
