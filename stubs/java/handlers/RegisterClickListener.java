package handlers;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import api.ApiHolder;
import api.PointClickApi;
import kr.co.cyvevia.sdk.offerwall.core.consts.REQUEST_KIND;
import kr.co.cyvevia.sdk.offerwall.core.models.AdItem;
import kr.co.cyvevia.sdk.offerwall.ui.activities.FinishQnARegisterActivity;
import kr.co.cyvevia.sdk.offerwall.ui.fragments.RegisterQnAFragment;

/**
 * Stand-in for the offerwall SDK's Q&A send button listener (not in the tree). It checks the
 * form, sends the question about the picked ad and, when the service takes it, opens the "question
 * sent" screen with the service's message. kind is the number of the SDK's merged listener; this
 * one has a single kind.
 */
public class RegisterClickListener implements View.OnClickListener {

    private final RegisterQnAFragment fragment;

    public RegisterClickListener(RegisterQnAFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.validateAndShowErrors()) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        AdItem adItem = (AdItem) fragment.qnaAdListSpinner.getSelectedItem();
        fragment.viewModel.registerQnA(REQUEST_KIND.BASIC_REGISTER_QNA, ApiHolder.getAppKey(), adItem.getAdKey(),
                fragment.etInputEmailAddress.getText().toString(), fragment.etInputContactNumber.getText().toString(),
                adItem.getAdName() + " / " + fragment.etInputName.getText().toString(), fragment.etInputQuestions.getText().toString(),
                Build.MODEL, fragment.mainActivity.placementUid, ApiHolder.getUserKey())
                .observe(fragment.getViewLifecycleOwner(), result -> {
                    if (result.getResultCode() != PointClickApi.RESULT_SUCCESS) {
                        fragment.mainActivity.showMessageOnUiThread(fragment.requireContext(), result.getResultMessage());
                        return;
                    }
                    fragment.etInputQuestions.setText("");
                    Intent intent = new Intent(fragment.requireContext(), FinishQnARegisterActivity.class);
                    intent.putExtra("responseResultMessage", result.getResultMessage());
                    fragment.startActivity(intent);
                });
    }
}
