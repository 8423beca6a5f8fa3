package listtasks;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.List;

import api.PointClickApi;
import kr.co.cyvevia.sdk.offerwall.core.consts.PARAM_AD_KIND;
import kr.co.cyvevia.sdk.offerwall.core.models.AdItem;
import kr.co.cyvevia.sdk.offerwall.core.models.JsonResult;
import kr.co.cyvevia.sdk.offerwall.ui.fragments.CommonAdListFragment;

/**
 * Stand-in for the offerwall SDK's ad list observer (not in the tree): fills the page's list with
 * the ads of the answer, or shows the error text when there are none, and ends the pull-to-refresh.
 */
public class AdListObserver implements Observer<JsonResult> {

    private final CommonAdListFragment fragment;
    private final PARAM_AD_KIND adKind;

    public AdListObserver(CommonAdListFragment fragment, PARAM_AD_KIND adKind) {
        this.fragment = fragment;
        this.adKind = adKind;
    }

    @Override
    public void onChanged(JsonResult result) {
        if (fragment.recyclerView == null) {
            return;
        }
        fragment.swprlRefreshOfferwallAdList.setRefreshing(false);
        List<AdItem> ads = result.getAdList();
        if (result.getResultCode() == PointClickApi.RESULT_SUCCESS && ads != null && !ads.isEmpty()) {
            for (int i = 0; i < ads.size(); i++) {
                ads.get(i).setCardTemplateKind(i, adKind);
            }
            int start = fragment.adapter.adItems.size();
            fragment.adapter.adItems.addAll(ads);
            fragment.adapter.notifyItemRangeInserted(start, ads.size());
            fragment.tvErrorMessage.setVisibility(View.GONE);
            if (fragment.savedFirstVisiblePosition > 0) {
                fragment.layoutManager.scrollToPositionWithOffset(fragment.savedFirstVisiblePosition, fragment.savedTopOffset);
            }
        } else {
            fragment.tvErrorMessage.setText(result.getResultCode() == PointClickApi.RESULT_SUCCESS ? "참여할 수 있는 광고가 없습니다." : result.getResultMessage());
            fragment.tvErrorMessage.setVisibility(View.VISIBLE);
        }
    }
}
