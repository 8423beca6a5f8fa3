package listeners;

import android.view.View;

import kr.co.cyvevia.sdk.offerwall.ui.fragments.RegisterQnAFragment;

/**
 * Stand-in for the offerwall SDK's Q&A privacy checkbox listener (not in the tree): the question
 * can be sent only while the privacy policy box is ticked. kind is the number of the SDK's merged
 * listener; this one has a single kind.
 */
public class PrivacyPolicyClickListener implements View.OnClickListener {

    private final RegisterQnAFragment fragment;

    public PrivacyPolicyClickListener(RegisterQnAFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.btnRegisterQna.setEnabled(fragment.checkBoxQnaAgreePrivacyPolicy.isChecked());
    }
}
