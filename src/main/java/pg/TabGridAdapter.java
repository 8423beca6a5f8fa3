/*
 * Shows the given tab list in a grid, with one TextView per cell, reused when possible. Each cell
 * is labelled by locale and tagged with the tab id, so a tap handler can read the id back from the
 * view. It is coloured by whether that id is in selectedIds, and getView reads the field each
 * time, so changes to the set show on the next redraw.
 */
package pg;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.network.datatype.main.MainTabInfo;

import util.LocaleUtil;

/**
 * Every tab in a grid by name (English outside Korean), the chosen ones in the selected colour.
 */
public final class TabGridAdapter extends BaseAdapter {

    public final Context context;
    public final ArrayList<MainTabInfo> tabs;
    public LinkedHashSet<String> selectedIds;

    public TabGridAdapter(Context context, ArrayList<MainTabInfo> tabs, LinkedHashSet<String> selectedIds) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        this.tabs = tabs != null ? tabs : new ArrayList<>();
        this.selectedIds = selectedIds;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public MainTabInfo getItem(int position) {
        return tabs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; otherwise a new one is built.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        MainTabInfo tab = tabs.get(position);
        // The language is checked for each cell, and any language other than "ko" shows name_en.
        boolean korean = "ko".equalsIgnoreCase(LocaleUtil.getLanguage(context));
        view.setText(korean ? tab.name : tab.name_en);
        view.setTag(tab.id);
        // With a null set, every tab is drawn unselected.
        boolean selected = selectedIds != null && selectedIds.contains(tab.id);
        view.setBackgroundResource(selected ? R.drawable.myfeed_now_btn : R.drawable.myfeed_none_btn);
        view.setTextColor(context.getResources().getColor(selected ? R.color.white : R.color.my_tab_edit_item_none_color));
        return view;
    }
}
