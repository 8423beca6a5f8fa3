/*
 * Shows each VOD as one padded TextView with its title and date. itemMap is read by position, and
 * getItemCount is its size.
 */
package vod;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import kr.co.raltalin.videoplayer.network.datatype.media.MyVod;

/**
 * The user's VODs in list order (itemMap: position to VOD): the title and date of each.
 */
public class VodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final HashMap<Integer, MyVod> itemMap = new HashMap<>();

    public VodAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        // The padding values are pixels.
        text.setPadding(16, 16, 16, 16);
        return new RecyclerView.ViewHolder(text) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Keys must run from 0 to size minus 1. A missing key binds null, so the row shows no
        // text.
        MyVod vod = itemMap.get(position);
        String title = vod != null && vod.content != null ? vod.content.name : null;
        // With no date, only the title is shown. Otherwise the date goes on a second line.
        String date = vod != null && vod.content != null ? vod.content.date : null;
        ((TextView) holder.itemView).setText(date != null ? title + "\n" + date : title);
    }

    @Override
    public int getItemCount() {
        return itemMap.size();
    }
}
