/*
 * Shows a four-column grid of star items inside a swipe-refresh container, and loads star lists
 * over Retrofit with a loading cover shown while a request runs. The constructor inflates a themed
 * layout and calls setup, which wires the grid once: spacing, layout manager, adapter and two
 * scroll listeners. loadStars cancels any pending list request, chooses an endpoint by type and
 * forwards the result to the caller. appendItems puts received items into the adapter's list and
 * notifies the grid. destroy cancels the three calls tracked in apiCalls, clears itemHolder and
 * detaches the grid's adapter and layout manager.
 */
package kr.co.raltalin.videoplayer.luvstar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import lifecycle.Destroyable;

import common.ApiServiceProvider;

import network.CallbackWrapper;

import mission.MissionClickListener;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.network.luvstar.LuvStarListModel;
import kr.co.raltalin.videoplayer.network.luvstar.LuvStarModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import grid.LuvStarGridAdapter;
import grid.LoadingCoverClickListener;
import grid.SpacingItemDecoration;
import grid.StarCallsHolder;

import ui.ItemHolder;
import util.ViewUtils;

public final class LuvStarGridView extends FrameLayout implements Destroyable
{
    /**
     * The column count is shared by the GridLayoutManager and the SpacingItemDecoration, so
     * spacing and columns stay in step.
     */
    public final int spanCount = 4;
    /**
     * Holds the in-flight Retrofit calls: loadStars replaces starListCall, and destroy cancels and
     * nulls it together with achievementProgramListCall and missionListCall.
     */
    public final StarCallsHolder apiCalls;
    /**
     * Added as a scroll listener on the grid in setup and removed in destroy, which also empties
     * its items and sections lists.
     */
    public final ItemHolder itemHolder;
    /**
     * Looked up on the first setLoadingVisible call and reset to null by destroy, so the lookup
     * runs again after that.
     */
    public View loadingView;
    public MissionClickListener achieveMissionClickListener;

    public LuvStarGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs, R.style.luvStarActivityTheme);
        apiCalls = new StarCallsHolder();
        itemHolder = new ItemHolder();
        {
            View view = null;
            int layoutId = getLayoutId();
            if (layoutId != 0)
            {
                // The inflater is wrapped in the same theme, so the inflated children resolve
                // their attributes from it whatever the host context's theme is.
                LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(context, R.style.luvStarActivityTheme));
                // attachToRoot is false so that the MATCH_PARENT params can be supplied explicitly
                // in addView below.
                view = inflater.inflate(layoutId, this, false);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
                if (view != null)
                {
                    addView(view, params);
                }
            }
            // This is reached even when no view was inflated, because setup returns at once on a
            // null view.
            setup(view);
        }
    }

    private int getLayoutId()
    {
        return R.layout.layout_luvstar_sub_collection_item;
    }

    private void setup(View view)
    {
        if (view == null)
        {
            return;
        }
        RecyclerView listView = view.findViewById(R.id.luvstar_sub_collection_item_list);
        if (listView == null)
        {
            return;
        }
        // Wiring happens only while the grid has no adapter, so a second setup on the same grid
        // adds no further decorations or listeners.
        if (listView.getAdapter() == null)
        {
            SpacingItemDecoration itemDecoration = new SpacingItemDecoration(spanCount);
            listView.removeItemDecoration(itemDecoration);
            listView.addItemDecoration(itemDecoration);
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
            listView.setLayoutManager(layoutManager);
            listView.setAdapter(new LuvStarGridAdapter());
            {
                listView.addOnScrollListener(itemHolder);
            }
            {
                SwipeRefreshLayout refreshLayout = view.findViewById(R.id.luvstar_sub_collection_item_refresh);
                // The refresh layout may be null here; the listener checks for that before each
                // use.
                listView.addOnScrollListener(new SwipeRefreshScrollListener(refreshLayout, layoutManager));
            }
        }
    }

    public void setLoadingVisible(boolean visible)
    {
        if (loadingView == null)
        {
            loadingView = findViewById(R.id.luvstar_sub_collection_loading);
            View loadingCircle = loadingView.findViewById(R.id.loading_circle);
            ViewUtils.setVisibility(View.GONE, loadingCircle, true);
            loadingView.setOnClickListener(new LoadingCoverClickListener(0));
        }
        if (loadingView == null)
        {
            return;
        }
        // Visibility is set only when it differs, so repeated calls with the same flag leave the
        // view untouched.
        if ((visible ? View.VISIBLE : View.GONE) != loadingView.getVisibility())
        {
            loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * type must not be null, because type.equals dereferences it. listener may be null, in which
     * case only the loading cover is toggled.
     */
    public void loadStars(String type, String bs_sport_code, int start, int viewCount, Callback<LuvStarListModel> listener)
    {
        setLoadingVisible(true);
        // The service factories receive the application context rather than the view's own
        // context.
        Context context = getContext().getApplicationContext();
        // Both outcomes hide the loading cover before the caller's callback runs.
        Callback<LuvStarListModel> callback = new Callback<LuvStarListModel>()
        {
            @Override
            public void onResponse(Call<LuvStarListModel> call, Response<LuvStarListModel> response)
            {
                setLoadingVisible(false);
                if (listener != null)
                {
                    listener.onResponse(call, response);
                }
            }

            @Override
            public void onFailure(Call<LuvStarListModel> call, Throwable t)
            {
                setLoadingVisible(false);
                if (listener != null)
                {
                    listener.onFailure(call, t);
                }
            }
        };

        // Any earlier list request is cancelled before a new one is stored, so only the latest
        // request stays tracked.
        if (apiCalls.starListCall != null)
        {
            apiCalls.starListCall.cancel();
        }
        apiCalls.starListCall = null;
        // For example, "achievement" goes to the achievement service at achievementEndpoint, while
        // any other type, such as "top", uses the default service. Both receive the same four
        // arguments.
        boolean isAchievement = type.equals("achievement");
        if (isAchievement)
        {
            apiCalls.starListCall = ApiServiceProvider.Factory.createAchievementService(context, ApiServiceProvider.achievementEndpoint)
                .getStarsListOnService(type, bs_sport_code, start, viewCount);
        }
        else
        {
            apiCalls.starListCall = ApiServiceProvider.Factory.createService(context, ApiServiceProvider.defaultEndpoint)
                .getStarsListOnService(type, bs_sport_code, start, viewCount);
        }
        // enqueue runs the request asynchronously, and the result arrives through CallbackWrapper.
        apiCalls.starListCall.enqueue(new CallbackWrapper(callback));
    }

    @Override
    public void destroy()
    {
        // Every cancelled call is also set to null, and each step checks before acting, so a
        // second destroy finds nothing left to cancel.
        achieveMissionClickListener = null;
        if (itemHolder.items.isEmpty() != true)
        {
            itemHolder.items.clear();
        }
        if (itemHolder.sections.isEmpty() != true)
        {
            itemHolder.sections.clear();
        }
        loadingView = null;
        if (apiCalls.achievementProgramListCall != null)
        {
            apiCalls.achievementProgramListCall.cancel();
        }
        apiCalls.achievementProgramListCall = null;
        if (apiCalls.starListCall != null)
        {
            apiCalls.starListCall.cancel();
        }
        apiCalls.starListCall = null;
        if (apiCalls.missionListCall != null)
        {
            apiCalls.missionListCall.cancel();
        }
        apiCalls.missionListCall = null;
        {
            // After this, getAdapter returns null and appendItems returns null, because the grid
            // no longer has an adapter.
            RecyclerView listView = findViewById(R.id.luvstar_sub_collection_item_list);
            if (listView != null)
            {
                listView.setLayoutManager(null);
            }
            if (listView != null)
            {
                listView.setAdapter(null);
            }
            if (listView != null)
            {
                listView.removeOnScrollListener(itemHolder);
            }
        }
    }

    /**
     * Returns null when the grid id is absent or its adapter is missing or of another type.
     */
    public LuvStarGridAdapter getAdapter()
    {
        RecyclerView listView = findViewById(R.id.luvstar_sub_collection_item_list);
        RecyclerView.Adapter adapter = listView != null ? listView.getAdapter() : null;
        return adapter instanceof LuvStarGridAdapter ? (LuvStarGridAdapter) adapter : null;
    }

    public RecyclerView getListView()
    {
        return findViewById(R.id.luvstar_sub_collection_item_list);
    }

    public void setOnAchieveMissionClickListener(MissionClickListener listener)
    {
        achieveMissionClickListener = listener;
    }

    /**
     * Returns the adapter's own items list, not a copy, or null if the grid or a
     * LuvStarGridAdapter is missing. When fromStart is true, the adapter is cleared only if items
     * is non-empty, but notifyDataSetChanged runs either way. When fromStart is false and items is
     * empty, nothing is notified.
     */
    public ArrayList<LuvStarModel> appendItems(ArrayList<LuvStarModel> items, boolean fromStart)
    {
        ArrayList<LuvStarModel> models = null;
        RecyclerView listView = findViewById(R.id.luvstar_sub_collection_item_list);
        if (listView != null)
        {
            RecyclerView.Adapter adapter = listView.getAdapter();
            if (adapter != null)
            {
                if (adapter instanceof LuvStarGridAdapter)
                {
                    LuvStarGridAdapter _adapter = (LuvStarGridAdapter) adapter;
                    // The count is taken before adding, so it marks the first inserted position:
                    // with 8 shown and 4 appended, notifyItemRangeInserted(8, 4).
                    int itemCount = adapter.getItemCount();
                    models = _adapter.items;
                    if (items != null && !items.isEmpty())
                    {
                        if (fromStart)
                        {
                            _adapter.clearItems();
                        }
                        if (items != null && !items.isEmpty())
                        {
                            models.addAll(items);
                        }
                    }
                    if (fromStart)
                    {
                        adapter.notifyDataSetChanged();
                    }
                    else if (items != null && !items.isEmpty())
                    {
                        adapter.notifyItemRangeInserted(itemCount, items.size());
                    }
                    ViewUtils.setVisibility(View.INVISIBLE, listView, true);
                }
            }
        }
        return models;
    }

    /**
     * Turns pull-to-refresh on and off as the grid scrolls, based on whether its first item is
     * fully visible.
     */
    private static final class SwipeRefreshScrollListener extends RecyclerView.OnScrollListener
    {
        private final SwipeRefreshLayout refreshLayout;
        private final GridLayoutManager layoutManager;

        SwipeRefreshScrollListener(SwipeRefreshLayout refreshLayout, GridLayoutManager layoutManager)
        {
            super();
            this.refreshLayout = refreshLayout;
            this.layoutManager = layoutManager;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy)
        {
            if (refreshLayout != null)
            {
                // Pull-to-refresh is allowed only while the list is at its first item.
                // When no item is fully visible the position is -1, so refresh stays disabled until
                // the first item is visible.
                refreshLayout.setEnabled(layoutManager.findFirstCompletelyVisibleItemPosition() == 0);
            }
        }
    }
}
