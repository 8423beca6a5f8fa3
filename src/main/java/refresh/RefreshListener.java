package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kr.co.raltalin.videoplayer.sub.eventlist.EventListSubActivity;

/**
 * Pull to refresh of the event list: the first page loads again.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final EventListSubActivity activity;

    public RefreshListener(EventListSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadEvents(true);
    }
}
