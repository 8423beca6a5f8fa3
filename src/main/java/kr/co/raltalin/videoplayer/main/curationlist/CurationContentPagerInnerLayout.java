/*
 * Holds a ViewPager2 of curation content with an indicator, an auto-paging icon, and error and
 * progress views. As an RBARequest listener, it decodes each response, parses and reorders it with
 * CurationContentUtil, stores it in contentInfo, and posts a LayoutRunnable with 3 on success or 1
 * on failure. AutoPagingHandler runs on the main looper and advances the pager every 3500 ms while
 * auto-paging is enabled. Detaching pauses the ticks and attaching resumes them.
 */
package kr.co.raltalin.videoplayer.main.curationlist;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import curation.ContentAdapter;
import curation.ContentTracker;
import curation.ContentLoader;
import curation.PageScrollListener;
import curation.PageScrollUpdater;

import com.android.volley.VolleyError;

import kr.co.raltalin.videoplayer.network.datatype.CurationContentInfo;
import kr.co.raltalin.videoplayer.network.datatype.common.RBARequest;
import kr.co.raltalin.videoplayer.network.datatype.main.AVMainInfo;
import kr.co.raltalin.videoplayer.ticket.CircleIndicator;

import page.MediaContentClickListener;

import callbacks.LayoutRunnable;

import home.CurationItem;
import request.RequestManager;

public final class CurationContentPagerInnerLayout extends FrameLayout implements RBARequest.Listener {
    public static final int INITIAL_INDEX = 0;
    public ViewPager2 pager;
    public CircleIndicator indicator;
    public ImageView autoPagingIcon;
    public View errorView;
    public View progressView;
    public ContentAdapter adapter;

    public CurationItem selectedItem;
    public AVMainInfo mainInfo;
    public MediaContentClickListener clickListener;

    /**
     * Bound to the main looper, so handleMessage touches the pager on the UI thread.
     */
    public final AutoPagingHandler autoPagingHandler;
    public final CurationContentUtil contentUtil;
    public final EventHandler eventHandler;
    public boolean loaded;
    public CurationContentInfo contentInfo;

    public final ContentTracker tracker;

    public CurationContentPagerInnerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Looper mainLooper = Looper.getMainLooper();
        autoPagingHandler = new AutoPagingHandler(mainLooper);
        this.contentUtil = new CurationContentUtil();
        this.eventHandler = new EventHandler(this);
        new ContentLoader(this);
        this.tracker = new ContentTracker(this);

        View view = View.inflate(getContext(), kr.co.raltalin.videoplayer.R.layout.layout_main_curation_content_pager_inner, this);
        this.pager = view.findViewById(kr.co.raltalin.videoplayer.R.id.curation_content_pager);
        this.indicator = view.findViewById(kr.co.raltalin.videoplayer.R.id.curation_indicator);
        this.autoPagingIcon = view.findViewById(kr.co.raltalin.videoplayer.R.id.curation_indicator_auto_paging);
        this.errorView = view.findViewById(kr.co.raltalin.videoplayer.R.id.curation_error);
        this.progressView = view.findViewById(kr.co.raltalin.videoplayer.R.id.curation_progress);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Changes nothing unless auto-paging is on; otherwise clears paused and queues a fresh
        // tick.
        if (this.autoPagingHandler.autoPagingEnabled) {
            this.autoPagingHandler.paused = false;
            this.autoPagingHandler.updateSchedule();
        }
    }


    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Setting paused makes updateSchedule remove pending what=1 ticks, so paging stops while
        // the view is off screen.
        if (this.autoPagingHandler.autoPagingEnabled) {
            this.autoPagingHandler.paused = true;
            this.autoPagingHandler.updateSchedule();
        }
    }


    public final void setProgressVisible(boolean visible) {
        // With no progress view the state counts as GONE, so hiding does nothing.
        int currentVisibility = View.GONE;
        View view = this.progressView;
        if (view != null) {
            currentVisibility = view.getVisibility();
        }
        int newVisibility = visible ? View.VISIBLE : View.GONE;
        if (newVisibility != currentVisibility) {
            View progress = this.progressView;
            if (progress != null) {
                progress.setVisibility(newVisibility);
            }
        }
    }

    @Override
    public final void onErrorResponse(RBARequest request, VolleyError volleyError) {
        // post defers the update to the view's message queue instead of running it inline.
        post(new LayoutRunnable(this, 1));
    }

    @Override
    public final void onResponse(RBARequest request, int status, byte[] data) {
        // Decodes, parses and reorders the data; a null result is sent down the error path with a
        // synthetic VolleyError, so failures always arrive through onErrorResponse.
        String rawData = RequestManager.decode(data);
        CurationContentInfo curationContentInfo = contentUtil.getCurationContentInfo(rawData);
        contentInfo = contentUtil.reorderContentList(curationContentInfo);
        CurationContentInfo contentInfo = this.contentInfo;
        if (contentInfo == null) {
            onErrorResponse(request, new VolleyError("No contents info!"));
            return;
        }
        post(new LayoutRunnable(this, 3));

    }

    public final void setItem(CurationItem item) {
        this.selectedItem = item;
    }

    public final void setMainInfo(AVMainInfo avMainInfo) {
        this.mainInfo = avMainInfo;
    }

    public final void setMediaContentClickListener(MediaContentClickListener mediaContentClickListener) {
        this.clickListener = mediaContentClickListener;
    }


    /**
     * autoPagingEnabled is the master switch, and paused follows attach/detach. A tick that finds
     * blocked set returns without rescheduling, so ticking stays stopped until updateSchedule is
     * called again.
     */
    public final class AutoPagingHandler extends Handler {
        public boolean autoPagingEnabled = false;
        public boolean paused;
        public boolean blocked;

        public AutoPagingHandler(Looper looper) {
            super(looper);
        }

        /**
         * When not paused, queues a what=1 tick carrying its 3500 ms delay in arg1. Existing ticks
         * are not removed here; an extra queued tick is cleared by the removeMessages in the next
         * handleMessage.
         */
        public final void updateSchedule() {
            if (this.paused) {
                removeMessages(1);
                return;
            }
            Message obtainMessage = obtainMessage(1);
            obtainMessage.arg1 = 3500;
            sendMessageDelayed(obtainMessage, obtainMessage.arg1);
        }


        @Override
        public final void handleMessage(Message msg) {
            if (this.blocked) return;
            if (this.autoPagingEnabled) {
                CurationContentPagerInnerLayout clayout = CurationContentPagerInnerLayout.this;
                ViewPager2 viewPager = clayout.pager;
                if (viewPager != null) {
                    int currentItem = ((viewPager != null) ? viewPager.getCurrentItem() : 0);
                    ContentAdapter adapter = clayout.adapter;
                    // On the last page the pager wraps to page 0 with a smooth scroll; for
                    // example, with 5 items and current page 4 it goes to 0. A null adapter counts
                    // as one item, so page 0 is treated as last.
                    if (currentItem == (int) (((adapter != null) ? adapter.getItemCount() : 1) - 1)) {
                        viewPager = clayout.pager;
                        if (viewPager != null)
                            viewPager.setCurrentItem(0, true);
                    } else {

                        ContentAdapter adapter1 = clayout.adapter;
                        // Here currentItem is not the last page, so next is normally currentItem +
                        // 1; for example, with 5 items and current page 2, next is 3.
                        int itemCount = ((adapter1 != null) ? adapter1.getItemCount() : 0) - 1;
                        int next;
                        if (currentItem == itemCount)
                            next = 0;
                        else
                            next = currentItem + 1;
                        if (next == 0){
                            viewPager = clayout.pager;
                            if (viewPager != null)
                                viewPager.setCurrentItem(next, true);
                        }
                        else {
                            // Instead of setCurrentItem, animates an int from 0 to 10dp over 1000
                            // ms and hands updates to PageScrollUpdater and lifecycle events to
                            // PageScrollListener; at density 3.0 the range is 0 to 30 px.
                            int pxValue = 10;
                            viewPager = clayout.pager;
                            if (viewPager != null) {
                                int from = 0;
                                int to = (int) (pxValue * viewPager.getResources().getDisplayMetrics().density);
                                ValueAnimator animator = ValueAnimator.ofInt(from, to);
                                animator.addUpdateListener(new PageScrollUpdater(viewPager));
                                animator.addListener(new PageScrollListener(viewPager));
                                animator.setDuration(1000);
                                animator.start();
                            }
                        }

                    }
                }
                // Runs even when the pager is null; clearing before requeueing keeps a single
                // pending tick, and the delay is reused from arg1.
                removeMessages(1);
                long delay = msg.arg1;
                Message message = obtainMessage(1);
                message.arg1 = (int) delay;
                sendMessageDelayed(message, delay);
            }
        }
    }
}
