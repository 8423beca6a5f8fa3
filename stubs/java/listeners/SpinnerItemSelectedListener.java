package listeners;

import android.view.View;
import android.widget.AdapterView;

import kr.co.cyvevia.sdk.offerwall.ui.fragments.RegisterQnAFragment;

/**
 * Stand-in for the offerwall SDK's Q&A ad spinner listener (not in the tree): hides the "pick an
 * ad" error once an ad (any entry after the prompt) is picked.
 */
public class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {

    private final RegisterQnAFragment fragment;

    public SpinnerItemSelectedListener(RegisterQnAFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position > RegisterQnAFragment.DEFAULT_INDEX) {
            fragment.tvCheckSpinner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
