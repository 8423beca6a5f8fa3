/*
 * Subclasses fill the empty hooks parseIntent, onContentResponse and onTabSwitched. The base keeps
 * the current tab index and turns a request failure into a deferred FallbackRunnable, which warns
 * the user and closes the screen.
 */
package homepage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import base.BaseActivity;

import kr.co.raltalin.videoplayer.menu.SBSDrawerLayout;
import kr.co.raltalin.videoplayer.network.datatype.common.RBARequest;
import kr.co.raltalin.videoplayer.sub.home.model.SubHomeActivityModel;

/**
 * Base of the sub home screens (content home, brand home). The launch intent becomes the
 * activityModel (parseIntent), the layout is set and its views bound (initViews), then the screen
 * requests its description with requestListener, which answers onContentResponse or
 * onRequestError. Tab changes reach onTabSwitched(previous, new) through pageChangeListener, and
 * updateLayout ends the loading: the progress view goes and the launch's tabposition is selected.
 */
public class BaseHomeActivity extends BaseActivity {

    public SBSDrawerLayout drawerLayout;
    public Toolbar toolbar;
    public AppBarLayout appBarLayout;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public View progressView;

    public SubHomeActivityModel activityModel;

    /**
     * Index of the selected pager page as last seen by pageChangeListener; it starts at 0 and is
     * updated before onTabSwitched runs.
     */
    public int currentTabPosition;

    /**
     * Handed to requests so that their answers come back through this activity's overridable
     * hooks.
     */
    public final RBARequest.Listener requestListener = new RBARequest.Listener() {
        @Override
        public void onErrorResponse(RBARequest request, VolleyError error) {
            onRequestError(request, error);
        }

        @Override
        public void onResponse(RBARequest request, int statusCode, byte[] data) {
            onContentResponse(request, statusCode, data);
        }
    };

    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // The old index is read before the field is overwritten, so onTabSwitched receives
            // both; inside it, currentTabPosition already holds the new page.
            int previous = currentTabPosition;
            currentTabPosition = position;
            onTabSwitched(previous, position);
        }
    };

    @Override
    public void onIntentReceived(Intent intent) {
        activityModel = parseIntent(intent);
    }

    /**
     * The default gives null, so activityModel stays null and updateLayout skips tab selection
     * unless a subclass parses the intent.
     */
    public SubHomeActivityModel parseIntent(Intent intent) {
        return null;
    }

    public void onContentResponse(RBARequest request, int statusCode, byte[] data) {
    }

    public void onRequestError(RBARequest request, VolleyError error) {
        // Posted through pageHandler with zero delay rather than run inline, so the toast and
        // finish happen on a later message of that handler.
        postWithDelay(0, new FallbackRunnable(this));
    }

    public void onTabSwitched(int previousPosition, int position) {
    }

    public void postWithDelay(int delayMillis, Runnable runnable) {
        pageHandler.postDelayed(runnable, delayMillis);
    }

    public void updateLayout() {
        // The progress view is hidden even when no tab can be selected, so every call ends the
        // loading.
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        if (viewPager == null || viewPager.getAdapter() == null || activityModel == null
                || TextUtils.isEmpty(activityModel.tabPosition)) {
            return;
        }
        try {
            // For example, tabPosition "2" with 4 pages selects page 2 without animation, while
            // "5", "-1" or "abc" leave the current page as it is.
            int position = Integer.parseInt(activityModel.tabPosition);
            if (position >= 0 && position < viewPager.getAdapter().getCount()) {
                viewPager.setCurrentItem(position, false);
            }
        } catch (NumberFormatException ignored) {
        }
    }
}
