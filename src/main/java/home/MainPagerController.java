package home;

import androidx.viewpager.widget.ViewPager;

import page.ComponentHolder;
import page.PageView;

/**
 * Page view of the main page: a pager of the main tabs. screenName is the name of the tab shown.
 */
public class MainPagerController extends PageView {

    public ViewPager viewPager;

    public String screenName;

    public MainPagerController(ComponentHolder holder) {
        super(holder);
    }

    @Override
    public void initViews() {
        viewPager = new ViewPager(holder.activity);
        viewPager.setId(android.R.id.tabcontent);
        holder.activity.setContentView(viewPager);
    }

    public void moveToPage(int position, boolean smoothScroll) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position, smoothScroll);
        }
    }
}
