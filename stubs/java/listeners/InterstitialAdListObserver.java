package listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.List;

import api.PointClickApi;
import kr.co.cyvevia.sdk.offerwall.core.consts.PARAM_AD_KIND;
import kr.co.cyvevia.sdk.offerwall.core.models.AdItem;
import kr.co.cyvevia.sdk.offerwall.core.models.JsonResult;
import kr.co.cyvevia.sdk.offerwall.ui.activities.PointClickOfferwallMainActivity;

/**
 * Stand-in for the offerwall SDK's full-screen list observer (not in the tree): puts the ads of
 * the answer into the interstitial pager, or shows the error text when there are none.
 */
public class InterstitialAdListObserver implements Observer<JsonResult> {

    private final PointClickOfferwallMainActivity activity;
    private final PARAM_AD_KIND adKind;

    public InterstitialAdListObserver(PointClickOfferwallMainActivity activity, PARAM_AD_KIND adKind) {
        this.activity = activity;
        this.adKind = adKind;
    }

    @Override
    public void onChanged(JsonResult result) {
        if (activity.tvErrorMessage == null) {
            return;
        }
        List<AdItem> ads = result.getAdList();
        if (result.getResultCode() == PointClickApi.RESULT_SUCCESS && ads != null && !ads.isEmpty()) {
            for (int i = 0; i < ads.size(); i++) {
                ads.get(i).setCardTemplateKind(i, adKind);
            }
            activity.interstitialAdapter.items.addAll(ads);
            activity.interstitialAdapter.notifyDataSetChanged();
            activity.tvErrorMessage.setVisibility(View.GONE);
        } else {
            activity.tvErrorMessage.setText(result.getResultMessage());
            activity.tvErrorMessage.setVisibility(View.VISIBLE);
        }
    }
}
