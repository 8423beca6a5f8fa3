package observers;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.List;

import api.PointClickApi;
import kr.co.cyvevia.sdk.offerwall.core.models.AdItem;
import kr.co.cyvevia.sdk.offerwall.core.models.JsonResult;
import kr.co.cyvevia.sdk.offerwall.ui.fragments.CommonAdListFragment;

/**
 * Stand-in for the offerwall SDK's join history observer (not in the tree): fills the history
 * page with the joined ads of the answer, or shows the error text when there are none.
 */
public class JoinHistoryObserver implements Observer<JsonResult> {

    private final CommonAdListFragment fragment;

    public JoinHistoryObserver(CommonAdListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(JsonResult result) {
        if (fragment.recyclerView == null) {
            return;
        }
        fragment.swprlRefreshOfferwallAdList.setRefreshing(false);
        List<AdItem> ads = result.getAdList();
        if (result.getResultCode() == PointClickApi.RESULT_SUCCESS && ads != null && !ads.isEmpty()) {
            int start = fragment.adapter.adItems.size();
            fragment.adapter.adItems.addAll(ads);
            fragment.adapter.notifyItemRangeInserted(start, ads.size());
            fragment.tvErrorMessage.setVisibility(View.GONE);
        } else {
            fragment.tvErrorMessage.setText(result.getResultCode() == PointClickApi.RESULT_SUCCESS ? "참여 내역이 없습니다." : result.getResultMessage());
            fragment.tvErrorMessage.setVisibility(View.VISIBLE);
        }
    }
}
