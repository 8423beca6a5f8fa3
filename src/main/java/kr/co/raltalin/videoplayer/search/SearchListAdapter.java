package kr.co.raltalin.videoplayer.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.player.data.PlayerListItem;

/**
 * Result rows of SearchPage1_5: one row an item, its title over its program title. A tap goes to
 * the item listener with the item and its position.
 */
public class SearchListAdapter extends BaseAdapter {

    /** Told of taps on a row (and on the 21+ button of an adult item). */
    public interface ItemListener {

        void onItemClick(PlayerListItem item, int position);

        void onClick21PlusButton();
    }

    public ArrayList<PlayerListItem> items;
    /** The content type of the section shown (3 VOD, 8 clip, 11 podcast). */
    public int contentType;
    public ItemListener itemListener;

    public SearchListAdapter(ArrayList<PlayerListItem> items) {
        this.items = items == null ? new ArrayList<PlayerListItem>() : items;
    }

    /** Shows the section's items; reset tells a new query or section from a further page. */
    public void updateItems(ArrayList<PlayerListItem> list, boolean reset) {
        if (reset || list != items) {
            items = list == null ? new ArrayList<PlayerListItem>() : list;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PlayerListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        final PlayerListItem item = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.title);
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.programTitle);
        view.setActivated(item.isCurrent);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemClick(item, position);
                }
            }
        });
        return view;
    }
}
