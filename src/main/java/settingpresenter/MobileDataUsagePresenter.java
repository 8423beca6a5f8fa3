/*
 * Mobile data switches use the base preference storage, and a tap anywhere on a switch row flips
 * the stored value.
 */
package settingpresenter;

import java.util.Map;

import settingpage.BaseSettingPage;
import settingpage.MenuItem;

/**
 * Mobile data switches.
 */
public class MobileDataUsagePresenter extends Presenter {

    public MobileDataUsagePresenter(BaseSettingPage page, Map<Integer, MenuItem> items) {
        super(page, items);
    }

    @Override
    public void onItemClick(MenuItem item) {
        if (item.type == 2) {
            // The flip is saved first, then the redraw moves the switch to match.
            onSwitchChanged(item, !isChecked(item));
            notifyDataSetChanged();
        }
    }
}
