package callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import api.ApiHolder;
import api.PointClickApi;
import kr.co.cyvevia.sdk.offerwall.core.consts.PARAM_ACTION_KIND;
import kr.co.cyvevia.sdk.offerwall.core.consts.PARAM_AD_KIND;
import kr.co.cyvevia.sdk.offerwall.core.consts.PARAM_OS_KIND;
import kr.co.cyvevia.sdk.offerwall.core.consts.REQUEST_KIND;
import kr.co.cyvevia.sdk.offerwall.core.models.AdItem;
import kr.co.cyvevia.sdk.offerwall.core.models.PointClickViewModel;
import kr.co.cyvevia.sdk.offerwall.ui.activities.AdItemDetailActivity;

/**
 * Stand-in for the offerwall SDK's join button listener (not in the tree). It asks the service to
 * check the join; when accepted, an install (CPI) or run (CPE) ad's package is recorded for
 * PackageReceiver, and the ad's landing page is opened. Otherwise the service's message is shown.
 * kind is the number of the SDK's merged listener; this one has a single kind.
 */
public class JoinAdClickListener implements View.OnClickListener {

    private final AdItemDetailActivity activity;

    public JoinAdClickListener(AdItemDetailActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdItem adItem = activity.adItem;
        PARAM_AD_KIND adKind = null;
        for (PARAM_AD_KIND kind : PARAM_AD_KIND.values()) {
            if (kind.getActionKind().equalsIgnoreCase(adItem.getAdType())) {
                adKind = kind;
            }
        }
        REQUEST_KIND requestKind = REQUEST_KIND.getRequestKind(adKind, PARAM_OS_KIND.AOS, PARAM_ACTION_KIND.CHECK_ACTION);
        PointClickViewModel viewModel = new ViewModelProvider(activity.mainActivity, new ViewModelProvider.NewInstanceFactory()).get(PointClickViewModel.class);
        viewModel.checkAdJoin(requestKind, ApiHolder.getAppKey(), adItem.getAdKey(), "", PARAM_OS_KIND.AOS.getTypeName(),
                activity.mainActivity.placementUid, ApiHolder.getUserKey(), activity.mainActivity.pickerUid)
                .observe(activity, result -> {
                    if (result.getResultCode() != PointClickApi.RESULT_SUCCESS || TextUtils.isEmpty(result.getLandingUrl())) {
                        Toast.makeText(activity, result.getResultMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!TextUtils.isEmpty(adItem.getInstallChecker())
                            && (PARAM_AD_KIND.CPI.getActionKind().equalsIgnoreCase(adItem.getAdType())
                            || PARAM_AD_KIND.CPE.getActionKind().equalsIgnoreCase(adItem.getAdType()))) {
                        ApiHolder.partnerDao.savePackage(activity.mainActivity.placementUid, activity.mainActivity.pickerUid,
                                adItem.getAdKey(), adItem.getInstallChecker(), adItem.getAdType());
                    }
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(result.getLandingUrl())));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, result.getLandingUrl(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
