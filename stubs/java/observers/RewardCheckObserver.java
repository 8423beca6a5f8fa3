package observers;

import androidx.lifecycle.Observer;

import kr.co.cyvevia.sdk.offerwall.core.models.JsonResult;
import kr.co.cyvevia.sdk.offerwall.ui.activities.AdItemDetailActivity;

/**
 * Stand-in for the offerwall SDK's reward check observer (not in the tree): shows the detail
 * screen as joined when the service says the ad was rewarded.
 */
public class RewardCheckObserver implements Observer<JsonResult> {

    private final AdItemDetailActivity activity;

    public RewardCheckObserver(AdItemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(JsonResult result) {
        if (activity.tvJoinAdCondition != null) {
            activity.updateJoinState(result.isRewarded());
        }
    }
}
