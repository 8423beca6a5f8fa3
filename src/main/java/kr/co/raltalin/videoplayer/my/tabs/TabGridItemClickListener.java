package kr.co.raltalin.videoplayer.my.tabs;

import android.view.View;
import android.widget.AdapterView;

import kr.co.raltalin.videoplayer.network.datatype.main.MainTabInfo;

/**
 * A tap on a tab in the grid chooses it (added to the strip) or, when it can be removed, drops it.
 */
public final class TabGridItemClickListener implements AdapterView.OnItemClickListener {

    private final MyTabEditPage page;

    public TabGridItemClickListener(MyTabEditPage page) {
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MainTabInfo tab = (MainTabInfo) parent.getItemAtPosition(position);
        if (tab == null || (tab.edit != null && !tab.edit.removable && page.selectedIds.contains(tab.id))) {
            return;
        }
        MyTabEditPage.toggleTab(page, tab.id, true);
    }
}
