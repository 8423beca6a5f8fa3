package pickpage;

import androidx.viewpager.widget.ViewPager;

/**
 * Page changes of the editor-pick pager, handed to a TabSelectionListener.
 */
public class TabPageListener extends ViewPager.SimpleOnPageChangeListener {

    private final TabSelectionListener listener;

    public TabPageListener(TabSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageSelected(int position) {
        listener.onTabSelected(position);
    }
}
