/*
 * onTabSelected finds the pager by id in the activity. If the pager holds an
 * EditorPickPagerAdapter, it takes the tab model at the selected position and refreshes that tab's
 * fragment when the fragment is Refreshable.
 */
package pickpage;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import homepage.Refreshable;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.sub.home.model.ContentHomeFragmentModel;

/**
 * Told which editor-pick page was selected: that page's fragment reloads.
 */
public class TabSelectionListener {

    private final Activity activity;

    public TabSelectionListener(Activity activity) {
        this.activity = activity;
    }

    public void onTabSelected(int position) {
        ViewPager pager = activity.findViewById(R.id.view_pager_common);
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        // Nothing happens when the pager is missing, holds another kind of adapter, or the
        // activity is finishing.
        if (!(adapter instanceof EditorPickPagerAdapter) || activity.isFinishing()) {
            return;
        }
        EditorPickPagerAdapter pickAdapter = (EditorPickPagerAdapter) adapter;
        // Positions outside the tab list are ignored; for example, position 3 with three tabs
        // returns here.
        if (position < 0 || position >= pickAdapter.tabs.size()) {
            return;
        }
        Object tab = pickAdapter.tabs.get(position);
        // Tab models of another type, and fragments that are null or not Refreshable, fall through
        // without a refresh.
        Fragment fragment = tab instanceof ContentHomeFragmentModel ? ((ContentHomeFragmentModel) tab).getFragment() : null;
        if (fragment instanceof Refreshable) {
            ((Refreshable) fragment).refresh();
        }
    }
}
