package repo;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.Map;

import api.PointClickApi;
import kr.co.cyvevia.sdk.offerwall.core.consts.OFFERWALL_DISPLAY_KIND;
import kr.co.cyvevia.sdk.offerwall.core.models.JsonResult;
import kr.co.cyvevia.sdk.offerwall.ui.activities.PointClickOfferwallMainActivity;

/**
 * Stand-in for the offerwall SDK's media info observer (not in the tree). With the media's info
 * it counts up the user's reward points, lays out the ads in the display kind the caller asked
 * for and shows the daily splash if the caller wants it; else it shows the error text. kind is
 * the number of the SDK's merged observer; this one has a single kind.
 */
public class ResultObserver implements Observer<JsonResult> {

    private final PointClickOfferwallMainActivity activity;

    public ResultObserver(PointClickOfferwallMainActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onChanged(JsonResult result) {
        if (activity.tvErrorMessage == null) {
            return;
        }
        if (result.getResultCode() != PointClickApi.RESULT_SUCCESS) {
            activity.tvErrorMessage.setText(result.getResultMessage());
            activity.tvErrorMessage.setVisibility(View.VISIBLE);
            return;
        }
        activity.tvErrorMessage.setVisibility(View.GONE);

        Map<String, String> media = result.getMediaInfo();
        if (media != null && media.get("total_reward_point") != null) {
            long point = Long.parseLong(media.get("total_reward_point"));
            activity.tvTotalAvailableRewardPointUnit.setText(media.get("reward_unit"));
            activity.animateRewardPoint(activity.numberFormat.format(point), point);
        }

        OFFERWALL_DISPLAY_KIND displayKind = (OFFERWALL_DISPLAY_KIND) activity.getIntent().getSerializableExtra("offerwall_display_type");
        activity.displayKind = displayKind != null ? displayKind : OFFERWALL_DISPLAY_KIND.CARD_MODE;
        activity.setupAdMode(activity.displayKind);

        activity.shouldShowSplash = activity.getIntent().getBooleanExtra("is_splash_screen_visible", true);
        activity.redirectToSplashIfNewDay();
    }
}
