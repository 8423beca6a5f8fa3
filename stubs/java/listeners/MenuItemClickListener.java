package listeners;

import android.view.MenuItem;

import kr.co.cyvevia.sdk.offerwall.ui.activities.PointClickOfferwallMainActivity;

/**
 * Stand-in for the offerwall SDK's toolbar menu listener (not in the tree): the menu's close item
 * closes the offerwall.
 */
public class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {

    private final PointClickOfferwallMainActivity activity;

    public MenuItemClickListener(PointClickOfferwallMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.finish();
        return true;
    }
}
