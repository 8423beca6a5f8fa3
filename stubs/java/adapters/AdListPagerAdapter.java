package adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import kr.co.cyvevia.sdk.offerwall.core.consts.OFFERWALL_DISPLAY_KIND;
import kr.co.cyvevia.sdk.offerwall.core.consts.PARAM_AD_KIND;
import kr.co.cyvevia.sdk.offerwall.ui.fragments.CommonAdListFragment;

/**
 * Stand-in for the offerwall SDK's ad list pager (not in the tree): one ad list page a tab. With
 * the three type tabs the pages list all, participation and shopping ads; with the tabs hidden
 * every page lists all ads.
 */
public class AdListPagerAdapter extends FragmentPagerAdapter {

    private static final PARAM_AD_KIND[] TAB_KINDS = {PARAM_AD_KIND.ALL, PARAM_AD_KIND.PARTICIPATE, PARAM_AD_KIND.SHOPPING};

    private final int tabCount;
    private final OFFERWALL_DISPLAY_KIND displayKind;

    public AdListPagerAdapter(FragmentManager fm, int tabCount, OFFERWALL_DISPLAY_KIND displayKind) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabCount = tabCount;
        this.displayKind = displayKind;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle(2);
        bundle.putSerializable("OFFERWALL_DISPLAY_KIND", displayKind);
        bundle.putSerializable("PARAM_AD_KIND", tabCount == TAB_KINDS.length ? TAB_KINDS[position] : PARAM_AD_KIND.ALL);
        CommonAdListFragment fragment = new CommonAdListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
