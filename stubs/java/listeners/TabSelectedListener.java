package listeners;

import com.google.android.material.tabs.TabLayout;

import kr.co.cyvevia.sdk.offerwall.ui.activities.PointClickOfferwallMainActivity;

/**
 * Stand-in for the offerwall SDK's ad-type tab listener (not in the tree): shows the page of the
 * selected tab.
 */
public class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    private final PointClickOfferwallMainActivity activity;

    public TabSelectedListener(PointClickOfferwallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.vpAdList.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
