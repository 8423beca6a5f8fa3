package tabs;

import com.google.android.material.tabs.TabLayout;

import kr.co.cyvevia.sdk.offerwall.ui.activities.ActionMoreActivity;
import kr.co.cyvevia.sdk.offerwall.ui.adapters.ActionMoreTabAdapter;

/**
 * Stand-in for the offerwall SDK's history/Q&A tab listener (not in the tree): shows the page of
 * the selected tab.
 */
public class ActionMoreTabSelectedListener implements TabLayout.OnTabSelectedListener {

    private final ActionMoreActivity activity;
    private final ActionMoreTabAdapter adapter;

    public ActionMoreTabSelectedListener(ActionMoreActivity activity, ActionMoreTabAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getPosition() < adapter.getCount()) {
            activity.viewPager.setCurrentItem(tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
