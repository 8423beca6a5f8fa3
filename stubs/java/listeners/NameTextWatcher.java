package listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import kr.co.cyvevia.sdk.offerwall.ui.fragments.RegisterQnAFragment;

/**
 * Stand-in for the offerwall SDK's Q&A form watcher (not in the tree): hides the field's error
 * text as soon as the user edits the field again.
 */
public class NameTextWatcher implements TextWatcher {

    private final RegisterQnAFragment fragment;

    public NameTextWatcher(RegisterQnAFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (fragment.tvCheckInputName != null) {
            fragment.tvCheckInputName.setVisibility(View.GONE);
        }
    }
}
