/*
 * Runnable that copies a section's title, such as "VOD (12)", onto that section's sort item in
 * both sort bars.
 */
package searchkit;

import java.lang.ref.WeakReference;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.search.SearchHeaderView;
import kr.co.raltalin.videoplayer.search.SearchPage1_5;
import kr.co.raltalin.videoplayer.view.SortLayout;

/**
 * Writes a section's title on its sort item, in the pinned sort bar and in the list header's.
 */
public final class SectionTitleTask implements Runnable {

    private final SearchPage1_5 page;
    private final int section;
    private final String title;

    public SectionTitleTask(SearchPage1_5 page, int section, String title) {
        this.page = page;
        this.section = section;
        this.title = title;
    }

    @Override
    public void run() {
        setTitle(page.sortLayout);
        // The header is reached through the model's weak reference; if the model is missing or the
        // header is gone, only the pinned bar is updated.
        WeakReference<SearchHeaderView> headerRef = page.searchModel == null ? null : page.searchModel.headerRef;
        SearchHeaderView header = headerRef == null ? null : headerRef.get();
        if (header != null) {
            setTitle((SortLayout) header.findViewById(R.id.SEARCH_SORT));
        }
    }

    private void setTitle(SortLayout layout) {
        // Nothing changes when the title is null or the section has no item; for example, section
        // 2 in a bar with two sort items is skipped.
        if (layout == null || title == null || section < 0 || section >= layout.getSortCount()) {
            return;
        }
        SortLayout.SortItem item = layout.getItem(section);
        if (item != null) {
            item.title = title;
            // The item views are redrawn so the new title shows.
            layout.updateItemViews();
        }
    }
}
