package callbacks;

import android.view.View;

import kr.co.cyvevia.sdk.offerwall.ui.activities.FinishQnARegisterActivity;

/**
 * Stand-in for the offerwall SDK's Q&A confirm button listener (not in the tree): closes the
 * "question sent" screen. kind is the number of the SDK's merged listener; this one has a single
 * kind.
 */
public class ConfirmClickListener implements View.OnClickListener {

    private final FinishQnARegisterActivity activity;

    public ConfirmClickListener(FinishQnARegisterActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
