/*
 * Shows a horizontal row of selectable sort options centered in a RelativeLayout, where each
 * option is a SortItem paired with a SortItemView that holds an icon and a text label.
 * setupSortFromList clears the row, obtains pooled items and views, and appends them with addItem,
 * which selects the first one. It then calls updateItemViews, and bind gives each view its
 * children, text, selection state and margin. The selection lives in selectedItem. SortItem.select
 * moves it and notifies the registered listeners, while selectPosition moves it without notifying
 * anyone. clear returns views to a per-layout pool and items to a pool shared by every SortLayout.
 */
package kr.co.raltalin.videoplayer.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SoundEffectConstants;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.co.raltalin.videoplayer.R;

import styles.StyleAttrs;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.core.util.Pools;

public class SortLayout extends RelativeLayout {

	/**
	 * Static, so recycled items are shared by all SortLayout instances; at most 8 are kept and
	 * further releases are dropped.
	 */
	public static final Pools.SimplePool<SortItem> itemPool = new Pools.SimplePool<SortItem>(8);

	/**
	 * -1 means no margin attribute was given; the constructor then replaces it with the dimen_7
	 * resource size.
	 */
	public int itemMargin = -1;
	public LinearLayout container;
	public ArrayList<SortItem> items;
	/**
	 * Null when the row is empty or after clear; its position is what getSortedPosition reports.
	 */
	public SortItem selectedItem;
	/**
	 * Holds up to 4 views for this layout only, because SortItemView is an inner class and bind
	 * reads the enclosing layout's margin and text color.
	 */
	public Pools.SimplePool<SortItemView> viewPool;	
	public ColorStateList textColor;
	public ArrayList<SortListener> listeners;

	/**
	 * Model for one option: position is its index in items and in the container (-1 while
	 * unattached), and parent is set by obtainItem and must be the layout for addItem to accept
	 * the item.
	 */
	public static final class SortItem {
		public int position;
		public Object tag;
		public String title;
		public SortLayout parent;
		public SortItemView view;
		
		/**
		 * Instantiates a new sort item.
		 */
		public SortItem() {
			this.position = -1;
		}
		
		/**
		 * Order matters: deselect notification, unhighlight the old view, store this item, notify
		 * selection, highlight this view, so a listener's onSelected already sees getCurrentSort
		 * return this item. Re-selecting the current item, or an item with no parent (for instance
		 * after clear), does nothing.
		 */
		public final void select() {
			
			SortLayout parent = this.parent;
			
			if(parent != null) {
				if(parent.selectedItem != this) {
					SortItem prevItem = parent.selectedItem;
					if (prevItem != null) {
						parent.notifyDeselected(prevItem);
						SortItemView prevView = prevItem.view;
						if (prevView != null) {
							prevView.setSelected(false);
						}
					}
					parent.selectedItem = this;
					parent.notifySelected(this);
					SortItemView currView = this.view;
					if(currView != null) {
						currView.setSelected(true);
					}
				}
			}
		}
		
		@Override
		public final String toString() {
			
			// Debug text in a JSON-like shape; parent and view print as [O] when set and [X] when
			// null instead of being dumped.
			return new StringBuilder()
					.append("{")
					.append("\"mPosition\":")
					.append(position)
					.append(", \"mTag\":")
					.append(tag)
					.append(", \"mTitle\":\"")
					.append(title == null ? "" : title)
					.append("\", \"mParent\":")
					.append(parent == null ? "[X]" : "[O]")
					.append(", \"mView\":")
					.append(view == null ? "[X]" : "[O]")
					.append(", \"mHideIconView\":false")
					.append(", \"mHideTextView\":false")
					.append("}")
					.toString();
		}
	}

	/**
	 * Clickable row holding an icon at index 0 and a label after it, both inflated lazily by bind.
	 */
	public final class SortItemView extends LinearLayout {

		public SortItem item;
		public ImageView icon;
		public TextView label;

		/**
		 * Instantiates a new sort item view.
		 *
		 */
		public SortItemView(Context context) {
			
			super(context);
			
			this.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			this.setGravity(Gravity.CENTER_VERTICAL);
			this.setClickable(true);
		}
		
		@Override
		public final boolean performClick() {
			
			// super.performClick returns true only when an OnClickListener ran, which already
			// plays the click sound; otherwise the sound is played here so the tap is still
			// audible. A bound item is then selected and the click counts as handled.
			boolean result = super.performClick();
			
			if(item != null) {
				if(!result) {
					playSoundEffect(SoundEffectConstants.CLICK);
				}
				item.select();
				result = true;
			}
			
			return result;
		}

		@Override
		public final void setSelected(boolean selected) {
			
			// Passing the state on lets the label's and icon's selector-based colors and drawables
			// follow the row.
			super.setSelected(selected);
			if(label != null) {
				label.setSelected(selected);
			}
			if(icon != null) {
				icon.setSelected(selected);
			}
		}

		/**
		 * Inflates the icon and label whenever they are null, which is the case for a new view and
		 * for a pooled one because clear nulls both, and gives a new label the layout's text
		 * color. A null or empty title leaves the old text in place. Selection compares positions:
		 * a view whose item is at position 2 is selected only when the layout's selected item is
		 * also at position 2.
		 */
		public static void bind(SortItemView view) {
			
			boolean selected = false;
			SortItem item = view.item;
			ImageView icon = view.icon;
			
			if(icon == null) {
				LayoutInflater inflater = LayoutInflater.from(view.getContext());
				icon = (ImageView)inflater.inflate(R.layout.view_sort_icon, view, false);
				view.addView(icon, 0);
				view.icon = icon;
			}
			
			TextView label = view.label;
			// Taken from the enclosing layout rather than the item, so it is available even when
			// the view has no item.
			SortLayout parent = view.getOuterLayout(); 
			
			if(label == null) {
				LayoutInflater inflater = LayoutInflater.from(view.getContext());
				label = (TextView)inflater.inflate(R.layout.view_sort_text, view, false);
				view.addView(label);
				ColorStateList colorList = parent.textColor;
				if(colorList != null) {
					label.setTextColor(colorList);
				}
				view.label = label;
			}

			label = view.label;
			SortItem currItem;
			String text = (currItem = view.item) != null ? currItem.title : null;
			if(label != null && !TextUtils.isEmpty(text)) {
				label.setText(text);
			}
			
			if(item != null) {
				SortLayout itemParent = item.parent;
				if(itemParent != null) {
					selected = itemParent.getSortedPosition() == item.position;
				}
			}
			view.setSelected(selected);

			// Every item after the first one is spaced by the configured margin; the first gets none,
			// also when its view comes from the pool with a later item's margin.
			if(item != null) {
				
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)view.getLayoutParams();
				
				if(params != null) {
					
					int margin = item.position > 0 ? parent.itemMargin : 0;
					
					if(params.leftMargin != margin) {
						params.leftMargin = margin;
					}
				}
			}
		}

		/**
		 * Gives the static bind method access to the enclosing layout, which it has no implicit
		 * reference to.
		 */
		private SortLayout getOuterLayout() {
			return SortLayout.this;
		}
	}

	/**
	 * Listener for sort selection changes.
	 */
	public interface SortListener {

		/**
		 * On selected.
		 *
		 * @param item the item
		 */
		void onSelected(SortItem item);
		
		void onDeselected();
	}

	/**
	 * Base for listeners that react only to selections: onDeselected is a final no-op, so
	 * subclasses implement onSelected alone.
	 */
	public static abstract class SortListenerAdapter implements SortListener {

		@Override
		public final void onDeselected() { /* Not used... */ }
	}

	/**
	 * Instantiates a new SortLayout.
	 * 
	 * @param context the context
	 * @param attrs the attrs
	 */
	public SortLayout(Context context, AttributeSet attrs) {
		
		super(context, attrs);

		TypedArray array;
		
		// Without attrs, the margin keeps its -1 marker and the text color stays null.
		if(attrs != null) {
			final Context testContext = this.getContext();
			final String LAYOUT_HEIGHT = "layout_height";
			array = testContext.obtainStyledAttributes(attrs, new int[] { android.R.attr.layout_height });
			if (array != null) {
				if (array.hasValue(0)) {
					array.getLayoutDimension(0, LAYOUT_HEIGHT);
				}
				array.recycle();
			}
			// In the StyleAttrs.SortLayout array, index 0 is the item margin and index 1 the label
			// text color.
			if ((array = testContext.obtainStyledAttributes(attrs, StyleAttrs.SortLayout)) != null) {
				if (array.hasValue(0)) {
					itemMargin = array.getDimensionPixelSize(0, -1);
				}
				/**********************************************/
				// Color
				/**********************************************/
				if (array.hasValue(1)) {
					textColor = array.getColorStateList(1);
				}
				array.recycle();
			}
		}

		items = new ArrayList<SortItem>();
		listeners = new ArrayList<SortListener>();

		viewPool = new Pools.SimplePool<SortItemView>(4);

		Context context2 = getContext();
		// All item views live in this wrapping LinearLayout, centered in the layout at child index
		// 0.
		container = new LinearLayout(context2);
		
		LayoutParams containerlayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		containerlayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		super.addView(container, 0, containerlayoutParams);

		// Covers both a missing attribute and an explicit negative dimension.
		if(itemMargin < 0) {
			itemMargin = getResources().getDimensionPixelSize(R.dimen.dimen_7);
		}
	}

	/**
	 * Yields the selected item's position, or -1 when nothing is selected.
	 */
	public static int positionOf(SortLayout view) {
	    return view.getSortedPosition();
	}
	
	/**
	 * Internal method to add items.
	 * 
	 * @param item a sort item
	 */
	public final void addItem(SortItem item) {

		// Captured before adding, so only the first item of an empty row is selected
		// automatically, which also fires onSelected.
		boolean selectItem = items.isEmpty();
		
		// Items not obtained from this layout are ignored. Since position is the current count,
		// items are always appended; the third item gets position 2.
		if(item.parent == this) {
			item.position = items.size();
			items.add(item.position, item);

			SortItemView childView = item.view;
			container.addView(childView, item.position);
			if(selectItem) {
				item.select();
			}
		}
	}

	/**
	 * Internal method to obtain a sort item.
	 * 
	 * @return a sort item.
	 */
	public final SortItem obtainItem() {
		
		// A pooled item arrives with the fields clear reset.
		SortItem item = itemPool.acquire();
		
		if(item == null) {
			item = new SortItem();
		}
		item.parent = this;

		SortItemView view = null;
		if(viewPool != null) {
			view = viewPool.acquire();
		}
		// A pooled view still carries its old icon and label children, so they are removed here
		// and bind inflates new ones.
		if((item.view = view) == null) {
			item.view = new SortItemView(getContext());
		}
		else {
			view.removeAllViews();
		}
		if(item.view.item != item) {
			item.view.item = item;
		}
		return item;
	}

	/**
	 * Internal method to select specified position.
	 * 
	 * @param position an integer to set the position.
	 */
	public final void selectPosition(int position) {
		
		// position must lie in 0..count-1, because getItem reads the list directly.
		SortItem item = getItem(position);
		
		if(item != null) {
			
			SortLayout parent = item.parent;
			if(parent != null) {
				if(parent.selectedItem != item) {
					SortItem prevItem = parent.selectedItem;
					if(prevItem != null) {
						SortItemView prevView = prevItem.view;
						if(prevView != null) {
							prevView.setSelected(false);
						}
					}
					parent.selectedItem = item;
					SortItemView currView = item.view;
					if(currView != null) {
						currView.setSelected(true);
					}
				}
			}
		}
	}

	/**
	 * Replaces the current sorts with the given titles.
	 * 
	 * @param titles the sort titles
	 */
	public void setupSortFromList(ArrayList<String> titles) {

		// Everything previously shown goes back to the pools first; an empty list leaves the row
		// empty with nothing selected.
		clear();

		SortItem item;
		int size = titles.size();

		for (int i = 0; i < size; i++) {
			if((item = obtainItem()) != null) {
				item.title = titles.get(i);
				// The title doubles as the tag.
				item.tag = titles.get(i);
				addItem(item);
			}
		}

		// Binding happens after all items exist, so margins and selection are computed against the
		// final list.
		updateItemViews();
	}

	private int getSortedPosition() {
		
		SortItem item;
		int position = (item = this.selectedItem) != null ? item.position : -1;
		return position;
	}

	/**
	 * Adds the listener.
	 * 
	 * @param listener the sort listener.
	 */
	public final void addListener(SortListenerAdapter listener) {
		// Duplicates are skipped by equals; listeners are called in registration order.
		if(!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * Internal method to invoke onSelected.
	 *
	 * @param item the item
	 */
	public final void notifySelected(SortItem item) {

		if(listeners != null && !listeners.isEmpty()) {
			
			try {
				// Because the size is re-read on each pass, a listener added during dispatch is
				// called in the same round.
				for(int i = 0; i < listeners.size(); i++) {
					SortListener listener = listeners.get(i);
					if(listener != null) {
						listener.onSelected(item);
					}
				}
			}
			finally {}
		}
	}

	/**
	 * Internal method to invoke onDeselected.
	 *
	 * @param item the item
	 */
	public final void notifyDeselected(SortItem item) {

		// Listeners receive no item on deselection.
		if(listeners != null && !listeners.isEmpty()) {
			try {
				for(int i = 0; i < listeners.size(); i++) {
					SortListener listener = listeners.get(i);
					if(listener != null) {
						listener.onDeselected();
					}
				}
			}
			finally {}
		}
	}

	/**
	 * Gets the sort item.
	 * 
	 * @param position the position
	 * @return the item
	 */
	public final SortItem getItem(int position) {
		
		SortItem item;
		// ArrayList.get throws IndexOutOfBoundsException for a position outside 0..count-1.
		item = items != null ? items.get(position) : null;
		return item;
	}

	/**
	 * Gets the sort item.
	 * 
	 * @return the item
	 */
	public SortItem getCurrentSort() {
		return selectedItem;
	}

	/**
	 * Gets the sort count.
	 * 
	 * @return count
	 */
	public int getSortCount() {
		
		int count = items != null ? items.size() : 0;
		
		return count;
	}
	
	/**
	 * Clears current.
	 */
	public final void clear() {

		SortItemView child;

		// Going from the end means removing a child does not shift the indices still to visit; the
		// cast assumes the container holds only SortItemViews.
		for(int i = container.getChildCount() - 1; i >= 0; i--) {
			child = (SortItemView)container.getChildAt(i);
			container.removeViewAt(i);
			if(child != null) {
				child.icon = null;
				child.label = null;
				child.item = null;
				// The view's inflated children stay attached until obtainItem removes them.
				viewPool.release(child);
			}
		}

		requestLayout();

		// Each item is detached, reset to position -1 and returned to the shared pool.
		for(Iterator<SortItem> iterator = items.iterator(); iterator.hasNext();) {

			SortItem item = iterator.next();
			iterator.remove();

			if(item != null) {

				item.view = null;
				item.parent = null;
				item.position = -1;
				item.tag = null;
				item.title = null;

				itemPool.release(item);
			}
		}
		// Cleared without calling any listener.
		selectedItem = null;
	}

	/**
	 * Updates item views.
	 */
	public final void updateItemViews() {

		int count;
		// A missing container counts as zero children.
		if((count = container == null ? 0 : container.getChildCount()) > 0) {
			SortItemView itemView;
			for(int i = 0; i < count; i++) {
				itemView = (SortItemView)container.getChildAt(i);
				if(itemView != null) {
					SortItemView.bind(itemView);
				}
			}
		}
	}
}
