/*
 * Shows a strip of selectable sort options centered inside a RelativeLayout, with at most one
 * option selected at a time. Callers get a SortItem from obtainItem, which reuses pooled SortItem
 * objects and pooled views, and then pass it to addItem. addItem appends the item to the sorts
 * list and its view to the inner LinearLayout, and the first item added to an empty layout is
 * selected automatically. Selecting an item notifies every registered SelectionListener and flips
 * the selected state of the old and new views. setupSortFromList tears down all current items and
 * returns their views and objects to the pools.
 */
package kr.co.raltalin.videoplayer.luvstar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.core.util.Pools;

public class SortLayout extends RelativeLayout
{

    /**
     * Static, so it is shared by every SortLayout and holds up to 8 recycled SortItem objects;
     * setupSortFromList releases items into it only after clearing their fields.
     */
    public static final Pools.SimplePool<SortItem> ITEM_POOL = new Pools.SimplePool<>(8);
    /**
     * Holds up to 4 recycled views per layout; SortItemView is an inner class bound to its
     * enclosing SortLayout, so its views are pooled per instance rather than statically.
     */
    public Pools.SimplePool<SortItemView> viewPool;
    public ArrayList<SelectionListener> listeners;
    public ArrayList<SortItem> sorts;
    /**
     * Null before the first addItem and again after setupSortFromList.
     */
    public SortItem selectedSort;
    public LinearLayout container;

    public SortLayout(Context context, AttributeSet attr)
    {
        super(context, attr);
        if (attr != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attr, new int[] {
                android.R.attr.layout_height
            });
            if (ta != null) {
                if (ta.hasValue(0)) {
                    ta.getLayoutDimension(0, "layout_height");
                }
                ta.recycle();
            }
        }
        sorts = new ArrayList<>();
        listeners = new ArrayList<>();
        viewPool = new Pools.SimplePool<>(4);
        Context ctx = getContext();
        container = new LinearLayout(ctx);
        // -2 is WRAP_CONTENT for both dimensions, and rule 13 is CENTER_IN_PARENT, so the strip
        // stays centered in this layout.
        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(-2, -2);
        layout.addRule(13);
        // Item views go into this container, never directly into the SortLayout.
        super.addView(container, 0, layout);
    }


    /**
     * Silently ignores items whose parent is not this layout, so items must come from this
     * layout's obtainItem. The position is the append index: with two items already present, the
     * new item gets position 2 and lands at container index 2.
     */
    public final void addItem(SortItem item) {
        // Read before insertion, so only the first item added to an empty layout is auto-selected.
        boolean empty = sorts.isEmpty();
        if (item.parent != this) {
            return;
        }
        item.position = sorts.size();
        sorts.add(item.position, item);
        SortItemView view = item.view;
        int position = item.position;
        container.addView(view, position);
        if (empty) {
            item.select();
        }
    }

    /**
     * Returns an item bound to this layout with a view attached, taken from the pools or newly
     * created; the caller fills in title and tag and then calls addItem.
     */
    public final SortItem obtainItem()
    {
        SortItem item = ITEM_POOL.acquire();
        if (item == null) {
            item = new SortItem();
        }
        item.parent = this;
        SortItemView view = null;
        Pools.SimplePool<SortItemView> pool = viewPool;
        if (pool != null) {
            view = pool.acquire();
        }
        item.view = view;
        if (view == null) {
            item.view = new SortItemView(getContext());
        }
        // The back-reference lets SortItemView.performClick select this item.
        if (item != item.view.item) {
            item.view.item = item;
        }
        return item;
    }

    /**
     * A position of -1 means the item has not been added or has been recycled.
     */
    public static final class SortItem
    {
        public SortItemView view;
        public String title;
        public Object tag;
        public int position = -1;
        public SortLayout parent;

        /**
         * Does nothing when the item is detached or already selected. onDeselected runs before
         * selectedSort changes, so getCurrentSort still returns the old item during that callback;
         * onSelected runs after the update.
         */
        public final void select() {
            SortLayout pLayout = parent;
            if (pLayout == null || pLayout.selectedSort == this) {
                return;
            }
            if(pLayout.selectedSort != null) {
                ArrayList<SelectionListener> alistener = pLayout.listeners;
                if (alistener != null && !alistener.isEmpty()) {
                    for (int i = 0; i < pLayout.listeners.size(); i++) {
                        SelectionListener listener = pLayout.listeners.get(i);
                        if (listener != null) {
                            listener.onDeselected();
                        }
                    }
                }
                SortItemView view = pLayout.selectedSort.view;
                if (view != null) {
                    view.setSelected(false);
                }
            }
            pLayout.selectedSort = this;
           if(pLayout.listeners != null && !pLayout.listeners.isEmpty()) {
                for (int i = 0; i < pLayout.listeners.size(); i++) {
                    SelectionListener listener = pLayout.listeners.get(i);
                    if (listener != null) {
                        listener.onSelected(this);
                    }
                }
            }
            SortItemView view = this.view;
            if(view != null)
                view.setSelected(true);
        }
    }

    /**
     * Removes the children from last to first so the remaining indices stay valid, and clears each
     * view's references before pooling it. It then empties sorts through the iterator and recycles
     * each item, and resets selectedSort to null without calling any listener.
     */
    public void setupSortFromList(ArrayList<String> list) {
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            SortItemView sortItemView = (SortItemView) container.getChildAt(i);
            container.removeViewAt(i);
            if (sortItemView != null) {
                sortItemView.icon = null;
                sortItemView.label = null;
                sortItemView.item = null;
                viewPool.release(sortItemView);
            }
        }
        requestLayout();
        SortItem sortItem = null;
        Iterator<SortItem> it = sorts.iterator();
        while (it.hasNext()) {
            sortItem = it.next();
            it.remove();
            if (sortItem != null) {
                sortItem.view = null;
                sortItem.parent = null;
                sortItem.position = -1;
                sortItem.tag = null;
                sortItem.title = null;
                ITEM_POOL.release(sortItem);
            }
        }
        selectedSort = null;
        int size = list.size();
        for (int i = 0; i < size; i++) {

        }
    }


    /**
     * Returns the selected item's position, or -1 when nothing is selected.
     */
    public static int sortedPositionOf(SortLayout layout) {
        return layout.getSortedPosition();
    }

    private int getSortedPosition() {
        SortItem mSelectedSort = this.selectedSort;
        if (mSelectedSort != null) {
            return mSelectedSort.position;
        }
        return -1;
    }

    public SortItem getCurrentSort() {
        return this.selectedSort;
    }

    public int getSortCount() {
        ArrayList<SortItem> sortList = this.sorts;
        if (sortList != null) {
            return sortList.size();
        }
        return 0;
    }

    /**
     * One clickable option row; gravity 16 is CENTER_VERTICAL, which aligns the icon and label
     * vertically.
     */
    public final class SortItemView extends LinearLayout {
        public ImageView icon;
        public SortItem item;
        public TextView label;

        public SortItemView(Context context) {
            super(context);
            setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
            setGravity(16);
            setClickable(true);
        }

        @Override
        public final boolean performClick() {
            // When super returns false, no click listener ran and no sound played, so the click
            // sound (effect 0, CLICK) is played here; any bound item consumes the click.
            boolean result = super.performClick();
            if (this.item != null) {
                if (!result) {
                    playSoundEffect(0);
                }
                this.item.select();
                return true;
            }
            return result;
        }

        @Override
        public final void setSelected(boolean selected) {
            super.setSelected(selected);
            TextView textView = this.label;
            if (textView != null) {
                textView.setSelected(selected);
            }
            ImageView imageView = this.icon;
            if (imageView != null) {
                imageView.setSelected(selected);
            }
        }
    }

    /**
     * onDeselected takes no argument; during it getCurrentSort still returns the item being
     * deselected.
     */
    public interface SelectionListener {
        void onDeselected();

        void onSelected(SortItem sortItem);
    }
}
