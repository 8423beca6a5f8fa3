/*
 * Bridges the refresh gesture to the star grid: the listener keeps only the activity and looks the
 * grid up again on each refresh rather than holding it.
 */
package handlers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.luvstar.sub.LuvStarSearchActivity;
import kr.co.raltalin.videoplayer.luvstar.view.LuvStarGridView;

/**
 * Pull to refresh (on only before a search) loads the first page of stars again.
 */
public final class StarsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final LuvStarSearchActivity activity;

    public StarsRefreshListener(LuvStarSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        LuvStarGridView gridView = activity.findViewById(R.id.GV_CONTENTS);
        // findViewById gives null when the current layout has no such view, and the refresh then
        // does nothing.
        if (gridView != null) {
            gridView.loadStars("person", "", 0, 20, new LoadStarsCallback(activity, 0, true));
        }
    }
}
