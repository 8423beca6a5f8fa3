/*
 * Runs after the curation pager's content request, on the layout's own fields. Either way the
 * progress indicator is hidden first. Kind 1 only shows the error view. Any other kind builds a
 * new ContentAdapter from the loaded content's main formation, attaches it to the pager and marks
 * the layout loaded. It then turns auto paging and its icon on or off according to the content.
 */
package callbacks;

import android.view.View;

import curation.ContentAdapter;

import kr.co.raltalin.videoplayer.main.curationlist.CurationContentPagerInnerLayout;
import kr.co.raltalin.videoplayer.network.datatype.CurationContentInfo;

/**
 * The curation pager's step after its request: kind 1 shows the error view; kind 3 lays out the
 * loaded pages and starts auto paging when the content allows it.
 */
public final class LayoutRunnable implements Runnable {

    private final CurationContentPagerInnerLayout layout;
    private final int kind;

    public LayoutRunnable(CurationContentPagerInnerLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public void run() {
        layout.setProgressVisible(false);
        // Only kind 1 takes the error branch; every other value, not just 3, goes on to lay out
        // the pages.
        if (kind == 1) {
            if (layout.errorView != null) {
                layout.errorView.setVisibility(View.VISIBLE);
            }
            return;
        }
        CurationContentInfo info = layout.contentInfo;
        // With no content or no pager, the method returns here and loaded keeps its previous
        // value.
        if (info == null || layout.pager == null) {
            return;
        }
        if (layout.errorView != null) {
            layout.errorView.setVisibility(View.GONE);
        }
        // Each run builds a fresh adapter, which replaces any adapter set by an earlier run.
        layout.adapter = new ContentAdapter(info.getMain_formation(), layout.eventHandler);
        layout.pager.setAdapter(layout.adapter);
        layout.loaded = true;
        CurationContentPagerInnerLayout.AutoPagingHandler handler = layout.autoPagingHandler;
        handler.autoPagingEnabled = layout.contentUtil.isAbleAutoPaging(info);
        if (layout.autoPagingIcon != null) {
            layout.autoPagingIcon.setVisibility(handler.autoPagingEnabled ? View.VISIBLE : View.GONE);
        }
        if (handler.autoPagingEnabled) {
            // Clears any queued message with what 1 before updateSchedule runs again.
            handler.removeMessages(1);
            handler.updateSchedule();
        }
    }
}
