/*
 * Horizontal container in which at most one SelectionItem is selected at a time. Each ItemView is
 * bound to a SelectionItem; clicking it calls select. select notifies every registered
 * SelectionListener of the deselection, clears the old item's view, records the new item as
 * selectedItem, notifies listeners again and marks its view. The parent's selectedItem and
 * listeners lists are the shared state.
 */
package kr.co.raltalin.videoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SoundEffectConstants;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 항목에 대해, 상호 배제적으로 하나만 선택하는데 사용하는 컨테이너 view.
 */
public class SimpleSelectionLayout extends LinearLayout {

    public ArrayList<SelectionItem> items;
    public ArrayList<SelectionListener> listeners;
    public SelectionItem selectedItem;

    public SimpleSelectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        items = new ArrayList<>();
        listeners = new ArrayList<>();
        // By default the container wraps its content and lays items out horizontally.
        setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOrientation(HORIZONTAL); // default
    }

    public int getSelectionCount() {
        return items.size();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * 선택된 항목에 대한 argument 객체로써, 선택된 객체의 정보를 담고있는 static 클래스 wrapper 입니다.
     */
    public static final class SelectionItem {
        // property
        public String label;
        public int index = -1;

        // parent view
        public SimpleSelectionLayout parent;
        public ItemView itemView;

        /**
         * Does nothing when there is no parent or the item is already selected, so repeated clicks
         * send no callbacks.
         */
        public final void select() {
            if (parent != null && parent.selectedItem != this) {
                // deselect
                if (parent.selectedItem != null) {
                    // notify
                    if (!parent.listeners.isEmpty()) {
                        for (int i = 0; i < parent.listeners.size(); i++) {
                            SelectionListener listener = parent.listeners.get(i);
                            if (listener != null) {
                                listener.onDeselected();
                            }
                        }
                    }
                    // Listeners get onDeselected while selectedItem still refers to the old item,
                    // and before its view is unselected.
                    ItemView lastItemView = parent.selectedItem.itemView;
                    if (lastItemView != null) {
                        lastItemView.setSelected(false);
                    }
                }
                // select
                parent.selectedItem = this;
                // notify
                if (!parent.listeners.isEmpty()) {
                    // Null entries in the listener list are skipped.
                    for (int i = 0; i < parent.listeners.size(); i++) {
                        SelectionListener listener = parent.listeners.get(i);
                        if (listener != null) {
                            listener.onSelected(this);
                        }
                    }
                }
                ItemView cachedItemView = itemView;
                if (cachedItemView != null) {
                    cachedItemView.setSelected(true);
                }
            }
        }
    }

    /**
     * 선택된 객체에 대한 콜백을 받는 listener interface 입니다.
     */
    public interface SelectionListener {
        void onDeselected();
        void onSelected(SelectionItem item);
    }

    /**
     * onDeselected is a final no-op, so subclasses implement only onSelected.
     */
    public static abstract class SelectionListenerAdapter implements SelectionListener {

        @Override
        public final void onDeselected() {
        }
    }

    public static final class ItemView extends LinearLayout {

        public SelectionItem item;
        public TextView label;

        public ItemView(Context context) {
            super(context);

            setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            setGravity(Gravity.CENTER_VERTICAL);
            // Clickable, so taps reach performClick even without an OnClickListener.
            setClickable(true);
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            if (label != null) {
                label.setSelected(selected);
            }
        }

        /**
         * 해당 view 가 의존하는 데이터 정보를 담고있는 객체를 설정합니다.
         * @param info 정보 객체
         */
        public void setInfo(SelectionItem info) {
            // Only the reference is stored; nothing is redrawn, and the label text is not changed.
            if (item != info) {
                this.item = info;
            }
        }

        @Override
        public final boolean performClick() {
            // View.performClick plays the click sound itself only when an OnClickListener handled
            // the tap, so the sound is played here otherwise. A bound item always selects and
            // reports the click as handled.
            boolean handled = super.performClick();
            if (item != null) {
                if (!handled) {
                    playSoundEffect(SoundEffectConstants.CLICK);
                }
                item.select();
                return true;
            }
            return handled;
        }
    }
    ////////////////////////////////////////////////////////////////////////////////////////////////
}
