/*
 * Answers the end-of-scroll callback by asking the search screen for the next batch, with the
 * count of stars already in the grid as the offset: with 20 stars, the request starts at 20.
 */
package handlers;

import grid.LuvStarGridAdapter;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.luvstar.sub.LuvStarSearchActivity;
import kr.co.raltalin.videoplayer.luvstar.view.LuvStarGridView;

import paging.EndlessScrollListener;

/**
 * Scrolling near the end of the grid asks for the page after the stars it holds.
 */
public final class LoadMoreListener implements EndlessScrollListener.Listener {

    private final LuvStarSearchActivity activity;

    public LoadMoreListener(LuvStarSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int page) {
        LuvStarGridView gridView = activity.findViewById(R.id.GV_CONTENTS);
        LuvStarGridAdapter adapter = gridView != null ? gridView.getAdapter() : null;
        // No request is made while the grid is empty or the screen is finishing.
        if (adapter == null || adapter.items.isEmpty() || activity.isFinishing()) {
            return;
        }
        // LoadStarsCallback clears this flag when the reply or the failure arrives.
        adapter.loadingVisible = true;
        activity.requestSearchResults(adapter.items.size(), false);
    }
}
