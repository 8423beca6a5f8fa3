package eventlist;

import kr.co.raltalin.videoplayer.sub.eventlist.EventListSubActivity;

import paging.EndlessScrollListener;

/**
 * The event list scrolled to its end: the next page loads.
 */
public final class PageScrollListener implements EndlessScrollListener.Listener {

    public final EventListSubActivity activity;

    public PageScrollListener(EventListSubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int page) {
        if (!activity.isFinishing()) {
            activity.loadEvents(false);
        }
    }
}
