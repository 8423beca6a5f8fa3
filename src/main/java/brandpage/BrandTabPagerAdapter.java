/*
 * Supplies a ViewPager with one SubHomeTabFragment per entry in tabModels. Each fragment is built
 * from the first list URL in that tab's content, and each page is titled with the tab's name. Tabs
 * that are BrandHomeFragmentModel instances are handed the fragment created for them. The caller
 * must set tabModels before the pager asks for items: getCount treats null as no pages, but
 * getItem and getPageTitle would throw on null.
 */
package brandpage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import homepage.SubHomeContent;
import homepage.SubHomeTabFragment;
import kr.co.raltalin.videoplayer.network.datatype.sub.BrandHomeTabInfo;
import kr.co.raltalin.videoplayer.sub.home.model.BrandHomeFragmentModel;

/**
 * The brand home's pages, one a tab model; a BrandHomeFragmentModel is told the fragment made for
 * it.
 */
public class BrandTabPagerAdapter extends FragmentStatePagerAdapter {

    public ArrayList<BrandHomeTabInfo> tabModels;

    public BrandTabPagerAdapter(FragmentManager fm) {
        // With this behaviour only the page on screen is moved to the resumed state; neighbouring
        // pages that are kept alive stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        BrandHomeTabInfo tab = tabModels.get(position);
        Fragment fragment = SubHomeTabFragment.newInstance(SubHomeContent.firstListUrl(tab.content));
        // A state pager calls getItem again whenever it re-creates a page, so the model's stored
        // fragment is replaced by the newest instance each time.
        if (tab instanceof BrandHomeFragmentModel) {
            ((BrandHomeFragmentModel) tab).setFragment(fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return tabModels == null ? 0 : tabModels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabModels.get(position).name;
    }
}
