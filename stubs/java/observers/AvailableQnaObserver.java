package observers;

import androidx.lifecycle.Observer;

import java.util.List;

import kr.co.cyvevia.sdk.offerwall.core.models.AdItem;
import kr.co.cyvevia.sdk.offerwall.core.models.JsonResult;
import kr.co.cyvevia.sdk.offerwall.ui.fragments.RegisterQnAFragment;

/**
 * Stand-in for the offerwall SDK's Q&A ad list observer (not in the tree): puts the ads that a
 * question may be asked about between the prompt and the last ("other") entry of the spinner.
 */
public class AvailableQnaObserver implements Observer<JsonResult> {

    private final RegisterQnAFragment fragment;
    private final List<AdItem> qnaList;

    public AvailableQnaObserver(RegisterQnAFragment fragment, List<AdItem> qnaList) {
        this.fragment = fragment;
        this.qnaList = qnaList;
    }

    @Override
    public void onChanged(JsonResult result) {
        List<AdItem> ads = result.getAdList();
        if (ads == null || ads.isEmpty()) {
            return;
        }
        qnaList.addAll(qnaList.size() - 1, ads);
        if (fragment.qnaAdListAdapter != null) {
            fragment.qnaAdListAdapter.notifyDataSetChanged();
        }
    }
}
