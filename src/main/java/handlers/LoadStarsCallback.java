/*
 * Handles the reply to a star list request for the search screen. stopLoading hides the spinner,
 * ends any pull-to-refresh and clears the grid's loading flag after both success and failure. A
 * reply then chooses between the grid and the no-result layout before the stars are appended. On a
 * finishing screen the callback does nothing.
 */
package handlers;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import grid.LuvStarGridAdapter;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.luvstar.sub.LuvStarSearchActivity;
import kr.co.raltalin.videoplayer.luvstar.view.LuvStarGridView;
import kr.co.raltalin.videoplayer.network.luvstar.LuvStarListModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The stars shown before any search (from offset): the loading cover goes away and the grid
 * shows the page, from the start when fromStart is set; no stars show the no-result layout.
 */
public final class LoadStarsCallback implements Callback<LuvStarListModel> {

    private final LuvStarSearchActivity activity;
    private final int offset;
    private final boolean fromStart;

    public LoadStarsCallback(LuvStarSearchActivity activity, int offset, boolean fromStart) {
        this.activity = activity;
        this.offset = offset;
        this.fromStart = fromStart;
    }

    @Override
    public void onResponse(Call<LuvStarListModel> call, Response<LuvStarListModel> response) {
        LuvStarGridView gridView = stopLoading();
        if (gridView == null) {
            return;
        }
        LuvStarListModel body = response != null ? response.body() : null;
        // Only a first page (offset 0) can count as empty; an empty later page, such as offset 40
        // with no stars, keeps the grid and its 40 stars visible.
        boolean empty = offset == 0 && (body == null || body.getStars() == null || body.getStars().isEmpty());
        View noResult = activity.findViewById(R.id.LL_NO_RESULT);
        if (noResult != null) {
            noResult.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
        gridView.setVisibility(empty ? View.GONE : View.VISIBLE);
        // A null body appends nothing, but the visibility above has already been set.
        if (body != null) {
            gridView.appendItems(body.getStars(), fromStart);
        }
    }

    @Override
    public void onFailure(Call<LuvStarListModel> call, Throwable t) {
        // A failure keeps the current grid and layouts and only ends the loading state.
        stopLoading();
    }

    private LuvStarGridView stopLoading() {
        if (activity.isFinishing()) {
            return null;
        }
        View loading = activity.findViewById(R.id.PB_LOADING);
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        SwipeRefreshLayout refresh = activity.findViewById(R.id.luvstar_sub_collection_item_refresh);
        // Checked first so that a refresh that is not running is left alone.
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        LuvStarGridView gridView = activity.findViewById(R.id.GV_CONTENTS);
        LuvStarGridAdapter adapter = gridView != null ? gridView.getAdapter() : null;
        if (adapter != null) {
            adapter.loadingVisible = false;
        }
        return gridView;
    }
}
