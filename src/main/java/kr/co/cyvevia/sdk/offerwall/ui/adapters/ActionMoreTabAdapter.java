package kr.co.cyvevia.sdk.offerwall.ui.adapters;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.d0;
import androidx.fragment.app.k0_2;
import androidx.fragment.app.p_2;

import butterknife.BindView;

import kr.co.cyvevia.sdk.offerwall.core.consts.OFFERWALL_DISPLAY_KIND;
import kr.co.cyvevia.sdk.offerwall.core.consts.PARAM_AD_KIND;
import kr.co.cyvevia.sdk.offerwall.ui.fragments.CommonAdListFragment;
import kr.co.cyvevia.sdk.offerwall.ui.fragments.RegisterQnAFragment;
import kr.co.raltalin.videoplayer.R;

/**
 * Pager adapter with two pages: an ad join history list and a QnA registration form. The page
 * count comes from the constructor's second argument.
 */
public class ActionMoreTabAdapter extends k0_2 {
    public final int tabCount;

    @BindView(R.id.tv_history_date_limit)
    @SuppressLint("NonConstantResourceId")
    public TextView tvHistoryDateLimit;

    public ActionMoreTabAdapter(d0 fm, int behavior) {
        super(fm, behavior);
        // Whatever is passed as behavior also becomes the page count returned by e().
        this.tabCount = behavior;
    }

    @Override
    public p_2 q(int position) {
        switch (position) {
            case 0: {
                // The keys must match the ones CommonAdListFragment reads back in V(). Both values
                // are enums stored as Serializable.
                Bundle bundle = new Bundle(2);
                bundle.putSerializable("OFFERWALL_DISPLAY_KIND", OFFERWALL_DISPLAY_KIND.HISTORY_MODE);
                bundle.putSerializable("PARAM_AD_KIND", PARAM_AD_KIND.ALL);

                CommonAdListFragment adListFragment = new CommonAdListFragment();
                adListFragment.x0(bundle);
                return adListFragment;
            }

            case 1: {
                return new RegisterQnAFragment();
            }

            // Positions other than 0 and 1 yield no fragment.
            default:
                return null;
        }
    }

    @Override
    public final int e() {
        return this.tabCount;
    }
}
