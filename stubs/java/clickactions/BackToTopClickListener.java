package clickactions;

import android.view.View;

import kr.co.cyvevia.sdk.offerwall.ui.fragments.CommonAdListFragment;

/**
 * Stand-in for the offerwall SDK's back-to-top button listener (not in the tree): scrolls the
 * page's list to its first ad. kind is the number of the SDK's merged listener; this one has a
 * single kind.
 */
public class BackToTopClickListener implements View.OnClickListener {

    private final CommonAdListFragment fragment;

    public BackToTopClickListener(CommonAdListFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.recyclerView.smoothScrollToPosition(CommonAdListFragment.DEFAULT_VALUE);
    }
}
