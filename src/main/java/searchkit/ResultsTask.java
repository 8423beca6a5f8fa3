/*
 * Runnable that delivers one section's results to SearchPage1_5, but only if that section is still
 * the one chosen in the sort bar.
 */
package searchkit;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.player.data.PlayerListItem;
import kr.co.raltalin.videoplayer.search.SearchPage1_5;
import kr.co.raltalin.videoplayer.view.SortLayout;

/**
 * Shows a section's search results when that section is the one selected, and ends the page load
 * that asked for them.
 */
public final class ResultsTask implements Runnable {

    private final SearchPage1_5 page;
    private final int section;
    private final ArrayList<PlayerListItem> items;
    private final boolean reset;

    public ResultsTask(SearchPage1_5 page, int section, ArrayList<PlayerListItem> items, boolean reset) {
        this.page = page;
        this.section = section;
        this.items = items;
        this.reset = reset;
    }

    @Override
    public void run() {
        if (page.isFinishing()) {
            return;
        }
        // With no sort bar or no current sort, section 0 counts as selected.
        SortLayout.SortItem item = page.sortLayout == null ? null : page.sortLayout.getCurrentSort();
        int selected = item == null ? 0 : item.position;
        // Results for a section that is no longer shown are dropped, and isLoadingMore is left as
        // it is.
        if (selected != section) {
            return;
        }
        page.isLoadingMore = false;
        page.showResults(section, items, reset);
    }
}
