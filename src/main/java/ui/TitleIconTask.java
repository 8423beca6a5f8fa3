package ui;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.luvstar.CollectionsActivity;
import kr.co.raltalin.videoplayer.luvstar.data.MetaData;
import kr.co.raltalin.videoplayer.luvstar.view.CommonTitleLayout;

/**
 * A signed-in user's collections: the title gets its icon and the completed persons are loaded.
 */
public final class TitleIconTask implements Runnable {

    public final CollectionsActivity activity;

    public TitleIconTask(CollectionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CommonTitleLayout layout = activity.findViewById(R.id.RL_COLLECTIONS_TITLE);
        if (layout != null) {
            layout.setIconResource(R.drawable.luvstar_icon_header_collection_legacy);
        }
        activity.requestList(MetaData.Api.Type.PERSON, 50);
    }
}
