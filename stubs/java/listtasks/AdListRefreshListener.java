package listtasks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kr.co.cyvevia.sdk.offerwall.ui.fragments.CommonAdListFragment;

/**
 * Stand-in for the offerwall SDK's pull-to-refresh listener (not in the tree): loads the page's
 * list again.
 */
public class AdListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final CommonAdListFragment fragment;

    public AdListRefreshListener(CommonAdListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadAdList(fragment.displayKind, fragment.adKind);
    }
}
