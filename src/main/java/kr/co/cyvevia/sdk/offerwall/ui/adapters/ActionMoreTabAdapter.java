/*
 * Supplies the pages of a tabbed pager: position 0 is a CommonAdListFragment given history-mode
 * and all-ad-kind arguments, position 1 is a RegisterQnAFragment, and any other position gets
 * null. The page count is the constructor's behavior value, which FragmentPagerAdapter also
 * receives as its behavior flag. tvHistoryDateLimit is filled and cleared by
 * ActionMoreTabAdapter_ViewBinding.
 */
package kr.co.cyvevia.sdk.offerwall.ui.adapters;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import kr.co.cyvevia.sdk.offerwall.core.consts.OFFERWALL_DISPLAY_KIND;
import kr.co.cyvevia.sdk.offerwall.core.consts.PARAM_AD_KIND;
import kr.co.cyvevia.sdk.offerwall.ui.fragments.CommonAdListFragment;
import kr.co.cyvevia.sdk.offerwall.ui.fragments.RegisterQnAFragment;
import kr.co.raltalin.videoplayer.R;

public class ActionMoreTabAdapter extends FragmentPagerAdapter {
    public final int tabCount;

    /**
     * Set by ActionMoreTabAdapter_ViewBinding from the view passed to it, and nulled again by its
     * unbind().
     */
    @BindView(R.id.tv_history_date_limit)
    @SuppressLint("NonConstantResourceId")
    public TextView tvHistoryDateLimit;

    public ActionMoreTabAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
        // Whatever is passed as behavior also becomes the page count returned by getCount().
        this.tabCount = behavior;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: {
                // The keys must match the ones CommonAdListFragment reads back in onCreate(). Both values
                // are enums stored as Serializable.
                Bundle bundle = new Bundle(2);
                bundle.putSerializable("OFFERWALL_DISPLAY_KIND", OFFERWALL_DISPLAY_KIND.HISTORY_MODE);
                bundle.putSerializable("PARAM_AD_KIND", PARAM_AD_KIND.ALL);

                // A new fragment is built on each call; FragmentPagerAdapter calls getItem only
                // when it has no fragment yet for that position.
                CommonAdListFragment adListFragment = new CommonAdListFragment();
                adListFragment.setArguments(bundle);
                return adListFragment;
            }

            case 1: {
                return new RegisterQnAFragment();
            }

            default:
                return null;
        }
    }

    @Override
    public final int getCount() {
        return this.tabCount;
    }
}
