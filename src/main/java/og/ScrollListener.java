package og;

import androidx.core.widget.NestedScrollView;

/**
 * Scrolling of the tab edit page; the page follows no scroll position.
 */
public final class ScrollListener implements NestedScrollView.OnScrollChangeListener {

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    }
}
