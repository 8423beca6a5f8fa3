/*
 * Builds each row in code as a vertical layout, a 72dp square image above a white centred title;
 * subclasses supply only bindImage. selectedIndex is the shared selection state. Binding marks the
 * row at that index as selected. A tap moves the index, refreshes the old and new rows, then
 * reports the item to the listener if one is set.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import filter.FilterItemBase;

import listener.FilterSelectListener;

/**
 * A horizontal or vertical picker of luvstar items: an image above a title; a tap selects the
 * item and tells the listener. enabled and touchEnabled turn the taps off.
 */
public abstract class BaseFilterAdapter extends RecyclerView.Adapter<BaseFilterAdapter.ItemHolder> {

    public final ArrayList<? extends FilterItemBase> items;
    public FilterSelectListener listener;
    /**
     * May start out of range, such as -1, in which case no row shows as selected until a tap.
     */
    public int selectedIndex;
    public boolean enabled = true;
    public boolean touchEnabled = true;
    public boolean animated;
    /**
     * When false no row is drawn selected, though taps still move selectedIndex and reach the
     * listener.
     */
    public boolean selectable = true;

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;

        public ItemHolder(LinearLayout view, ImageView image, TextView title) {
            super(view);
            this.image = image;
            this.title = title;
        }
    }

    public BaseFilterAdapter(int selectedIndex, ArrayList<? extends FilterItemBase> items) {
        this.selectedIndex = selectedIndex;
        // A null list becomes an empty one, so getItemCount gives 0 instead of throwing.
        this.items = items != null ? items : new ArrayList<FilterItemBase>();
    }

    /** Puts the item's picture on the image view. */
    public abstract void bindImage(ImageView image, FilterItemBase item);

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // 72dp in pixels, cut to an int: at a density of 2.75 that is 198.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        layout.addView(image, new LinearLayout.LayoutParams(size, size));
        TextView title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);
        layout.addView(title, new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemHolder(layout, image, title);
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, int position) {
        FilterItemBase item = items.get(position);
        bindImage(holder.image, item);
        holder.title.setText(item.title);
        holder.itemView.setSelected(selectable && position == selectedIndex);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time because the bound position goes stale after
                // inserts or removals; NO_POSITION means the row is leaving the list.
                int index = holder.getBindingAdapterPosition();
                if (!enabled || !touchEnabled || index == RecyclerView.NO_POSITION) {
                    return;
                }
                // Both rows are rebound so only the new one stays selected; the listener is called
                // after the change, so it already sees the new selectedIndex.
                int previous = selectedIndex;
                selectedIndex = index;
                notifyItemChanged(previous);
                notifyItemChanged(index);
                if (listener != null) {
                    listener.onFilterSelected(items.get(index), index, false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
