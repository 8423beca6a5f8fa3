package callbacks;

import android.content.Intent;
import android.view.View;

import kr.co.cyvevia.sdk.offerwall.ui.activities.ActionMoreActivity;
import kr.co.cyvevia.sdk.offerwall.ui.activities.AdItemDetailActivity;

/**
 * Stand-in for the offerwall SDK's "ask a question" button listener (not in the tree): opens the
 * join history and Q&A screen. kind is the number of the SDK's merged listener; this one has a
 * single kind.
 */
public class AskQuestionClickListener implements View.OnClickListener {

    private final AdItemDetailActivity activity;

    public AskQuestionClickListener(AdItemDetailActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ActionMoreActivity.class));
    }
}
