package searchkit;

import kr.co.raltalin.videoplayer.player.data.PlayerListItem;
import kr.co.raltalin.videoplayer.search.SearchPage1_5;

/**
 * Run once a search result was opened in the player: that row is marked as the current one.
 */
public final class ItemClickTask implements Runnable {

    private final SearchPage1_5 page;
    private final PlayerListItem item;

    public ItemClickTask(SearchPage1_5 page, PlayerListItem item, int position) {
        this.page = page;
        this.item = item;
    }

    @Override
    public void run() {
        if (page.listAdapter == null || item == null) {
            return;
        }
        for (PlayerListItem row : page.listAdapter.items) {
            row.isCurrent = row == item;
        }
        page.listAdapter.notifyDataSetChanged();
    }
}
