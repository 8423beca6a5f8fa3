/*
 * A RecyclerView adapter that shows each MainItemInfo of the public items list as a plain TextView
 * holding its title. Callers fill items directly, and destroy drops the helper and empties the
 * list.
 */
package hg;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.main.myvodlist.MyVodListHelper;
import kr.co.raltalin.videoplayer.network.datatype.main.MainItemInfo;

/**
 * The items of a main-page VOD row, each by its title.
 */
public class MyVodListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList<MainItemInfo> items = new ArrayList<>();
    public MyVodListHelper helper;

    public void destroy() {
        helper = null;
        items.clear();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder wraps a bare TextView made in code, so onBindViewHolder can cast itemView
        // straight to TextView.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position).title);
    }
}
