package curation;

import kr.co.raltalin.videoplayer.main.curationlist.CurationContentPagerInnerLayout;

/**
 * The loader of a curation pager's content; the pager itself receives the response.
 */
public final class ContentLoader {

    public final CurationContentPagerInnerLayout layout;

    public ContentLoader(CurationContentPagerInnerLayout layout) {
        this.layout = layout;
    }
}
