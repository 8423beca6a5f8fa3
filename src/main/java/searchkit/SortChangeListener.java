/*
 * Sort listener that keeps the pinned sort bar and the header's sort bar on the same section and
 * redraws the list from that section's loaded items.
 */
package searchkit;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.search.SearchPage1_5;
import kr.co.raltalin.videoplayer.view.SortLayout;

/**
 * A sort (section) chosen in either sort bar: the other bar follows and the list shows that
 * section's results.
 */
public final class SortChangeListener extends SortLayout.SortListenerAdapter {

    private final SearchPage1_5 page;

    public SortChangeListener(SearchPage1_5 page) {
        this.page = page;
    }

    @Override
    public void onSelected(SortLayout.SortItem item) {
        if (item == null || page.isFinishing()) {
            return;
        }
        int position = item.position;
        follow(page.sortLayout, position);
        if (page.headerView != null) {
            follow((SortLayout) page.headerView.findViewById(R.id.SEARCH_SORT), position);
        }
        if (page.searchModel == null) {
            return;
        }
        // The list is rebuilt, with reset, from the items the model already holds; no new request
        // is sent here.
        page.searchModel.sortPosition = position;
        page.showResults(position, page.searchModel.getItems(position), true);
    }

    /**
     * Selects the position only in a bar that is not already on it, so the bar that fired the
     * event is left alone.
     */
    private static void follow(SortLayout layout, int position) {
        if (layout == null) {
            return;
        }
        SortLayout.SortItem current = layout.getCurrentSort();
        if (current == null || current.position != position) {
            layout.selectPosition(position);
        }
    }
}
