/*
 * A horizontally scrolling RecyclerView of program or actor thumbnails whose rows are drawn by a
 * ThumbAdapter that the caller assigns to the public adapter field. The adapter only inflates the
 * row layout. Filling in each row is handed to a ThumbClickListener set on the adapter. setList
 * swaps the adapter's list by reference and redraws everything. destroy releases the listener and
 * list, then drops the adapter, after which setList does nothing.
 */
package kr.co.raltalin.videoplayer.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.network.datatype.main.ProgramOrActorInfo;
import lifecycle.Destroyable;

public class SearchThumbListView extends RecyclerView implements Destroyable {
    public ThumbAdapter adapter;

    public SearchThumbListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Lays rows out left to right, not reversed, so the first list item is at the leftmost
        // position.
        this.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    public interface ThumbClickListener {
        // 제목, 썸네일, 클릭 처리 등 항목 바인딩은 리스너 구현 측에서 수행
        void onBindItem(ThumbViewHolder viewHolder, ProgramOrActorInfo item, int position);
    }

    /**
     * Ignored while no adapter is assigned, including after destroy. The list object is kept, not
     * copied, so a later destroy empties the caller's list as well.
     */
    public void setList(ArrayList<ProgramOrActorInfo> items) {
        if (this.adapter == null) {
            return;
        }
        this.adapter.items = items;
        // Redraws every row, because no per-item change information is computed.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void destroy() {
        if (this.adapter != null) {
            // Lets the adapter drop its listener and clear its list before the view lets go of it.
            this.adapter.destroy();
            this.adapter = null;
        }
    }

    public final class ThumbViewHolder extends RecyclerView.ViewHolder {
        public ThumbViewHolder(Context context) {
            // Inflated with no parent, so the layout's root layout_ attributes are not applied and
            // the layout manager supplies default params.
            super(View.inflate(context, R.layout.horizontal_content_list_vh_subscription, null));
        }
    }

    public final class ThumbAdapter extends RecyclerView.Adapter implements Destroyable {
        public ArrayList<ProgramOrActorInfo> items;
        public ThumbClickListener clickListener;

        @Override
        public final int getItemCount() { return this.items != null ? this.items.size() : 0; }
        @Override
        public final long getItemId(int position) {
            // Uses the position as the ID, so an ID follows the slot rather than the item when the
            // list changes.
            return position;
        }
        @Override
        public final int getItemViewType(int position) {
            return super.getItemViewType(position);
        }
        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every row uses the same holder, whatever viewType is passed.
            return new ThumbViewHolder(parent.getContext());
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ThumbViewHolder viewHolder = (ThumbViewHolder) holder;
            // A position at or past the end yields null; such a row, or any row while no listener
            // is set, is left with whatever a recycled holder last showed.
            ProgramOrActorInfo item = getItemCount() <= position ? null : this.items.get(position);
            if (item != null && this.clickListener != null) {
                this.clickListener.onBindItem(viewHolder, item, position);
            }
        }

        @Override
        public final void destroy() {
            if (this.clickListener != null) {
                this.clickListener = null;
            }
            if (this.items != null) {
                // Clears the shared list in place before dropping it, so anyone holding the same
                // ArrayList sees it emptied.
                this.items.clear();
                this.items = null;
            }
        }
    }
}
