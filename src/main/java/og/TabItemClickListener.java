package og;

import android.view.View;

import kr.co.raltalin.videoplayer.my.tabs.MyTabEditPage;
import kr.co.raltalin.videoplayer.network.datatype.main.MainTabInfo;

/**
 * A tap on a tab in the strip turns it off or on again; a tab that cannot be removed stays.
 */
public final class TabItemClickListener implements View.OnClickListener {

    private final MyTabEditPage page;

    public TabItemClickListener(MyTabEditPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        String id = (String) v.getTag();
        MainTabInfo tab = page.tabData.findTab(id);
        if (tab == null || (tab.edit != null && !tab.edit.removable && page.selectedIds.contains(id))) {
            return;
        }
        MyTabEditPage.toggleTab(page, id, false);
    }
}
