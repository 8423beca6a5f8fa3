/*
 * Forwards a curation item tap to the layout's clickListener, which is read at tap time, so a
 * listener set later still receives it. A tap is dropped when the item is null or no listener is
 * set.
 */
package kr.co.raltalin.videoplayer.main.curationlist;

import kr.co.raltalin.videoplayer.network.datatype.main.MainItemInfo;

import page.MediaContentClickListener;

/**
 * Hands a tap on a curation item to the pager's media click listener.
 */
public final class EventHandler implements MediaContentClickListener {

    private final CurationContentPagerInnerLayout layout;

    public EventHandler(CurationContentPagerInnerLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onMediaContentClick(MainItemInfo item) {
        MediaContentClickListener listener = layout.clickListener;
        if (listener != null && item != null) {
            listener.onMediaContentClick(item);
        }
    }
}
