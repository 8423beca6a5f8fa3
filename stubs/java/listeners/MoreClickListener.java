package listeners;

import android.content.Intent;
import android.view.View;

import kr.co.cyvevia.sdk.offerwall.ui.activities.ActionMoreActivity;
import kr.co.cyvevia.sdk.offerwall.ui.activities.PointClickOfferwallMainActivity;

/**
 * Stand-in for the offerwall SDK's "more" button listener (not in the tree): opens the join
 * history and Q&A screen. kind is the number of the SDK's merged listener; this one has a single
 * kind.
 */
public class MoreClickListener implements View.OnClickListener {

    private final PointClickOfferwallMainActivity activity;

    public MoreClickListener(PointClickOfferwallMainActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ActionMoreActivity.class));
    }
}
