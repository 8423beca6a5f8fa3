/*
 * Shows a vertical list of events; each row is built in code as an image over a title and bound
 * from the events list, which the paging and reset callers fill, flag and clear. EventViewHolders
 * builds and binds the rows, and a tap sends a view intent for the event's link that only this
 * app's package can take.
 */
package eventlist;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import common.PagingAdapter;

import component.ResettableAdapter;

import image.ImageLoader;

import kr.co.raltalin.videoplayer.network.datatype.EventModel;

/**
 * Events one under another: the image and the title; a tap opens the event's link.
 */
public class DefaultEventListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements PagingAdapter, ResettableAdapter {

    /**
     * Row data by position; onBindViewHolder and getItemCount read it directly.
     */
    public final ArrayList<EventModel> events = new ArrayList<>();
    public boolean loadingMore;

    @Override
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    @Override
    public void reset() {
        events.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return EventViewHolders.create(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EventViewHolders.bind(holder, events.get(position));
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    /** Views of one event row. */
    public static final class EventViewHolders {

        private EventViewHolders() {
        }

        public static RecyclerView.ViewHolder create(ViewGroup parent) {
            // Child 0 is the image and child 1 is the title; bind finds them by these indexes, so
            // their order must stay as it is.
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView image = new ImageView(parent.getContext());
            // Keeps the image's aspect ratio while its width fills the row.
            image.setAdjustViewBounds(true);
            row.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.addView(new TextView(parent.getContext()));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        public static void bind(RecyclerView.ViewHolder holder, final EventModel event) {
            LinearLayout row = (LinearLayout) holder.itemView;
            // An event with no content gives the loader a null address.
            ImageLoader.load((ImageView) row.getChildAt(0), event.getContent() != null ? event.getContent().getImage_url() : null);
            ((TextView) row.getChildAt(1)).setText(event.getTitle());
            row.setOnClickListener(v -> {
                // The link is read when the row is tapped; a missing link or an empty action_url
                // makes the tap do nothing.
                String url = event.getLink() != null ? event.getLink().action_url : null;
                if (!TextUtils.isEmpty(url)) {
                    // setPackage keeps the view intent to this app's own activities, so the link
                    // opens inside the app.
                    v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(v.getContext().getPackageName()));
                }
            });
        }
    }
}
