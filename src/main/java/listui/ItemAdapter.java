package listui;

import hg.MyVodListAdapter;

/**
 * The adapter of a main-page row of items other than My VOD.
 */
public class ItemAdapter extends MyVodListAdapter {
}
