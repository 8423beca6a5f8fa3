/*
 * Keeps program events in the public events list and binds each one through the create and bind of
 * DefaultEventListAdapter.EventViewHolders. Paging code sets the loadingMore flag, and reset
 * empties the list.
 */
package horizontaleventlist;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import common.PagingAdapter;

import component.ResettableAdapter;

import eventlist.DefaultEventListAdapter;

import kr.co.raltalin.videoplayer.network.datatype.EventModel;

/**
 * Program events, each a full-width row; setEvents replaces (force) or extends the list.
 */
public class HorizontalEventListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements PagingAdapter, ResettableAdapter {

    public final ArrayList<EventModel> events = new ArrayList<>();
    public boolean loadingMore;

    /**
     * For example, with 10 events, setEvents(5 more, false) gives 15 and setEvents(5 more, true)
     * gives 5, while a null list with force true empties it. Every call notifies a full data
     * change.
     */
    public void setEvents(ArrayList<EventModel> list, boolean force) {
        if (force) {
            events.clear();
        }
        if (list != null) {
            events.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    @Override
    public void reset() {
        events.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return DefaultEventListAdapter.EventViewHolders.create(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DefaultEventListAdapter.EventViewHolders.bind(holder, events.get(position));
    }

    @Override
    public int getItemCount() {
        return events.size();
    }
}
