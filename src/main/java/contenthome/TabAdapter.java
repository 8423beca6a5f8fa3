/*
 * Feeds a FragmentStatePagerAdapter from a tab list. setTabs wraps each tab in a
 * ContentHomeFragmentModel, and getItem builds a SubHomeTabFragment from the tab's first list URL
 * and stores it on that model.
 */
package contenthome;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import homepage.SubHomeContent;
import homepage.SubHomeTabFragment;
import kr.co.raltalin.videoplayer.network.datatype.sub.ContentHomeTabInfo;
import kr.co.raltalin.videoplayer.sub.home.model.ContentHomeFragmentModel;

/**
 * The content home's pages, one a tab. setTabs keeps each tab as a ContentHomeFragmentModel, which
 * holds the fragment made for it.
 */
public class TabAdapter extends FragmentStatePagerAdapter {

    public final ArrayList<ContentHomeTabInfo> tabs = new ArrayList<>();

    public TabAdapter(FragmentManager fm) {
        // With this behaviour only the current page's fragment is resumed; the others stay
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setTabs(ArrayList<ContentHomeTabInfo> list) {
        tabs.clear();
        if (list != null) {
            for (ContentHomeTabInfo tab : list) {
                // Every entry must be a ContentHomeFragmentModel, or the cast in getItem throws.
                // Tabs that are already models are kept, not wrapped twice. A null list leaves the
                // pager empty.
                tabs.add(tab instanceof ContentHomeFragmentModel ? tab : new ContentHomeFragmentModel(tab));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        ContentHomeTabInfo tab = tabs.get(position);
        // The pager calls this whenever it needs a new fragment. Each call replaces the fragment
        // stored on the model with the new one.
        Fragment fragment = SubHomeTabFragment.newInstance(SubHomeContent.firstListUrl(tab.content));
        ((ContentHomeFragmentModel) tab).setFragment(fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).name;
    }
}
