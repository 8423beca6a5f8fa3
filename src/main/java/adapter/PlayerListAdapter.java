package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.player.data.PlayerListItem;

/**
 * ListView rows of the older search page: one row a media item, its title over its program
 * title. The list given is the adapter's own, so the page's changes to it show after
 * notifyDataSetChanged and clear() empties it.
 */
public class PlayerListAdapter extends ArrayAdapter<PlayerListItem> {

    /** The list's content type (3 VOD, 8 clip, 11 podcast). */
    public final int contentType;
    public final boolean searchMode;
    public int viewMode;
    public boolean audioMode;

    public PlayerListAdapter(Context context, ArrayList<PlayerListItem> items, int contentType, boolean searchMode) {
        super(context, android.R.layout.simple_list_item_2, items);
        this.contentType = contentType;
        this.searchMode = searchMode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        PlayerListItem item = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item == null ? "" : item.title);
        ((TextView) view.findViewById(android.R.id.text2)).setText(item == null ? "" : item.programTitle);
        return view;
    }
}
