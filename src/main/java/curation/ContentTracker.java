package curation;

import kr.co.raltalin.videoplayer.main.curationlist.CurationContentPagerInnerLayout;

/**
 * Keeps the curation pager whose pages are followed.
 */
public final class ContentTracker {

    public final CurationContentPagerInnerLayout layout;

    public ContentTracker(CurationContentPagerInnerLayout layout) {
        this.layout = layout;
    }
}
